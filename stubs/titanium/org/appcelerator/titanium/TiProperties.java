package org.appcelerator.titanium;

import android.content.SharedPreferences;

/**
 * Stand-in for Titanium's runtime: string properties kept in SharedPreferences.
 */
public class TiProperties
{
    private final SharedPreferences preferences;

    public TiProperties(SharedPreferences preferences)
    {
        this.preferences = preferences;
    }

    // The property, or null when it is unset
    public String getString(String name)
    {
        return preferences.getString(name, null);
    }

    public void setString(String name, String value)
    {
        preferences.edit().putString(name, value).apply();
    }
}
