package livescores;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.dalvovex.nrlscores.NrlLivescoresActivity;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, for the README: launches NrlLivescoresActivity under Robolectric against the
 * scores stand-in with the sample data, lets the scores arrive, and prints what the main window
 * shows. It stays out of the default test set: mvn test -Dtest=ShowScores
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScores
{
    @Test
    public void show() throws Exception
    {
        ScoresServer server = new ScoresServer(Paths.get("stubs/livescores/data")).proxy();
        Activity activity = Robolectric.setupActivity(NrlLivescoresActivity.class);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        WebView scores = (WebView) window(activity).getChildAt(0);
        String address = shadowOf(scores).getLastLoadedUrl();
        System.out.println("Scores view: " + address);
        System.out.println(read(address));
        System.out.println("Ad strip: " + shadowOf((WebView) window(activity).getChildAt(1)).getLastLoadedUrl());
        server.stop();
    }

    // The main window's views, in the order the scripts added them
    public static ViewGroup window(Activity activity)
    {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // The text of the file at a file:// address
    public static String read(String fileUrl) throws IOException
    {
        return Files.readString(Path.of(fileUrl.substring("file://".length())));
    }

    // Runs the main thread's due tasks until done holds, for up to 15 s of real time
    public static void idleUntil(BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
