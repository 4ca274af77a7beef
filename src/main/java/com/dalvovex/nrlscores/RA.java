package com.dalvovex.nrlscores;

import java.util.HashMap;

/**
 * Looks up the resource ids of R by name.
 *
 */
public final class RA
{
    /**
     * Name-to-id maps are filled once in the static block. Keys must match the R.drawable field
     * names.
     */
    private static final HashMap<String, Integer> _drawable = new HashMap<String, Integer>();
    /**
     * Nothing is ever put into this map, so getAttr always returns null.
     */
    private static final HashMap<String, Integer> _attr = new HashMap<String, Integer>();
    
    /*
     * Use the calls below to setup each sub-type of resource
     */
    static {
            _drawable.put("appicon", R.drawable.appicon);
            _drawable.put("background", R.drawable.background);
    }
    
    /*
     * public access methods
     */
    
    public static final Integer getDrawable(String name)
    {
        // An unknown name gives null rather than an exception.
        return _drawable.get(name);
    }
    public static final Integer getAttr(String name)
    {
        return _attr.get(name);
    }

}
