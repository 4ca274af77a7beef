/*
 * Builds one Rhino scope in onCreate, runs app.js in it, and later calls back into script
 * functions through call, which enters and leaves a Rhino Context around each call, for timers
 * posted on the main-thread handler and for menu clicks.
 */
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import java.util.HashMap;
import java.util.Map;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Stand-in for Titanium's runtime: the root activity. It gives the scripts a global scope with
 * Titanium (also Ti) and the timer functions, runs app.js, and shows the option menu they set.
 */
public class TiRootActivity extends Activity
{
    final Handler handler = new Handler(Looper.getMainLooper());
    Scriptable scope;
    TiUI.Menu menu;
    private final Map<Integer, Runnable> timers = new HashMap<Integer, Runnable>();
    private int lastTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
            Titanium titanium = new Titanium(this);
            ScriptableObject.putProperty(scope, "Titanium", Context.javaToJS(titanium, scope));
            ScriptableObject.putProperty(scope, "Ti", scope.get("Titanium", scope));
            ScriptableObject.putProperty(scope, "setTimeout", new LambdaFunction(scope, "setTimeout", 2,
                (c, s, thisObj, args) -> startTimer(args, false)));
            ScriptableObject.putProperty(scope, "setInterval", new LambdaFunction(scope, "setInterval", 2,
                (c, s, thisObj, args) -> startTimer(args, true)));
            // Unlike Titanium, which also gives scripts a global clearTimeout, this stub defines
            // only clearInterval, so a script that calls clearTimeout fails here.
            ScriptableObject.putProperty(scope, "clearInterval", new LambdaFunction(scope, "clearInterval", 1,
                (c, s, thisObj, args) -> {
                    handler.removeCallbacks(timers.remove((int) Context.toNumber(args[0])));
                    return Undefined.instance;
                }));
            titanium.include("app.js");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            Context.exit();
        }
    }

    // Strings, numbers and booleans from Java reach the scripts as their own values
    private static Context enter()
    {
        Context cx = Context.enter();
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        return cx;
    }

    // Runs fn after args[1] ms, once or until its id is cleared; returns the id
    private Integer startTimer(Object[] args, boolean repeat)
    {
        Function fn = (Function) args[0];
        long delay = (long) Context.toNumber(args[1]);
        int id = ++lastTimer;
        Runnable tick = new Runnable() {
            public void run()
            {
                if (repeat) {
                    handler.postDelayed(this, delay);
                } else {
                    timers.remove(id);
                }
                call(fn, scope);
            }
        };
        timers.put(id, tick);
        handler.postDelayed(tick, delay);
        return id;
    }

    // Calls a script function on this thread, with thisObj and args as the script sees them
    Object call(Function fn, Object thisObj, Object... args)
    {
        Context cx = enter();
        try {
            for (int i = 0; i < args.length; i++) {
                args[i] = Context.javaToJS(args[i], scope);
            }
            return fn.call(cx, scope, (Scriptable) Context.javaToJS(thisObj, scope), args);
        } finally {
            Context.exit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu options)
    {
        if (menu == null) {
            return false;
        }
        for (int i = 0; i < menu.items.size(); i++) {
            options.add(Menu.NONE, i, i, menu.items.get(i).title);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        for (Function listener : menu.items.get(item.getItemId()).clicks) {
            call(listener, scope);
        }
        return true;
    }
}
