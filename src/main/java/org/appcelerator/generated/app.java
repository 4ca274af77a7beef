/*
 * Builds a Titanium screen and doubles as its own nested function. As a script, it creates a
 * window, loads three helper scripts, places a content web view under a fixed-height ad web view,
 * and starts a timer. An instance built with function id 1 is the timer callback, which samples
 * the ad view's address on each tick. Both bodies share the globals window, webview, adview, url1,
 * url2 and url3 in the script scope. setupWindow must therefore run before any tick, so that
 * adview exists and the history is seeded.
 */
package org.appcelerator.generated;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class app extends NativeFunction
                          implements Script
{

    // Once the ad view has left the ad page and stayed on the same page for three checks,
    // that page is opened externally and the ad view is reset.
    private static Object watchFrame(app function, Context context, 
    Scriptable parentScope, Scriptable thisObj, Object[] args)
    {
        // Globals are resolved through the scope the function was initialised in, which is the
        // scope where setupWindow bound them, not the scope passed by the timer.
        Scriptable theScope = function.getParentScope();
        // While the ad view shows its starting ad page, or the local ad.html it is reset to
        // below, nothing is recorded, so the history only tracks pages reached after leaving it.
        if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, theScope, "adview"), "url", context, theScope), "http://livescores.example/ad-nrl.html") || ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, theScope, "adview"), "url", context, theScope), "ad.html"))
            return Undefined.instance;
        // The history shifts oldest first: url3 takes url2 before url2 is overwritten, and url2
        // takes url1 before url1 gets the new sample.
        ScriptRuntime.setName(ScriptRuntime.bind(context, theScope, "url3"), ScriptRuntime.name(context, theScope, "url2"), context, theScope, "url3");
        ScriptRuntime.setName(ScriptRuntime.bind(context, theScope, "url2"), ScriptRuntime.name(context, theScope, "url1"), context, theScope, "url2");
        ScriptRuntime.setName(ScriptRuntime.bind(context, theScope, "url1"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, theScope, "adview"), "url", context, theScope), context, theScope, "url1");
        // Loose JavaScript equality of three consecutive samples. With history seeded to "", a
        // stay on page X gives (X,"",""), then (X,X,""), then (X,X,X). So it fires on the third
        // tick, about 2100 ms after leaving the ad page.
        if(ScriptRuntime.eq(ScriptRuntime.name(context, theScope, "url3"), ScriptRuntime.name(context, theScope, "url2")) && ScriptRuntime.eq(ScriptRuntime.name(context, theScope, "url2"), ScriptRuntime.name(context, theScope, "url1")))
        {
            // Resetting to ad.html makes later ticks hit the early return until the ad view
            // navigates elsewhere.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, theScope, "adview"), "url", "ad.html", context);
            // lastStoredScriptable returns the Titanium.Platform object saved by
            // getPropFunctionAndThis, so openURL runs with that as its receiver. Nothing may be
            // evaluated between the two calls.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, theScope, "Titanium"), "Platform", context, theScope), "openURL", context, theScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, theScope, "url1"), context, theScope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, theScope, "Titanium"), "Analytics", context, theScope), "featureEvent", context, theScope), ScriptRuntime.lastStoredScriptable(context), "Ad Clicked", context, theScope);
        }
        return Undefined.instance;
    }

    /**
     * Script body. It builds the UI, binds the shared globals and ends by scheduling watchFrame.
     * It returns the interval handle.
     */
    private static Object setupWindow(app script, Context context, 
    Scriptable parentScope, Scriptable thisObj, Object[] args)
    {
        // Declares the script's top-level names in parentScope before any of them are assigned
        // below.
        ScriptRuntime.initScript(script, thisObj, context, parentScope, false);
        app watchFrameFunction = new app(parentScope, context, 1);
        watchFrameFunction.parentScript = script;
        // Registers the id-1 function in parentScope, so the name watchFrame looked up at the end
        // resolves to it.
        OptRuntime.initFunction(watchFrameFunction, 1, parentScope, context);
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "window"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWindow", context, parentScope), context, parentScope, "window");
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "window"), "backgroundColor", "black0", context);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "window"), "backgroundImage", "image/bg.jpg", context);
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "window"), "exitOnClose", Boolean.TRUE, context);
        OptRuntime.callProp0(ScriptRuntime.name(context, parentScope, "window"), "open", context, parentScope);
        // Global.js, Menu.js and XHRStuff.js are included in this order, after the window is open
        // and before either web view exists.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "Titanium"), "include", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "Global.js", context, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "Titanium"), "include", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "Menu.js", context, parentScope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "Titanium"), "include", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "XHRStuff.js", context, parentScope);
        // The content view starts below the ad strip and fills the rest. With a window height of
        // 800 it gets top 50 and height 800 − 50 = 750.
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "webview"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWebView", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundColor", "height", "top"
        }, new Object[] {
            "transparent", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "window"), "size", context, parentScope), "height", context, parentScope)) - ScriptRuntime.toNumber(adHeight)), adHeight
        }, new int[] {
            0, 0, 0
        }, context, parentScope), context, parentScope), context, parentScope, "webview");
        // Points at All.html in the application data directory. The content view is given that
        // file only when it exists, and otherwise keeps no url.
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "f"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "getFile", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "applicationDataDirectory", context, parentScope), "All.html", context, parentScope), context, parentScope, "f");
        if(ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(context, parentScope, "f"), "exists", context, parentScope)))
            ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "webview"), "url", ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "f"), "nativePath", context, parentScope), context);
        // Drops the file handle once its path has been copied.
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "f"), null, context, parentScope, "f");
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "webview"), "visible", Boolean.TRUE, context);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "window"), "add", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "webview"), context, parentScope);
        // The ad strip sits at the top with the window's full width and adHeight rows, and starts
        // on the ad page that watchFrame ignores.
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "adview"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWebView", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundColor", "width", "top", "height", "url"
        }, new Object[] {
            "black", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "window"), "size", context, parentScope), "width", context, parentScope), OptRuntime.zeroObj, adHeight, "http://livescores.example/ad-nrl.html"
        }, new int[] {
            0, 0, 0, 0, 0
        }, context, parentScope), context, parentScope), context, parentScope, "adview");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "window"), "add", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "adview"), context, parentScope);
        // Seeds the history with empty strings, so three real samples must be recorded before
        // watchFrame can fire.
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "url1"), "", context, parentScope, "url1");
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "url2"), "", context, parentScope, "url2");
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "url3"), "", context, parentScope, "url3");
        // Runs watchFrame every watchDelay milliseconds. The handle is stored in the global
        // interval and also returned as the script's result.
        return ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "interval"), OptRuntime.callName(new Object[] {
            ScriptRuntime.name(context, parentScope, "watchFrame"), watchDelay
        }, "setInterval", context, parentScope), context, parentScope, "interval");
    }

    /**
     * Function id 0 selects the script body in call.
     */
    public app()
    {
        functionId = 0;
    }

    /**
     * j picks the body: 1 for watchFrame, and anything else for setupWindow.
     */
    public app(Scriptable scope, Context context, int j)
    {
        functionId = j;
        initFunction(context, scope);
    }

    private final void initFunction(Context context, Scriptable global)
    {
        initScriptFunction(context, global);
    }

    public static void main(String args[])
    {
        // Runs the script body with the command-line arguments.
        OptRuntime.main(new app(), args);
    }

    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Without an active top-level call, doTopCall sets one up and re-enters call, so the
        // switch below always runs inside it.
        if(!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        switch(functionId)
        {
        case 1:
            return watchFrame(this, context, scope, thisObj, args);
        }
        // Any function id other than 1, including 0, falls through to the script body.
        return setupWindow(this, context, scope, thisObj, args);
    }

    /**
     * Runs the script with the scope serving as both the scope and this, and with no arguments.
     */
    public final Object exec(Context context, Scriptable scope)
    {
        return call(context, scope, scope, null);
    }

    /**
     * Only watchFrame has a name. The script body is unnamed.
     */
    public String getFunctionName()
    {
        switch(functionId)
        {
        case 1:
            return "watchFrame";
        }
        return "";
    }

    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * The script body has eight slots, indices 0 to 7 in getParamOrVarName. watchFrame has none.
     */
    public int getParamAndVarCount()
    {
        switch(functionId)
        {
        case 1:
            return 0;
        }
        return 8;
    }

    public int getParamCount()
    {
        return 0;
    }

    /**
     * No slot in either body is constant.
     */
    public boolean getParamOrVarConst(int indx)
    {
        switch(functionId)
        {
        case 1:
            return false;
        }
        switch(indx)
        {
        default:
            return false;
        }
    }

    /**
     * Index 0 and any unmatched index map to "window". watchFrame has no named slots.
     */
    public String getParamOrVarName(int indx)
    {
        switch(functionId)
        {
        case 1:
            return null;

        default:
            switch(indx)
            {
            case 1:
                return "webview";

            case 2:
                return "f";

            case 3:
                return "adview";

            case 4:
                return "url1";

            case 5:
                return "url2";

            case 6:
                return "url3";

            case 7:
                return "watchFrame";

            default:
                return "window";
            }
        }
    }

    /**
     * One value serves as the ad view's height, the content view's top offset and the amount
     * subtracted from the window height, which keeps the two views flush.
     */
    private static Integer adHeight = Integer.valueOf(50);
    /**
     * Timer period in milliseconds for the watchFrame ticks.
     */
    private static Integer watchDelay = Integer.valueOf(700);
    /**
     * Links the watchFrame function object back to the script that created it.
     */
    private app parentScript;
    private Object regExps[];
    private int functionId;

}
