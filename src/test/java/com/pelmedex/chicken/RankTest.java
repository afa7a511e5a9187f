/*
 * Robolectric tests of the rank dialogs, with ranks served by a GameServer proxy on the
 * stubs/gameserver data. They cover the two buttons, what the rows show, what happens with no
 * server or with a game closed early, and renaming. EventRecorder replaces MobclickAgent.onEvent
 * and keeps each event; instrumentedPackages lets Robolectric apply that shadow to the analytics
 * library. Each test starts a fresh server and MainActivity and stops the server afterwards.
 */
package com.pelmedex.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yuqian.hens.R;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RankTest.EventRecorder.class, instrumentedPackages = "com.umeng.analytics")
public class RankTest {

    /** Keeps the analytics events that the game sends. */
    @Implements(MobclickAgent.class)
    public static class EventRecorder {
        /**
         * Filled in call order; the tests only check that an event is present.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String event) {
            events.add(event);
        }
    }

    private GameServer server;
    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        server = new GameServer("stubs/gameserver").useAsProxy();
        // The rank caches are static, so they are cleared here and each test starts with no ranks
        // held.
        RankDialog.totalRank = null;
        RankDialog.miniterRank = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps a rank button and waits for the rank dialog. */
    private RankDialog openRank(int button) throws Exception {
        activity.findViewById(button).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RankDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // RankLoadTask may still be on its way to show the same dialog again.
        TestSupport.runFor(300);
        return (RankDialog) ShadowDialog.getLatestDialog();
    }

    private static View row(RankDialog dialog, int position) {
        ListView list = (ListView) dialog.findViewById(R.id.list);
        // A null convertView makes the adapter build a fresh row, which is examined without being
        // attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int medal(View row) {
        ImageView medal = (ImageView) row.findViewById(R.id.rank_position);
        // 0 stands for no medal; rows after the third have no drawable.
        return medal.getDrawable() == null ? 0 : shadowOf(medal.getDrawable()).getCreatedFromResId();
    }

    private static boolean hasFlag(View row) {
        // A country flag counts only when its BitmapDrawable holds a bitmap.
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.country)).getDrawable()).getBitmap() != null;
    }

    @Test
    public void rankButtonsShowPlayersFromServer() throws Exception {
        RankDialog total = openRank(R.id.total_rank);
        assertEquals(activity.getString(R.string.total_rank_title), text(total.getWindow().getDecorView(), R.id.title));
        // The server's data gives five rows for the total rank.
        assertEquals(5, ((ListView) total.findViewById(R.id.list)).getAdapter().getCount());
        View first = row(total, 0);
        assertEquals("Anna", text(first, R.id.name));
        assertEquals("980", text(first, R.id.score));
        // The first three rows get the rank1 to rank3 medals; the fourth has neither a medal nor a
        // flag.
        assertEquals(R.drawable.rank1, medal(first));
        assertTrue(hasFlag(first));
        assertEquals("José", text(row(total, 1), R.id.name));
        assertEquals(R.drawable.rank2, medal(row(total, 1)));
        assertEquals(R.drawable.rank3, medal(row(total, 2)));
        View fourth = row(total, 3);
        assertEquals(0, medal(fourth));
        assertFalse(hasFlag(fourth));
        total.findViewById(R.id.dialog_close).performClick();
        // Runs the main looper, so the close takes effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(total.isShowing());

        RankDialog minute = openRank(R.id.minute_rank);
        assertEquals(activity.getString(R.string.rank_title), text(minute.getWindow().getDecorView(), R.id.title));
        assertEquals("55", text(row(minute, 0), R.id.score));
        // The activity's flag is on while a rank dialog shows, which stops idle interstitials.
        assertTrue(activity.rankDialogShowing);
        activity.findViewById(R.id.total_rank).performClick();
        // A tap on the other button while a dialog shows opens no second dialog.
        assertSame(minute, ShadowDialog.getLatestDialog());
        minute.findViewById(R.id.dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the dialog clears the flag again.
        assertFalse(activity.rankDialogShowing);
    }

    @Test
    public void noServerShowsNoDialogAndButtonsStillWork() throws Exception {
        // With the server gone, two taps in a row must both end without a dialog and without
        // leaving the flag set, so the buttons keep working.
        server.stop();
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.total_rank).performClick();
            TestSupport.runFor(500);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog == null || !dialog.isShowing());
            assertFalse(activity.rankDialogShowing);
        }
        // No total ranks were cached after the failed loads.
        assertNull(RankDialog.totalRank);
    }

    @Test
    public void closingGameBeforeRanksArriveShowsNoDialog() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // Background tasks are held instead of run, so the ranks arrive only after the activity
        // has been finished.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        activity.findViewById(R.id.total_rank).performClick();
        activity.finish();
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(RankDialog.totalRank);
        // The ranks were still loaded and cached, but a finishing activity shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void renameStoresNonEmptyNameAndTellsGame() throws Exception {
        RankDialog rank = openRank(R.id.total_rank);
        TextView shown = (TextView) rank.findViewById(R.id.name);
        // The dialog shows "player" before any name is stored.
        assertEquals("player", shown.getText().toString());
        // The empty answer goes first; afterwards the stored value is "Hen", the last non-empty
        // answer.
        String[] answers = {"", "Hen"};
        for (String answer : answers) {
            rank.findViewById(R.id.user_center).performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(ask).getView()).setText(answer);
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Hen", activity.getSharedPreferences("config", 0).getString("user_name", null));
        assertEquals("Hen", shown.getText().toString());
        // EventRecorder saw the event that onUserNameChanged sends.
        assertTrue(EventRecorder.events.contains("userNameChanged"));

        rank.findViewById(R.id.user_center).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("Fox");
        // Cancel closes the prompt and keeps the old name, even with "Fox" typed.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertEquals("Hen", shown.getText().toString());
    }
}
