/*
 * Robolectric tests of the splash screen that the launcher intent opens, with ad_type on (3) and
 * off (0 and -1). launch stores ad_type before setup and checks that the launcher resolves to
 * RSplashActivity. assertOpensMain checks that the splash started MainActivity and is finishing,
 * so back does not return to it.
 */
package com.pelmedex.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuqian.hens.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static ActivityController<RSplashActivity> launch(int adType) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", 0).edit().putInt("ad_type", adType).commit();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RSplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so a splash that moves on by itself has already
        // started the next activity when this returns.
        return Robolectric.buildActivity(RSplashActivity.class, intent).setup();
    }

    private static void assertOpensMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adTypeOnGoesToGameWhenSplashAdFails() {
        // With ads on, the splash ad fails here and the game opens right away.
        assertOpensMain(launch(3).get());
    }

    @Test
    public void adTypeOffWaitsForPlayOrAdAreaTap() {
        RSplashActivity splash = launch(0).get();
        // With ads off nothing starts by itself; only a tap on btn_play or adsRl moves on.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.btn_play).performClick();
        assertOpensMain(splash);

        splash = launch(-1).get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.adsRl).performClick();
        assertOpensMain(splash);
    }

    @Test
    public void dismissedSplashAdEntersOnlyWhenResumed() {
        ActivityController<RSplashActivity> controller = launch(0);
        // A dismissal that comes while the splash is paused must not start the game; the start
        // waits until the splash is resumed.
        controller.pause();
        new SplashAdListener(controller.get()).onAdDismissed();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertOpensMain(controller.get());
    }
}
