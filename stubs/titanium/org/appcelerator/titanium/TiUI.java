/*
 * Builds Titanium.UI objects on plain Android views, with far fewer properties and methods than
 * Titanium offers.
 */
package org.appcelerator.titanium;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for Titanium's runtime: Titanium.UI. Windows, web views, the activity indicator, alerts
 * and the option menu are real Android views and dialogs.
 */
public class TiUI
{
    public final AndroidModule Android = new AndroidModule();
    private final TiRootActivity activity;

    TiUI(TiRootActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Takes no properties, unlike Titanium's createWindow, which accepts a dictionary, so the
     * script sets them afterwards.
     */
    public Window createWindow()
    {
        return new Window();
    }

    public Object createWebView(Scriptable properties)
    {
        return apply(new WebView(), properties);
    }

    public Object createActivityIndicator(Scriptable properties)
    {
        return apply(new ActivityIndicator(), properties);
    }

    public Object createAlertDialog(Scriptable properties)
    {
        return apply(new AlertDialog(), properties);
    }

    // Sets each of the literal's properties on the new object, as a script assignment would
    private Object apply(Object object, Scriptable properties)
    {
        Scriptable wrapper = (Scriptable) Context.javaToJS(object, activity.scope);
        for (Object name : properties.getIds()) {
            ScriptableObject.putProperty(wrapper, (String) name, properties.get((String) name, properties));
        }
        return wrapper;
    }

    // A colour name that Color.parseColor knows, or "transparent"; any other leaves the default
    private static void setColor(View view, String name)
    {
        try {
            if (name != null) {
                view.setBackgroundColor("transparent".equals(name) ? Color.TRANSPARENT : Color.parseColor(name));
            }
        } catch (IllegalArgumentException unknown) {
            // the default stays
        }
    }

    public class Window
    {
        public String backgroundColor;
        public String backgroundImage;
        public boolean fullscreen;
        public boolean exitOnClose;
        private final FrameLayout layout = new FrameLayout(activity);

        // Places the view at its top, width and height; a view in another window moves here
        public void add(WebView view)
        {
            ViewGroup parent = (ViewGroup) view.view.getParent();
            if (parent != null) {
                parent.removeView(view.view);
            }
            // Only web views can be added, and only top, width and height apply, whereas
            // Titanium's add takes any view and more layout properties.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                view.width > 0 ? view.width : ViewGroup.LayoutParams.MATCH_PARENT,
                view.height > 0 ? view.height : ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = view.top;
            layout.addView(view.view, params);
        }

        // A fullscreen window opens in a full-screen dialog over the activity's content
        public void open() throws IOException
        {
            setColor(layout, backgroundColor);
            if (backgroundImage != null) {
                try (InputStream image = activity.getAssets().open(TiFilesystem.RESOURCES + backgroundImage)) {
                    layout.setBackground(Drawable.createFromStream(image, backgroundImage));
                }
            }
            if (fullscreen) {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
                dialog.setContentView(layout);
                dialog.show();
            } else {
                // Each window that is not fullscreen replaces the activity's content instead of
                // stacking over earlier windows, and there is no close.
                activity.setContentView(layout);
            }
        }

        // The screen's size in pixels
        public Size getSize()
        {
            // The size is the whole display's, not the window's own size as Titanium reports it.
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            return new Size(metrics.widthPixels, metrics.heightPixels);
        }
    }

    public class WebView
    {
        public int width;
        public int height;
        public int top;
        private final android.webkit.WebView view = new android.webkit.WebView(activity);
        private String url;

        WebView()
        {
            view.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView page, String link)
                {
                    url = link;
                    return false;
                }
            });
        }

        public void setBackgroundColor(String name)
        {
            setColor(view, name);
        }

        // The address as last set, or the link last followed in the page
        public String getUrl()
        {
            return url;
        }

        // An address with a scheme loads as it is, a bare name from the Resources folder
        public void setUrl(String url)
        {
            this.url = url;
            view.loadUrl(Uri.parse(url).getScheme() != null ? url : TiFilesystem.RESOURCES_URL + url);
        }

        public void setVisible(boolean visible)
        {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        public void reload()
        {
            view.reload();
        }
    }

    public class ActivityIndicator
    {
        public int height;
        public int width;
        public String message;
        private final ProgressDialog dialog = new ProgressDialog(activity);

        public void show()
        {
            dialog.setMessage(message);
            dialog.show();
        }

        public void hide()
        {
            dialog.dismiss();
        }
    }

    public class AlertDialog
    {
        public String title;
        public String message;

        public void show()
        {
            // Only the title and message show, with one OK button that just closes the dialog, and
            // no click event reaches the script as it does in Titanium.
            new android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public class AndroidModule
    {
        public final OptionMenuModule OptionMenu = new OptionMenuModule();
    }

    // The activity's options menu shows the items' titles in order; choosing one calls its listeners
    public class OptionMenuModule
    {
        public Menu createMenu()
        {
            return new Menu();
        }

        public Object createMenuItem(Scriptable properties)
        {
            return apply(new MenuItem(), properties);
        }

        public void setMenu(Menu menu)
        {
            activity.menu = menu;
            activity.invalidateOptionsMenu();
        }
    }

    public static class Menu
    {
        final List<MenuItem> items = new ArrayList<MenuItem>();

        public void add(MenuItem item)
        {
            items.add(item);
        }
    }

    public static class MenuItem
    {
        public String title;
        final List<Function> clicks = new ArrayList<Function>();

        public void addEventListener(String type, Function listener)
        {
            if ("click".equals(type)) {
                clicks.add(listener);
            }
        }
    }
}
