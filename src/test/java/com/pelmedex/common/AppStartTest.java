/*
 * Checks two start-up behaviours under Robolectric. The first is that the application writes its
 * match message to the sampledev log only after onCreate runs with ad_type stored as -1. The
 * second is that InstallationId returns the same UUID string on repeated calls and after its
 * static cache is cleared.
 */
package com.pelmedex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Scans every line Robolectric captured under the sampledev tag for this exact text, so a
     * message with any other wording or tag does not count.
     */
    private static boolean loggedMatch() {
        return ShadowLog.getLogsForTag("sampledev").stream()
                .anyMatch(item -> item.msg.equals("match change defalut type"));
    }

    @Test
    public void applicationLogsOnlyForAdTypeMinusOne() {
        Application app = RuntimeEnvironment.getApplication();
        // Later steps call onCreate again on this object, so it has to be MainApplication for the
        // log check to mean anything.
        assertTrue(app instanceof MainApplication);
        // Checked before ad_type is written, so the final assertion shows the message comes from
        // the start with ad_type -1 and not from the start the runner already performed.
        assertFalse(loggedMatch());
        // commit() writes synchronously, so the value is in place before onCreate runs.
        app.getSharedPreferences("config", 0).edit().putInt("ad_type", -1).commit();
        app.onCreate();
        assertTrue(loggedMatch());
    }

    @Test
    public void installationIdStaysAcrossCallsAndRestarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The id is cached in a private static field, and renaming that field makes this lookup
        // throw NoSuchFieldException.
        Field cache = InstallationId.class.getDeclaredField("installationId");
        cache.setAccessible(true);
        // Clearing the cache forces the next call to produce the id without help from memory.
        cache.set(null, null);
        String id = InstallationId.getInstallationId(app);
        // Throws IllegalArgumentException, which fails the test, unless the id has UUID form.
        UUID.fromString(id);
        assertEquals(id, InstallationId.getInstallationId(app));
        // Clearing the cache again mimics a restart, so the id must be kept somewhere beyond the
        // static field.
        cache.set(null, null);
        assertEquals(id, InstallationId.getInstallationId(app));
    }
}
