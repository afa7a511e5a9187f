/*
 * Runs once at application start. It parses a fixed timestamp string, compares it with the current
 * time and reads the stored ad type. It only writes a debug log line when that moment has passed
 * and the ad type is -1.
 */
package com.pelmedex.common;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainApplication extends Application {
    public void onCreate() {
        super.onCreate();
        String removeDateStr = "2017-06-22 11:31:11";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date removeDate = null;
        try {
            removeDate = sdf.parse(removeDateStr);
        } catch(Exception e) {
            e.printStackTrace();
        }
        Date todayDate = new Date();
        SharedPreferences prefs = this.getSharedPreferences("config",MODE_PRIVATE);
        int adType = prefs.getInt("ad_type",ADBaseActivity.defaultAdType);
        // If parsing fails, removeDate stays null and the check is skipped. The stored ad type is
        // never changed here.
        if(removeDate != null && removeDate.before(todayDate) && adType == -1){
            Log.d("sampledev","match change defalut type");
        }
    }
}
