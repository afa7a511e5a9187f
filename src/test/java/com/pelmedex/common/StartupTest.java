/*
 * Checks the startup check in ADBaseActivity that looks for the ad library. When the library's
 * classes load, no dialog appears. When NoAdLibraryActivity hides them, a dialog is shown, and the
 * activity finishes only after that dialog is dismissed. TestSupport.runFor and waitFor give the
 * asynchronous check time to act.
 */
package com.pelmedex.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.pelmedex.chicken.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** An activity whose class loader can't find the ad library. */
    public static class NoAdLibraryActivity extends ADBaseActivity {
        @Override
        public ClassLoader getClassLoader() {
            // Wraps the normal loader so that the activity's lookups of anything under
            // com.pelmedex.libdex fail, while every other name goes through to the parent.
            return new ClassLoader(super.getClassLoader()) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    // The trailing dot limits the block to that package and its subpackages, so a
                    // name like com.pelmedex.libdexfoo still loads.
                    if (name.startsWith("com.pelmedex.libdex.")) {
                        throw new ClassNotFoundException(name);
                    }
                    return super.loadClass(name, resolve);
                }
            };
        }
    }

    @Test
    public void startupCheckStopsTheGameOnlyWithoutAdLibrary() throws Exception {
        Robolectric.buildActivity(ADBaseActivity.class).setup();
        // This step must run before the second activity starts, or getLatestAlertDialog would find
        // that activity's dialog instead.
        TestSupport.runFor(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ADBaseActivity activity = Robolectric.buildActivity(NoAdLibraryActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Showing the dialog alone must not end the activity.
        assertFalse(activity.isFinishing());
        dialog.dismiss();
        // Dismissing the dialog and then running 50 ms for its callback is what should finish the
        // activity.
        TestSupport.runFor(50);
        assertTrue(activity.isFinishing());
    }
}
