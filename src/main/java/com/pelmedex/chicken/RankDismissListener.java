/*
 * When the rank dialog closes, clears rankDialogShowing so RankClickListener opens a new dialog on
 * the next click, then resumes the game.
 */
package com.pelmedex.chicken;

import android.content.DialogInterface;

/**
 * 用于监听排行对话框的关闭事件
 */
final class RankDismissListener implements DialogInterface.OnDismissListener {
    private RankClickListener listener;

    RankDismissListener(RankClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Reaches the activity through the click listener that created this listener.
        this.listener.activity.rankDialogShowing = false;
        this.listener.activity.resumeGame();
    }
}
