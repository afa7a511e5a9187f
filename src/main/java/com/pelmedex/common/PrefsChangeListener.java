/*
 * Watches the "config" preferences that ADBaseActivity registers it with. It reacts only to the
 * "update_package" key, reading that value back from the activity's preferences.
 */
package com.pelmedex.common;

import android.content.SharedPreferences;

final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   private ADBaseActivity activity;

    PrefsChangeListener(ADBaseActivity activity) {
       this.activity = activity;
    }

   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      if("update_package".equals(key)) {
         this.activity.prefs.getString("update_package", "").isEmpty();
      }
   }
}
