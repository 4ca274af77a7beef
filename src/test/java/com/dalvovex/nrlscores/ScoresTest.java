/*
 * Checks the main window and the first scores request: the layout of the ad strip and scores view,
 * the query the request carries, and how the reply becomes All.html. Further tests cover the
 * cached page on a second launch, no network, an error reply, a refused connection and a reply
 * that never clears the indicator. Each test points the server at the sample data or at a temp
 * folder from data, and the server picks its reply by which files that folder holds.
 */
package com.dalvovex.nrlscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.io.File;
import java.time.Duration;
import java.util.List;
import livescores.ScoresServer;
import livescores.ShowScores;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest extends AppTestBase
{
    @Test
    public void startShowsTheScoresBelowTheAdStrip() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // The ANDROID_ID and the Login preference set here come back in the request's query as
        // DeviceID=device7 and Login=fan+1.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device7");
        // commit writes synchronously, so the preference is in place before the activity starts.
        context.getSharedPreferences("titanium", Context.MODE_PRIVATE).edit().putString("Login", "fan 1").commit();
        Activity activity = start(SAMPLE);
        ViewGroup window = ShowScores.window(activity);
        // image/bg.jpg, the placeholder 16 pixels wide
        assertEquals(16, ((BitmapDrawable) window.getBackground()).getBitmap().getWidth());
        FrameLayout.LayoutParams ad = (FrameLayout.LayoutParams) adStrip(activity).getLayoutParams();
        // The ad strip takes the top 50 pixels of the window.
        assertEquals(List.of(0, 50), List.of(ad.topMargin, ad.height));
        assertEquals("http://livescores.example/ad-nrl.html", loaded(adStrip(activity)));
        FrameLayout.LayoutParams scores = (FrameLayout.LayoutParams) scoresView(activity).getLayoutParams();
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        // The scores view fills the rest: it starts at 50 and is the screen height minus 50, so
        // 750 pixels tall on an 800-pixel screen.
        assertEquals(List.of(50, screen - 50), List.of(scores.topMargin, scores.height));
        // The indicator already exists right after the launch, before any reply has been handled.
        assertTrue(indicator() != null);

        awaitReply();
        assertFalse(indicator().isShowing());
        // There is one request and its query is form-encoded: the space in fan 1 becomes +, and
        // Model is Build.MODEL, which Robolectric sets to robolectric.
        assertEquals(List.of("/NRL.php?Login=fan+1&DeviceID=device7&Model=robolectric&Version=1.1"), server.requests);
        assertEquals(fileUrl(activity, "All.html"), loaded(scoresView(activity)));
        // Each game becomes one row (home team, home score - away score, away team, status) after
        // the Header.html template.
        assertEquals(resource("Header.html")
            + "<tr><td>Broncos</td><td>24 - 18</td><td>Storm</td><td>Full Time</td></tr>\n"
            + "<tr><td>Roosters</td><td>12 - 16</td><td>Rabbitohs</td><td>2nd Half</td></tr>\n",
            ShowScores.read(fileUrl(activity, "All.html")));
    }

    @Test
    public void secondStartShowsTheCachedPageBeforeAnyReply() throws Exception
    {
        Activity first = start(SAMPLE);
        awaitReply();
        String page = ShowScores.read(fileUrl(first, "All.html"));
        server.stop();

        // The new folder has no NRL.php, so the second request gets 404, and the page shown at
        // once can only come from the first run's file.
        Activity second = start(data(null));
        assertEquals(fileUrl(second, "All.html"), loaded(scoresView(second)));
        assertEquals(page, ShowScores.read(loaded(scoresView(second))));
        // This lets the second request be answered before the server is stopped.
        awaitReply();
    }

    @Test
    public void withoutNetworkNoRequestIsMade() throws Exception
    {
        ConnectivityManager connectivity =
            (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the network check reports none.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start(SAMPLE);
        // This gives a request thread real time to reach the server, had one started, before the
        // due main-thread tasks run.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), server.requests);
        // No request was made, so the indicator was never created.
        assertNull(indicator());
    }

    @Test
    public void errorReplyIsAlertedAndThePageIsNotWritten() throws Exception
    {
        // The reply is a JSON object with an Error field instead of a list of games.
        Activity activity = start(data("{\"Error\": \"No games today\"}"));
        awaitReply();
        AlertDialog alert = alert();
        assertEquals("Error", shadowOf(alert).getTitle());
        assertEquals("Error: No games today", shadowOf(alert).getMessage());
        assertFalse(new File(activity.getFilesDir(), "All.html").exists());
    }

    @Test
    public void failedRequestIsAlertedWithTheReason() throws Exception
    {
        // the server down: its port is closed
        server = new ScoresServer(SAMPLE).proxy();
        server.stop();
        // The activity is launched directly, because start would create a new, running server.
        Robolectric.setupActivity(NrlLivescoresActivity.class);
        awaitReply();
        // The IOException's message follows Error: in the alert.
        assertEquals("Error: Connection refused", shadowOf(alert()).getMessage());

        // start replaces server here, so the @After stop reaches only this second, running server.
        start(data(null));
        // The second launch raises a new alert, and the wait ends once the latest alert's message
        // differs from the first.
        ShowScores.idleUntil(() -> !shadowOf(alert()).getMessage().equals("Error: Connection refused"));
        assertEquals("Error: 404 Not Found", shadowOf(alert()).getMessage());
    }

    @Test
    public void indicatorIsHiddenTenSecondsAfterItShowsWithoutAReply() throws Exception
    {
        // The 404 reply raises an alert, which ends awaitReply but leaves the indicator showing.
        start(data(null));
        awaitReply();
        assertTrue(indicator().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(indicator().isShowing());
        // The tenth second on the main looper's clock, counted from when the indicator showed, is
        // what hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(indicator().isShowing());
    }
}
