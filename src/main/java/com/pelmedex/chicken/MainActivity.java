/*
 * Hosts the chicken game view and the two rank buttons, and times ads by an idle clock. A Timer
 * thread runs PeriodicMessageTask once a second, and through handler each run reaches onTimerTick.
 * onTimerTick starts LoadAdTask once no touch has come for noActionDelay ms, provided the game
 * isn't paused and no rank dialog shows. loadAd then checks the ad library off the main thread and
 * sends message 2 back. showInterstitialAd pauses and mutes the game; resumeGame undoes both,
 * restarts the idle clock and posts DelayedAdRunnable for 3 s later.
 */
package com.pelmedex.chicken;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.pelmedex.common.ADBaseActivity;
import com.pelmedex.common.AdInitializer;
import com.pelmedex.common.AdManager;
import com.pelmedex.common.ConfigFetchTask;
import com.umeng.analytics.MobclickAgent;
import com.yuqian.hens.R;

import java.util.Timer;

/**
 * The game screen: the play area, the two rank buttons, and the ads that follow the idle clock.
 */
public class MainActivity extends ADBaseActivity {

    Handler handler = new MainHandler(this);
    /**
     * True from onStop until onStart, so DelayedAdRunnable shows no banner in the background.
     */
    boolean stopped = false;
    /**
     * Set from outside this class; while it is true, onTimerTick loads no interstitial.
     */
    boolean rankDialogShowing = false;
    View secondRankButton = null;
    ViewGroup adContainer = null;
    private Timer timer = null;
    /**
     * True while an interstitial is on the screen.
     */
    private boolean paused = false;
    /**
     * Time of the last touch, the start of the idle clock.
     */
    private long lastTouchTime = SystemClock.uptimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChickenContainer container = new ChickenContainer(this);
        container.setActivity(this);
        this.contentsView.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.adContainer = findViewById(R.id.banner_adcontainer);
        // 排行按钮
        RankClickListener rankListener = new RankClickListener(this);
        findViewById(R.id.total_rank).setOnClickListener(rankListener);
        this.secondRankButton = findViewById(R.id.minute_rank);
        this.secondRankButton.setOnClickListener(rankListener);
        loadAdSwitch();
        new ConfigFetchTask(this).execute("http://game.example/config.php");
        // PeriodicMessageTask posts message 1 every second, which drives onTimerTick.
        this.timer = new Timer();
        // The first tick comes 1 s after onCreate and then one comes each second, so an idle ad
        // can start up to about a second after noActionDelay has passed.
        this.timer.schedule(new PeriodicMessageTask(this), 1000L, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops the per-second ticks, which would otherwise keep coming after
        // the activity is destroyed.
        this.timer.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
    }

    final void onScreenTouched() {
        // uptimeMillis does not advance in deep sleep, so time the device spends asleep does not
        // count toward idleness.
        this.lastTouchTime = SystemClock.uptimeMillis();
    }

    /**
     * After noActionDelay ms with no touch, while the game runs and no rank dialog shows, an
     * interstitial is loaded.
     */
    final void onTimerTick() {
        if (!this.paused && !this.rankDialogShowing
                && SystemClock.uptimeMillis() - this.lastTouchTime >= this.noActionDelay) {
            // Restarting the clock here means the next interstitial needs another full
            // noActionDelay. With a delay of 30000 and a touch at 10000, a tick at 40000 fires,
            // and the next can fire no earlier than 70000.
            this.lastTouchTime = SystemClock.uptimeMillis();
            new LoadAdTask(this).execute(true);
        }
    }

    /**
     * Runs on LoadAdTask's background thread. Message 2 asks for the ad on the main thread.
     */
    final void loadAd(boolean show) {
        if (AdInitializer.initialize(this) && show) {
            this.handler.sendEmptyMessage(2);
        }
    }

    final void onOtherMessage() {
        attachAdListener(new InterstitialAdListener(this));
    }

    final void showInterstitialAd() {
        this.paused = true;
        SoundManager.getInstance(this).setMuted(true);
    }

    final void resumeGame() {
        this.paused = false;
        SoundManager.getInstance(this).setMuted(false);
        // Restarting the idle clock keeps the interstitial that just closed from being followed by
        // another on the next tick.
        this.lastTouchTime = SystemClock.uptimeMillis();
        this.handler.postDelayed(new DelayedAdRunnable(this), 3000L);
    }

    /**
     * A banner failed, was clicked or was closed: the game goes on from now.
     */
    final void onAdClosed() {
        this.lastTouchTime = SystemClock.uptimeMillis();
    }

    final void showBannerAd(ViewGroup container) {
        // A stored ad_type of 0 or -1 turns banners off, and with nothing stored
        // ADBaseActivity.defaultAdType decides. Any other value, such as 3, adds a banner whose
        // events go to MainAdListener.
        int adType = getSharedPreferences("config", MODE_PRIVATE).getInt("ad_type",
                ADBaseActivity.defaultAdType);
        if (adType != 0 && adType != -1) {
            AdManager.getInstance(this).addBannerAd(container, new MainAdListener(this));
        }
    }

    final void onUserNameChanged(boolean changed) {
        // The flag is not read, so every call sends one userNameChanged event.
        MobclickAgent.onEvent(this, "userNameChanged");
    }
}
