/*
 * Drives the options menu the app's scripts build. After the first reply each test picks About,
 * Refresh or Ladder through choose, then checks the windows, requests, written pages and analytics
 * log that follow. Timed behaviour, such as the ladder's visibility interval and the ad link's
 * delayed opening, is stepped with idleFor on the paused main looper, so the durations are
 * simulated time rather than real time.
 */
package com.dalvovex.nrlscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import livescores.ShowScores;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTestBase
{
    // The window a fullscreen dialog shows
    private static ViewGroup window(Dialog dialog)
    {
        // This reads the same layout as ShowScores.window: the first child of the content frame is
        // the window the scripts built.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<String> analytics()
    {
        // The tests compare the whole list of messages logged under TiAnalytics, so any extra
        // event fails them.
        return ShadowLog.getLogsForTag("TiAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void idleFor(long millis)
    {
        // This moves the main looper's clock forward by millis and runs every task that falls due
        // in that span, including tasks those tasks post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aboutOpensAFullScreenWindowOverTheMainOne() throws Exception
    {
        Activity activity = start(SAMPLE);
        awaitReply();
        choose(activity, "About");
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // FLAG_FULLSCREEN is one bit of the flags mask, so the test isolates that bit instead of
        // comparing the whole value.
        assertTrue((about.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // about.png, the placeholder 20 pixels wide
        assertEquals(20, ((BitmapDrawable) window(about).getBackground()).getBitmap().getWidth());
    }

    @Test
    public void refreshRequestsAgainAndRewritesThePage() throws Exception
    {
        // This copies the sample's NRL.php into a temp folder, so the test can rewrite it without
        // changing the shared sample data.
        Path data = data(Files.readString(SAMPLE.resolve("NRL.php")));
        Activity activity = start(data);
        awaitReply();
        // The new reply holds one game, so the rewritten page must have exactly one row.
        Files.writeString(data.resolve("NRL.php"),
            "[{\"Home\": \"Eels\", \"HomeScore\": \"30\", \"Away\": \"Tigers\", \"AwayScore\": \"10\", \"Status\": \"Full Time\"}]");
        choose(activity, "Refresh");
        // Choosing Refresh logs its event and shows the indicator again before any reply has
        // arrived.
        assertEquals(List.of("Refresh {}"), analytics());
        assertTrue(indicator().isShowing());
        awaitReply();
        // The two requests are identical: the start-up request and the refresh carry the same
        // query.
        assertEquals(List.of(server.requests.get(0), server.requests.get(0)), server.requests);
        assertEquals(resource("Header.html") + "<tr><td>Eels</td><td>30 - 10</td><td>Tigers</td><td>Full Time</td></tr>\n",
            ShowScores.read(fileUrl(activity, "All.html")));
        assertEquals(fileUrl(activity, "All.html"), loaded(scoresView(activity)));
        // The scores view is reloaded twice in all, covering the start-up reply and the refresh,
        // while its address stays All.html.
        assertEquals(2, shadowOf(scoresView(activity)).getReloadInvocations());
    }

    @Test
    public void ladderShowsTheTeamsInAFullScreenWindowWithTheAdStrip() throws Exception
    {
        Activity activity = start(SAMPLE);
        awaitReply();
        WebView ad = adStrip(activity);
        choose(activity, "Ladder");
        ViewGroup window = window(ShadowDialog.getLatestDialog());
        // A view has only one parent, so the ad strip has left the main window and is now the
        // ladder window's second child.
        assertSame(ad, window.getChildAt(1));
        WebView ladder = (WebView) window.getChildAt(0);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) ladder.getLayoutParams();
        // The ladder view sits 48 pixels down and is 420 pixels tall.
        assertEquals(List.of(48, 420), List.of(place.topMargin, place.height));

        // The reply is handled through the main looper, so the test polls until the ladder page
        // has been loaded.
        ShowScores.idleUntil(() -> loaded(ladder) != null);
        // The ladder request is index 1, after the start-up scores request, and it carries no
        // query.
        assertEquals("/NRLLadder.php", server.requests.get(1));
        assertEquals(fileUrl(activity, "TempL.html"), loaded(ladder));
        assertEquals(resource("LadderHead.html")
            + "<tr><td>1</td><td>Storm</td><td>20</td><td>32</td></tr>\n"
            + "<tr><td>2</td><td>Broncos</td><td>20</td><td>30</td></tr>\n"
            + "<tr><td>3</td><td>Rabbitohs</td><td>20</td><td>26</td></tr>\n", ShowScores.read(loaded(ladder)));
        // 5 s after the reply the web view is made visible once, then the interval is cleared
        idleFor(5000);
        assertEquals(View.VISIBLE, ladder.getVisibility());
        // Hiding the view by hand shows whether the interval still runs, because a later tick
        // would make the view visible again.
        ladder.setVisibility(View.GONE);
        idleFor(5000);
        assertEquals(View.GONE, ladder.getVisibility());
    }

    @Test
    public void failedLadderRequestIsAlerted() throws Exception
    {
        // NRL.php holds an empty list and the folder has no NRLLadder.php, so the ladder request
        // gets 404.
        Activity activity = start(data("[]"));
        awaitReply();
        choose(activity, "Ladder");
        ShowScores.idleUntil(() -> alert() != null);
        // The message is Error: followed by the status code and reason phrase.
        assertEquals("Error: 404 Not Found", shadowOf(alert()).getMessage());
    }

    @Test
    public void followedAdLinkIsOpenedAfterThreeTicksOnce() throws Exception
    {
        Activity activity = start(SAMPLE);
        awaitReply();
        WebView ad = adStrip(activity);
        // For the first 2100 ms no link has been followed, and nothing opens by time alone.
        idleFor(2100);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This calls the ad view's client as the WebView would when a link in the ad is followed.
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://sponsor.example/");
        // The link opens between 1400 and 2100 ms after it is followed, on the third tick the
        // test's name counts.
        idleFor(1400);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(700);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://sponsor.example/", opened.getDataString());
        assertEquals(List.of("Ad Clicked"), analytics());
        // By now the ad strip shows the shipped ad.html, not the remote ad it first loaded.
        assertEquals("file:///android_asset/Resources/ad.html", loaded(ad));

        idleFor(7000);
        // Seven more seconds start nothing further, so the link opens only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
