package org.appcelerator.titanium;

/**
 * Stand-in for Titanium's runtime: the app's fixed metadata, as NrlLivescoresAppInfo gives it.
 */
public interface ITiAppInfo
{
    String getId();
    String getName();
    String getVersion();
    String getPublisher();
    String getUrl();
    String getCopyright();
    String getDescription();
    String getIcon();
    boolean isAnalyticsEnabled();
    String getGUID();
    boolean isFullscreen();
    boolean isNavBarHidden();
}
