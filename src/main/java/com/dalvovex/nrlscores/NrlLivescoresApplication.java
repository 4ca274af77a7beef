package com.dalvovex.nrlscores;

import org.appcelerator.titanium.TiApplication;

public class NrlLivescoresApplication extends TiApplication
{
    //Called when the application is starting
    @Override
    public void onCreate()
    {
        super.onCreate();
        
        // Instantiate the application info
        appInfo = new NrlLivescoresAppInfo(this);
    
    }
}
