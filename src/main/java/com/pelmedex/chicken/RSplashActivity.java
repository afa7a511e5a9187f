/*
 * Splash screen that may show a splash ad and then opens MainActivity. The ad type read from
 * preferences decides whether AdManager adds the splash ad, and the adsRl area and btn_play get
 * their own click listeners. canEnter is a gate that needs two signals. onResume or a first
 * enterMainActivity call sets it, and onPause clears it. Entry happens only when enterMainActivity
 * or onResume finds the gate already set, so a call made while paused only arms it and the move
 * happens at the next onResume.
 */
package com.pelmedex.chicken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.pelmedex.common.ADBaseActivity;
import com.pelmedex.common.AdCallback;
import com.pelmedex.common.AdManager;
import com.yuqian.hens.R;

public class RSplashActivity extends Activity {
    private RelativeLayout adsLayout = null;
    private AdCallback adCallback = new SplashAdListener(this);
    private boolean canEnter = false;

    /**
     * 进入大鸡鸡活动
     */
    final void enterMainActivity() {
        Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
        // For example, after onResume has set canEnter, one call enters; if the activity was
        // paused, the first call only sets the flag and onResume completes the entry.
        if (this.canEnter) {
            // 一切都ready了，进入主页面
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            this.canEnter = true;
        }
    }

    /**
     * 直接进入主页面
     */
    static void startMainActivity(RSplashActivity activity) {
        // Opens MainActivity without checking canEnter.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取要展现的广告类型 启动闪屏的时候必读取
        int currentAdType = getSharedPreferences("config", MODE_PRIVATE).getInt("ad_type",
                ADBaseActivity.defaultAdType);

        // 设置布局
        setContentView(R.layout.splash);

        this.adsLayout = findViewById(R.id.adsRl);
        adsLayout.setOnClickListener(new SplashSkipClickListener(this));
        findViewById(R.id.btn_play)
                .setOnClickListener(new SplashOverlayClickListener(this));
        // Ad types -1 and 0 add no splash ad; any other value does.
        if (currentAdType != -1
                && currentAdType != 0) {
            // 加载开屏广告
            AdManager.getInstance(this).addSplashAd(this.adsLayout,
                    this.adCallback);
        }

        // 隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(7942);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the gate means an enterMainActivity call made while paused only re-arms it
        // instead of switching screens.
        this.canEnter = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canEnter can be true here only if enterMainActivity ran after the last onPause, so the
        // deferred entry completes now.
        if (this.canEnter) {
            enterMainActivity();
        }
        // Arms the gate, so the next enterMainActivity call enters at once.
        this.canEnter = true;
    }
}
