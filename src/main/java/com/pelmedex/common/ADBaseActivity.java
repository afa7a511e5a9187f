/*
 * Base activity that sets up the main layout, keeps the screen on, and configures MobclickAgent
 * analytics with page tracking in onResume and onPause. It reads the ad and idle settings from the
 * "config" preferences and starts StartupTask. Ads are skipped whenever adType is 0 or -1. A
 * preference listener is registered only when no "update_package" value is stored, and it is
 * removed in onDestroy.
 */
package com.pelmedex.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.yuqian.hens.R;

public class ADBaseActivity extends Activity {
   /**
    * This type applies when "ad_type" has not been stored. MainApplication reads it too.
    */
   public static int defaultAdType = 3;
   private static int defaultExtraAd = 10;
   private static int defaultNoActionDelay = 50000;
   public Context activityContext = null;
   private AdCallback adListener = null;
   private RelativeLayout bannerContainer = null;
   public ViewGroup contentsView;
   int adType = defaultAdType;
   /**
    * This flag is set only when the listener was registered, so onDestroy unregisters it only in
    * that case.
    */
   private boolean listening = false;
   /**
    * onCreate replaces this with the stored "no_action_delay" value, falling back to
    * defaultNoActionDelay.
    */
   public int noActionDelay = defaultNoActionDelay;
   private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = null;
   SharedPreferences prefs = null;
   public RelativeLayout splashLayout = null;


   /**
    * Both listeners are created once, so the same prefsListener instance is registered in onCreate
    * and unregistered in onDestroy.
    */
   public ADBaseActivity() {
        this.adListener = new AdInitializer(this);
        this.prefsListener = new PrefsChangeListener(this);
    }

   public void onSplashFinish() {
   }

   /**
    * adType keeps defaultAdType until loadAdSwitch reloads it from preferences.
    */
   public final void attachAdListener(AdCallback callback) {
      if(this.adType != 0 && this.adType != -1) {
         AdManager.getInstance(this).showInterstitialAd(callback);
      }

   }

   /**
    * This depends on prefs and bannerContainer, which are set in onCreate. Called earlier, it
    * fails on the null prefs.
    */
   public final void loadAdSwitch() {
      this.adType = this.prefs.getInt("ad_type", defaultAdType);
      Log.d("chicken", "loadSwitch:" + this.adType);
      if(this.adType != 0 && this.adType != -1) {
         AdManager.getInstance(this).addBannerAd(this.bannerContainer, this.adListener);
      }

   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.activityContext = this;
      this.activityContext.getSystemService(LAYOUT_INFLATER_SERVICE);
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.setContentView(R.layout.main);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // These ids must exist in R.layout.main, or the fields stay null.
      this.contentsView = this.findViewById(R.id.contents_main);
      this.splashLayout = this.findViewById(R.id.splash_layout);
      this.bannerContainer = this.findViewById(R.id.banner_adcontainer);
      MobclickAgent.setDebugMode(false);
      MobclickAgent.openActivityDurationTrack(false);
      MobclickAgent.setScenarioType(this.activityContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
      this.prefs = this.getSharedPreferences("config", MODE_PRIVATE);
      this.prefs.getInt("show_extra_ad", defaultExtraAd);
      this.noActionDelay = this.prefs.getInt("no_action_delay", defaultNoActionDelay);
      // A missing key reads as "", so a fresh install registers the listener.
      if(this.prefs.getString("update_package", "").isEmpty()) {
         this.prefs.registerOnSharedPreferenceChangeListener(this.prefsListener);
         this.listening = true;
      }

      // The task starts last, after prefs and the views have been set.
      new StartupTask(this).execute();
   }

   public void onDestroy() {
      super.onDestroy();
      if(this.listening) {
         this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefsListener);
      }

   }

   public void onPause() {
      super.onPause();
      // These calls mirror the page-start and resume calls in onResume.
      MobclickAgent.onPageEnd("Main");
      MobclickAgent.onPause(this.activityContext);
   }

   public void onResume() {
      super.onResume();
      MobclickAgent.onPageStart("Main");
      MobclickAgent.onResume(this.activityContext);
   }
}
