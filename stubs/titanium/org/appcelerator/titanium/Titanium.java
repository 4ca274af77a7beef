/*
 * Exposes only the modules and members the scripts use, not Titanium's full API.
 */
package org.appcelerator.titanium;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Script;

/**
 * Stand-in for Titanium's runtime: the object the scripts know as Titanium and Ti, with the
 * modules they call. Titanium.include runs a compiled script in the global scope.
 */
public class Titanium
{
    public final TiUI UI;
    public final TiNetwork Network;
    public final TiFilesystem Filesystem;
    public final AppModule App;
    public final PlatformModule Platform;
    public final AnalyticsModule Analytics;
    private final TiRootActivity activity;
    private final ITiAppInfo appInfo;

    Titanium(TiRootActivity activity)
    {
        this.activity = activity;
        appInfo = ((TiApplication) activity.getApplication()).appInfo;
        UI = new TiUI(activity);
        Network = new TiNetwork(activity);
        Filesystem = new TiFilesystem(activity);
        App = new AppModule();
        Platform = new PlatformModule();
        Analytics = new AnalyticsModule();
    }

    // "Global.js" runs the class org.appcelerator.generated.Global
    public void include(String name) throws ReflectiveOperationException
    {
        // Takes one name only, whereas Titanium's include accepts several files in one call.
        String className = "org.appcelerator.generated." + name.substring(0, name.lastIndexOf('.'));
        Script script = (Script) Class.forName(className).getDeclaredConstructor().newInstance();
        script.exec(Context.getCurrentContext(), activity.scope);
    }

    public class AppModule
    {
        public final TiProperties Properties =
            new TiProperties(activity.getSharedPreferences("titanium", android.content.Context.MODE_PRIVATE));
        public final String version = appInfo.getVersion();
    }

    public class PlatformModule
    {
        public final String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        public final String model = Build.MODEL;

        public void openURL(String url)
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    // The analytics service is not rebuilt: an event is logged when the app info enables analytics
    public class AnalyticsModule
    {
        public void featureEvent(String name, Object... data)
        {
            if (appInfo.isAnalyticsEnabled()) {
                Log.i("TiAnalytics", data.length == 0 ? name
                    : name + " " + NativeJSON.stringify(Context.getCurrentContext(), activity.scope, data[0], null, null));
            }
        }
    }
}
