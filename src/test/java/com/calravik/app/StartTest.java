/*
 * Launching the app's launcher activity shows the splash. The Application's remote config has
 * filled CalraVik's fields, and Home is started between 3.4 and 3.6 s, after which Home's story
 * and card lists are checked.
 */
package com.calravik.app;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start job: launcher (splash) with the Application's settings, then Home after 3.5 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeAfterTheSplash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calravik.app");
        assertEquals(StartingActivity.class.getName(), launch.getComponent().getClassName());
        StartingActivity splash = Robolectric.buildActivity(StartingActivity.class, launch).setup().get();
        // One idle lets the Application's listener receive the config node.
        shadowOf(Looper.getMainLooper()).idle();
        // the local database delivered the adConfig node to CalraVik's listener
        assertEquals("https://play.google.com/store/apps", CalraVik.moreAppsUrl);

        // Nothing has started at 3400 ms. By 3600 ms Home has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView stories = home.findViewById(R.id.rvSlider);
        RecyclerView cards = home.findViewById(R.id.rvGif);
        // Home shows 9 story items and 4 cards.
        assertEquals(9, stories.getAdapter().getItemCount());
        assertEquals(4, cards.getAdapter().getItemCount());
    }
}
