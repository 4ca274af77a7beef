/*
 * Checks that a launch against the sample data leaves NrlLivescoresAppInfo as the application's
 * app info and production as the ti.deploytype system property. It also checks that the appicon
 * and background drawables are packaged and that RA has no splash drawable.
 */
package com.dalvovex.nrlscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase
{
    @Test
    public void launchKeepsTheAppInfoAndPackagesTheDrawables() throws Exception
    {
        Activity activity = start(SAMPLE);
        // Waiting for the first reply lets the launch finish before the application's state is
        // read.
        awaitReply();
        NrlLivescoresApplication app = (NrlLivescoresApplication) activity.getApplication();
        assertTrue(app.appInfo instanceof NrlLivescoresAppInfo);
        assertEquals("production", app.getSystemProperties().getString("ti.deploytype"));
        assertNotNull(activity.getDrawable(RA.getDrawable("appicon")));
        assertNotNull(activity.getDrawable(RA.getDrawable("background")));
        assertNull(RA.getDrawable("splash"));
    }
}
