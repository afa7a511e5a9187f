package com.pelmedex.chicken;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RankClickListener implements View.OnClickListener {

    final MainActivity activity;

    RankClickListener(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    @Override
    public final void onClick(View paramView) {
        // Prevents a second rank dialog while one is open.
        if (!activity.rankDialogShowing) {
            int j = 0;
            // Index 1 for secondRankButton, 0 for any other view.
            if (paramView == this.activity.secondRankButton) {
                j = 1;
            }
            RankDialog localRankDialog = new RankDialog(this.activity, j);
            MobclickAgent.onEvent(this.activity, "showRankDialog");
            // The dialog shows now when RankDialog.totalRank is non-null, else once RankLoadTask
            // has the data; RankLoadTask clears the flag when it shows nothing.
            if (RankDialog.totalRank != null) {
                localRankDialog.show();
            }
            this.activity.rankDialogShowing = true;
            localRankDialog.setOnDismissListener(new RankDismissListener(this));
            // The banner is requested even when no dialog was shown.
            this.activity.showBannerAd(this.activity.adContainer);
        }
    }

}
