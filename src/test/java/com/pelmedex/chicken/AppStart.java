/*
 * Follows the app's launch as Android resolves it. Starting from the launcher intent, it builds
 * each activity with its intent, then takes the next activity that one started, until an activity
 * starts none. The last activity's view tree is then printed with ids, texts, sizes and positions.
 * Meanwhile a GameServer on the stubs/gameserver data serves as proxy.
 */
package com.pelmedex.chicken;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): the launcher activity as Android resolves it, with the game server
 * stand-in behind game.example, followed from the splash to the screen it opens, which is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer("stubs/gameserver").useAsProxy();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("started " + type.getSimpleName());
            // A null next intent ends the loop, leaving activity as the last screen.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Runs the posted work, so the printed tree shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    private static void print(View view, String indent) {
        // Views with no id have getId() -1 (View.NO_ID), so they get no "#" part.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " "
                + view.getWidth() + "x" + view.getHeight() + "@" + view.getLeft() + "," + view.getTop());
        if (view instanceof ViewGroup) {
            // Children print two spaces deeper, giving a line such as "  TextView #title \"Rank\"
            // 320x48@0,0".
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
