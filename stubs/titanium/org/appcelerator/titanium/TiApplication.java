package org.appcelerator.titanium;

import android.app.Application;

/**
 * Stand-in for Titanium's runtime: the application, which keeps the app info for the runtime.
 */
public class TiApplication extends Application
{
    public ITiAppInfo appInfo;

    public TiProperties getSystemProperties()
    {
        return new TiProperties(getSharedPreferences("titanium.system", MODE_PRIVATE));
    }
}
