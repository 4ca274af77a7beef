/*
 * Gives the Robolectric tests their shared launch. start points the JVM's HTTP proxy at a
 * ScoresServer over a data folder and then creates NrlLivescoresActivity, and stopServer stops
 * that server after each test, so every test must leave server set. The other helpers read the
 * running app: the main window's two web views, the last address a web view loaded, the pages the
 * app writes, the progress indicator and alerts Robolectric records, and the options menu.
 * awaitReply polls the main looper through ShowScores.idleUntil until the scores request has been
 * handled.
 */
package com.dalvovex.nrlscores;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.Menu;
import android.webkit.WebView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import livescores.ScoresServer;
import livescores.ShowScores;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tests' common start: the app launched against the scores stand-in, and what its windows show.
 */
public abstract class AppTestBase
{
    /**
     * This is relative, so it resolves against the working directory, as the Resources path in
     * resource does.
     */
    protected static final Path SAMPLE = Paths.get("stubs/livescores/data");
    /**
     * JUnit deletes this rule's folder after each test, taking every folder made by data with it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * start replaces this field, so a test that launches twice must stop the earlier server
     * itself, as ScoresTest does.
     */
    ScoresServer server;

    @After
    public void stopServer()
    {
        server.stop();
    }

    // The app started against a server that answers from data
    protected Activity start(Path data) throws Exception
    {
        // proxy sets http.proxyHost and http.proxyPort before setupActivity creates the activity,
        // so the requests its start-up makes already reach this local server.
        server = new ScoresServer(data).proxy();
        return Robolectric.setupActivity(NrlLivescoresActivity.class);
    }

    // A folder whose NRL.php is scores; null for none
    Path data(String scores) throws Exception
    {
        // Each call makes a fresh empty folder, so with null scores there is no NRL.php and the
        // server answers the scores request with 404.
        Path data = folder.newFolder().toPath();
        if (scores != null) {
            Files.writeString(data.resolve("NRL.php"), scores);
        }
        return data;
    }

    WebView scoresView(Activity activity)
    {
        // Child 0 of the main window is the scores view; adStrip takes child 1.
        return (WebView) ShowScores.window(activity).getChildAt(0);
    }

    WebView adStrip(Activity activity)
    {
        return (WebView) ShowScores.window(activity).getChildAt(1);
    }

    String loaded(WebView view)
    {
        // This is null while the view has loaded no address.
        return shadowOf(view).getLastLoadedUrl();
    }

    static String resource(String name) throws Exception
    {
        // The pages the app writes begin with these shipped templates, so the tests build their
        // expected pages from them.
        return Files.readString(Paths.get("src/main/assets/Resources", name));
    }

    static String fileUrl(Activity activity, String name)
    {
        return "file://" + new File(activity.getFilesDir(), name);
    }

    static ProgressDialog indicator()
    {
        // This scans every dialog shown during the test, including ones hidden since, and returns
        // the first ProgressDialog, or null when none was shown.
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return (ProgressDialog) dialog;
            }
        }
        return null;
    }

    // The latest alert that is not the indicator, or null
    static AlertDialog alert()
    {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so the latest alert may be the indicator itself, and
        // that case counts as no alert.
        return alert instanceof ProgressDialog ? null : alert;
    }

    // Waits until the reply has been handled: the indicator hidden, or an alert shown
    protected static void awaitReply() throws Exception
    {
        // The indicator must have been shown before this is called, since it is dereferenced. If
        // neither condition holds within idleUntil's limit, this returns anyway and the caller's
        // assertions decide.
        ShowScores.idleUntil(() -> !indicator().isShowing() || alert() != null);
    }

    // Chooses the item titled title from the activity's options menu
    static void choose(Activity activity, String title)
    {
        // The activity's own onCreateOptionsMenu fills a fresh RoboMenu, as it would when the menu
        // opens.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            // Every item whose title matches is selected, not only the first.
            if (menu.getItem(i).getTitle().equals(title)) {
                activity.onOptionsItemSelected(menu.getItem(i));
            }
        }
    }
}
