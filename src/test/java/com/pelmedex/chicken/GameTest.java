/*
 * Robolectric tests of play on the chicken screen: laying eggs by touch, the egg's crack and
 * hatch, the chicken's pecking, and the sound types. startGame pauses the Choreographer, so frames
 * come only when idle moves the main looper clock, in 50 ms steps. touch sends a motion event
 * stamped with the current uptime and then lets 50 ms pass. Sounds are checked through the
 * ShadowSoundPool behind SoundManager.
 */
package com.pelmedex.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.yuqian.hens.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static ChickenContainer startGame() {
        // Animations then advance only with the clock that the tests move.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first 100 ms run, so the screen is laid out and started before a test touches
        // it.
        idle(100);
        return (ChickenContainer) activity.contentsView.getChildAt(0);
    }

    private static void touch(ChickenContainer container, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle(50);
    }

    /** Moves the clock in small steps, so that each animation frame comes in its time. */
    private static void idle(long ms) {
        for (long step = 0; step < ms; step += 50) {
            // For 120 ms the steps are 50, 50 and 20; for 0 ms there is no step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - step)));
        }
    }

    private static int image(View view) {
        // The resource id the drawable was made from, which tells which picture is showing.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void touchDownLaysEggAtTouchPointAndMovesChicken() throws Exception {
        ChickenContainer container = startGame();
        BigChicken chicken = (BigChicken) container.getChildAt(0);
        ShadowSoundPool sounds = TestSupport.sounds(container.getContext());
        sounds.clearPlayed();
        touch(container, MotionEvent.ACTION_DOWN, 100, 300);
        // The new egg goes in at index 0, behind the chicken, which stays the last child.
        assertEquals(2, container.getChildCount());
        Egg egg = (Egg) container.getChildAt(0);
        // The egg is centered on the touch x and stands on the touch y; the chicken moves to the
        // same spot.
        assertEquals(100, (egg.getLeft() + egg.getRight()) / 2);
        assertEquals(300, egg.getBottom());
        assertSame(chicken, container.getChildAt(1));
        assertEquals(100, (chicken.getLeft() + chicken.getRight()) / 2);
        assertEquals(300, chicken.getBottom());
        assertTrue(sounds.wasResourcePlayed(R.raw.down_egg));

        touch(container, MotionEvent.ACTION_MOVE, 150, 300);
        touch(container, MotionEvent.ACTION_UP, 150, 300);
        // Move and up lay no further egg.
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void eggCracksHatchesAndChickWalksOff() throws Exception {
        ChickenContainer container = startGame();
        touch(container, MotionEvent.ACTION_DOWN, 100, 300);
        Egg egg = (Egg) container.getChildAt(0);
        ShadowSoundPool sounds = TestSupport.sounds(container.getContext());
        sounds.clearPlayed();
        // The touch already let 50 ms pass, so the egg is still whole about 7.95 s after the touch
        // and has cracked by about 8.95 s.
        idle(7900);
        assertEquals(R.drawable.egg, image(egg.getChildAt(0)));
        idle(1000);
        assertEquals(R.drawable.egg_broke, image(egg.getChildAt(0)));
        assertTrue(sounds.wasResourcePlayed(R.raw.egg_broke));
        idle(1000);
        BigChicken chick = (BigChicken) egg.getChildAt(0);
        // The chick comes out at half the chicken's scale.
        assertEquals(0.5f, chick.getScaleX(), 0f);
        assertTrue(sounds.wasResourcePlayed(R.raw.litter));
        idle(4000);
        // After 4 s more, the egg is gone from the container and the chick is busy.
        assertEquals(1, container.getChildCount());
        assertTrue(chick.busy);
    }

    @Test
    public void chickenPecksWithSoundThenClosesMouth() throws Exception {
        ChickenContainer container = startGame();
        BigChicken chicken = (BigChicken) container.getChildAt(0);
        ShadowSoundPool sounds = TestSupport.sounds(container.getContext());
        touch(container, MotionEvent.ACTION_DOWN, 100, 300);
        sounds.clearPlayed();
        // Waits up to 30 steps of 100 ms, that is 3 s, for the mouth to open.
        for (int i = 0; i < 30 && image(chicken.mouthView) != R.drawable.mouth_open; i++) {
            idle(100);
        }
        assertEquals(R.drawable.mouth_open, image(chicken.mouthView));
        assertTrue(sounds.wasResourcePlayed(R.raw.big));
        idle(500);
        assertEquals(R.drawable.mouth, image(chicken.mouthView));
        sounds.clearPlayed();
        // The next peck sound must not come within idleDelay - 200 ms of the mouth closing, and
        // must come by idleDelay.
        idle(chicken.idleDelay - 200);
        assertFalse(sounds.wasResourcePlayed(R.raw.big));
        idle(200);
        assertTrue(sounds.wasResourcePlayed(R.raw.big));
    }

    @Test
    public void soundsPlayByTypeAndNothingWhileMuted() throws Exception {
        ChickenContainer container = startGame();
        SoundManager manager = SoundManager.getInstance(container.getContext());
        ShadowSoundPool sounds = TestSupport.sounds(container.getContext());
        // Index type - 1 gives each sound type's raw resource: 1 litter, 2 big, 3 down_egg, 4
        // egg_broke.
        int[] raws = {R.raw.litter, R.raw.big, R.raw.down_egg, R.raw.egg_broke};
        sounds.clearPlayed();
        manager.setMuted(true);
        for (int type = 1; type <= 4; type++) {
            manager.playSound(type, 0);
            assertFalse(sounds.wasResourcePlayed(raws[type - 1]));
        }
        manager.setMuted(false);
        for (int type = 1; type <= 4; type++) {
            manager.playSound(type, 0);
            assertTrue(sounds.wasResourcePlayed(raws[type - 1]));
            // Exactly one playback also shows that the muted calls left no record, since the
            // record was cleared only before them.
            assertEquals(1, sounds.getResourcePlaybacks(raws[type - 1]).size());
        }
    }
}
