/*
 * Robolectric tests of when MainActivity asks for ads. The logged lines "no banner ad to show" and
 * "no interstitial ad to show" count as proof that a banner or an interstitial was requested.
 * Games start through startGame, which stores ad_type and a zero no_action_delay before setup, so
 * the first timer tick already counts as idle. endGames destroys every game at the end.
 */
package com.pelmedex.chicken;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.yuqian.hens.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final String INTERSTITIAL = "no interstitial ad to show";
    private static final String BANNER = "no banner ad to show";

    private final List<ActivityController<MainActivity>> games = new ArrayList<>();

    /** Ends the games, whose timers would otherwise go on asking for ads in later tests. */
    @After
    public void endGames() {
        games.forEach(ActivityController::destroy);
    }

    /** The game, idle at once (no_action_delay 0), with the given ad switch. */
    private ActivityController<MainActivity> startGame(int adType) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", 0).edit().putInt("ad_type", adType)
                .putInt("no_action_delay", 0).commit();
        // Clearing the log here means only messages from this game's start onward count.
        ShadowLog.clear();
        games.add(Robolectric.buildActivity(MainActivity.class).setup());
        return games.get(games.size() - 1);
    }

    private static boolean plays(MainActivity activity) throws Exception {
        ShadowSoundPool sounds = TestSupport.sounds(activity);
        sounds.clearPlayed();
        // Sound type 3 is down_egg, and a muted SoundManager plays nothing, so this reports
        // whether the game is muted.
        SoundManager.getInstance(activity).playSound(3, 0);
        return sounds.wasResourcePlayed(R.raw.down_egg);
    }

    @Test
    public void bannerAtStartAndInterstitialWhenIdle() throws Exception {
        startGame(3);
        // The banner request happens within setup, so it is there at once. The interstitial needs
        // a timer tick and the background LoadAdTask, so the test waits for it.
        assertTrue(TestSupport.logged(BANNER));
        TestSupport.waitFor(() -> TestSupport.logged(INTERSTITIAL));
    }

    @Test
    public void shownInterstitialPausesGameUntilClickedOrDismissed() throws Exception {
        MainActivity activity = startGame(3).get();
        InterstitialAdListener listener = new InterstitialAdListener(activity);
        listener.onAdShow();
        assertFalse(plays(activity));
        // 1.5 s of real time covers at least one tick with an idle delay of 0, so no logged
        // interstitial shows that the shown ad blocks them.
        TestSupport.runFor(1500);
        assertFalse(TestSupport.logged(INTERSTITIAL));

        // The click unpauses and unmutes the game, so from here the rank dialog flag alone must
        // block interstitials.
        activity.rankDialogShowing = true;
        listener.onAdClicked();
        assertTrue(plays(activity));
        TestSupport.runFor(1500);
        assertFalse(TestSupport.logged(INTERSTITIAL));

        activity.rankDialogShowing = false;
        listener.onAdShow();
        listener.onAdDismissed();
        assertTrue(plays(activity));
        TestSupport.waitFor(() -> TestSupport.logged(INTERSTITIAL));
    }

    @Test
    public void bannerComesBackAfterResumeUnlessStopped() {
        ActivityController<MainActivity> controller = startGame(3);
        // Drops the banner from startup, so only a banner brought by resumeGame counts.
        ShadowLog.clear();
        controller.get().resumeGame();
        // Five seconds passes the 3 s delay of DelayedAdRunnable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(TestSupport.logged(BANNER));

        ShadowLog.clear();
        controller.get().resumeGame();
        // Stopping before the 3 s are up means the delayed runnable finds the activity stopped.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(TestSupport.logged(BANNER));
    }

    @Test
    public void adTypeOffAsksForNoAd() throws Exception {
        for (int off : new int[] {0, -1}) {
            // Each pass starts a new game; both games are kept in games and destroyed after the
            // test.
            MainActivity activity = startGame(off).get();
            activity.resumeGame();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            activity.findViewById(R.id.total_rank).performClick();
            TestSupport.runFor(1500);
            assertFalse(TestSupport.logged(BANNER));
            assertFalse(TestSupport.logged(INTERSTITIAL));
        }
    }
}
