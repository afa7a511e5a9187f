/*
 * Shared helpers for the Robolectric tests: real-time waits that keep running the main looper, a
 * check of the log, and reflective access to the sound pool that SoundManager holds in its private
 * field soundPool.
 */
package com.pelmedex.chicken;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

/** Waits and looks that the tests share. */
public final class TestSupport {

    /** Runs the main looper for about ms of real time, as background tasks go on. */
    public static void runFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            // Sleeping lets real background threads such as AsyncTask workers go on, and idle then
            // runs what they posted to the main thread. 1500 ms gives 150 rounds; 5 ms gives one.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, for 5 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms make up the 5 s, and the assert below fails the test if the
        // condition still doesn't hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            runFor(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** True when a message with this text was logged. */
    public static boolean logged(String message) {
        // The whole message must match, not just part of it.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(message));
    }

    /** The sound pool's record of what SoundManager played. */
    static ShadowSoundPool sounds(Context context) throws ReflectiveOperationException {
        Field pool = SoundManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(SoundManager.getInstance(context)));
    }
}
