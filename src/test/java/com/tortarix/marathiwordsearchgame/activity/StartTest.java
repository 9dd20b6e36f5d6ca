/*
 * Starts whatever activity the manifest names as launcher, without hard-coding it. It then
 * advances the main looper's clock so the splash's delayed work runs, and checks that MenuActivity
 * is started next and that the splash finishes.
 */
package com.tortarix.marathiwordsearchgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tortarix.marathiwordsearchgame.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a launcher does: the manifest's launcher activity, which opens the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

    @Test
    public void launcherOpensTheMenuAfterTheSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the intent a launcher would send; the test fails if the manifest declares no
        // launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());

        // This passes only if the splash's delay is three seconds or less.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building the menu from the exact intent the splash sent shows it starts with those
        // extras without throwing.
        Robolectric.buildActivity(MenuActivity.class, next).setup();
        System.out.println("Started " + MenuActivity.class.getSimpleName());
    }
}
