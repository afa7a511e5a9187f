package com.pelmedex.chicken;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RankClickListener implements View.OnClickListener {

    final MainActivity activity;

    RankClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Prevents a second rank dialog while one is open.
        if (!activity.rankDialogShowing) {
            int rankType = 0;
            // Index 1 for secondRankButton, 0 for any other view.
            if (view == this.activity.secondRankButton) {
                rankType = 1;
            }
            RankDialog rankDialog = new RankDialog(this.activity, rankType);
            MobclickAgent.onEvent(this.activity, "showRankDialog");
            // The dialog shows now when RankDialog.totalRank is non-null, else once RankLoadTask
            // has the data; RankLoadTask clears the flag when it shows nothing.
            if (RankDialog.totalRank != null) {
                rankDialog.show();
            }
            this.activity.rankDialogShowing = true;
            rankDialog.setOnDismissListener(new RankDismissListener(this));
            // The banner is requested even when no dialog was shown.
            this.activity.showBannerAd(this.activity.adContainer);
        }
    }

}
