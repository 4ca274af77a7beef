package com.dalvovex.nrlscores;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * Fixed app metadata for the Titanium runtime. Every getter returns a constant, so any change to
 * these values means editing this class.
 */
public class NrlLivescoresAppInfo implements ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    
    public NrlLivescoresAppInfo(TiApplication app)
    {
        // Every construction sets ti.deploytype to production in the app's system properties,
        // whatever the caller had in mind.
        app.getSystemProperties().setString("ti.deploytype", "production");
    }

    
    /**
     * @return application identifier used for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#getId()
     */
    @Override
    public String getId()
    {
        // Same string as this package name.
        return "com.dalvovex.nrlscores";
    }
    
    /**
     * @return application name used for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#getName()
     */
    @Override
    public String getName()
    {
        return "NRL Livescores";
    }
    
    /**
     * @return application version used for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#getVersion()
     */
    @Override
    public String getVersion()
    {
        return "1.1";
    }
    
    /**
     * @return application publisher used for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#getPublisher()
     */
    @Override
    public String getPublisher()
    {
        return "Sample Studio";
    }
    
    /**
     * @return application url used for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#getUrl()
     */
    @Override
    public String getUrl()
    {
        return "www.samplestudio.example";
    }
    
    /**
     * @return application copyright used for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#getCopyright()
     */
    @Override
    public String getCopyright()
    {
        return "2010 by Sample Studio";
    }
    
    /**
     * @return application description used for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#getDescription()
     */
    @Override
    public String getDescription()
    {
        return "No description provided";
    }
    
    /**
     * @return application icon used for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#getIcon()
     */
    @Override
    public String getIcon()
    {
        return "appicon.png";
    }
    
    /**
     * @return whether analytics are enabled for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#isAnalyticsEnabled()
     */
    @Override
    public boolean isAnalyticsEnabled()
    {
        // Analytics are always reported as enabled. Nothing here can turn them off.
        return true;
    }
    
    /**
     * @return application guid used for this app.
     * @see org.appcelerator.titanium.ITiAppInfo#getGUID()
     */
    @Override
    public String getGUID()
    {
        return "00000000-0000-0000-0000-000000000000";
    }
    
    /**
     * Fullscreen and a hidden nav bar are both fixed to false, so the app keeps the status bar and
     * nav bar.
     */
    @Override
    public boolean isFullscreen()
    {
        return false;
    }

    @Override
    public boolean isNavBarHidden()
    {
        return false;
    }
}
