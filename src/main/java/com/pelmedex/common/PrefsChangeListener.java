package com.pelmedex.common;

import android.content.SharedPreferences;

final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   private ADBaseActivity activity;

    PrefsChangeListener(ADBaseActivity activity) {
       this.activity = activity;
    }

   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      if(key == "update_package") {
         ((ADBaseActivity)this.activity).prefs.getString("update_package", "").isEmpty();
      }
   }
}
