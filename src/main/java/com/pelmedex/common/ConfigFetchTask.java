/*
 * Downloads a JSON ad configuration from the URL passed as the first execute argument and copies
 * it into the "config" SharedPreferences, at most once per 24 hours. The last-check time lives in
 * those same preferences and gates each run. ad_type is required and is also written into the
 * ADBaseActivity's adType field. Every other key is copied only when present. Network and parse
 * errors are printed or swallowed, and earlier cached values for keys not rewritten stay in place.
 */
package com.pelmedex.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFetchTask extends AsyncTask<String, Void, Void> {
	/**
	 * Supplies the preferences and the adType field that a successful fetch updates.
	 */
	private ADBaseActivity activity;

	public ConfigFetchTask(ADBaseActivity activity) {super(); this.activity = activity; }

    @Override
    protected final Void doInBackground(String... params) {

        long now = System.currentTimeMillis();
        // Example: last check at 1,000 ms and now at 50,000,000 ms gives a gap below 86,400,000,
        // so the method returns without fetching.
        final int msOneDay = 24*3600*1000;//86400000

        SharedPreferences preferences= activity.getSharedPreferences("config", Context.MODE_PRIVATE);

        // Defaults to 0 when no check has been stored yet, so the gap exceeds a day and the fetch
        // proceeds.
        long lastModified = preferences.getLong("LastCheckTimestamp", 0);

        if (now - lastModified < msOneDay)
            return null;

        Log.d("ADBaseActivity", "MyAsyncTask doInBackground:");

        SharedPreferences.Editor edit = preferences.edit();
        // The new timestamp is staged before any network work and committed at the end even when
        // the fetch fails, so a failed attempt also waits a full day before retrying.
        edit.putLong("LastCheckTimestamp", now);
        String json;
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            // An empty params array throws here; the generic catch swallows it, and the staged
            // timestamp is still committed.
            URL url = new URL(params[0]);
            urlConnection = (HttpURLConnection)url.openConnection();
            // Connecting and reading may each block this background thread for up to 60 seconds.
            urlConnection.setConnectTimeout(60 * 1000);
            urlConnection.setReadTimeout(60 * 1000);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();


            final int responseCode = urlConnection.getResponseCode();
            // Any status other than 200 skips parsing, but the timestamp is still committed.
            if(responseCode == HttpURLConnection.HTTP_OK){
                InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());
                // Load the results into a StringBuilder
                reader = new BufferedReader(in);
                StringBuilder buff = new StringBuilder();
                // Lines are joined without their line breaks, which does not change the meaning of
                // the JSON.
                String line = reader.readLine();
                while(line!=null){
                    buff.append(line);
                    line = reader.readLine();
                }

                json = buff.toString();
                try {
                    JSONObject jObj = new JSONObject(json);
                    // ad_type is mandatory. If it is missing or not numeric, getInt throws and
                    // none of the optional keys below are stored, though adType keeps its earlier
                    // value.
                    activity.adType = jObj.getInt("ad_type");
                    edit.putInt("ad_type", activity.adType);
                    // Stores ad_type and the staged timestamp at once; the optional keys below
                    // wait for the final commit.
                    edit.commit();
                    Log.d("ADBaseActivity", "getSwitch:" + activity.adType);

                    if(jObj.has("ad_type_1")) {
                        edit.putInt("ad_type_1", jObj.getInt("ad_type_1"));
                    }
                    if(jObj.has("ad_mode_banner")) {
                        edit.putInt("ad_mode_banner", jObj.getInt("ad_mode_banner"));
                    }
                    if(jObj.has("ad_mode_int")) {
                        edit.putInt("ad_mode_int", jObj.getInt("ad_mode_int"));
                    }
                    if(jObj.has("ad_type_int")) {
                        edit.putInt("ad_type_int", jObj.getInt("ad_type_int"));
                    }
                    if(jObj.has("ad_type_int_1")) {
                        edit.putInt("ad_type_int_1", jObj.getInt("ad_type_int_1"));
                    }
                    if(jObj.has("ad_mode_splash")) {
                        edit.putInt("ad_mode_splash", jObj.getInt("ad_mode_splash"));
                    }
                    if(jObj.has("ad_type_splash")) {
                        edit.putInt("ad_type_splash", jObj.getInt("ad_type_splash"));
                    }

                    if(jObj.has("admob_banner_id")) {
                        edit.putString("admob_banner_id", jObj.getString("admob_banner_id"));
                    }
                    if(jObj.has("admob_int_id")) {
                        edit.putString("admob_int_id", jObj.getString("admob_int_id"));
                    }
                    if(jObj.has("fb_banner_id")) {
                        edit.putString("fb_banner_id", jObj.getString("fb_banner_id"));
                    }
                    if(jObj.has("fb_int_id")) {
                        edit.putString("fb_int_id", jObj.getString("fb_int_id"));
                    }
                    // The bd_*_id keys are read only when bd_app_key is present; without it they
                    // are ignored even if the JSON has them.
                    if(jObj.has("bd_app_key")) {
                        edit.putString("bd_app_key", jObj.getString("bd_app_key"));

                        if(jObj.has("bd_banner_id")) {
                            edit.putString("bd_banner_id", jObj.getString("bd_banner_id"));
                        }
                        if(jObj.has("bd_int_id")) {
                            edit.putString("bd_int_id", jObj.getString("bd_int_id"));
                        }
                        if(jObj.has("bd_splash_id")) {
                            edit.putString("bd_splash_id", jObj.getString("bd_splash_id"));
                        }
                    }
                    // Same rule as above: the qq_*_id keys are stored only together with
                    // qq_app_key.
                    if(jObj.has("qq_app_key")) {
                        edit.putString("qq_app_key", jObj.getString("qq_app_key"));
                        if(jObj.has("qq_banner_id")) {
                            edit.putString("qq_banner_id", jObj.getString("qq_banner_id"));
                        }
                        if(jObj.has("qq_int_id")) {
                            edit.putString("qq_int_id", jObj.getString("qq_int_id"));
                        }
                        if(jObj.has("qq_splash_id")) {
                            edit.putString("qq_splash_id", jObj.getString("qq_splash_id"));
                        }
                    }
                    if(jObj.has("update_package")) {
                        edit.putString("update_package", jObj.getString("update_package"));
                    }

                } catch (JSONException e) {
                    // Keys staged before the parse error, and the timestamp, are still committed
                    // below.
                    System.out.println("Json parse error");
                    e.printStackTrace();
                }
            }
            else {
                Log.d("ADBaseActivity", "MyAsyncTask doInBackground: fetch failed");
            }

        } catch (Exception e) {

        } finally {
            // Runs on every path, including failures that were swallowed, so the connection and
            // stream are always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {

                }
            }
        }

        // Commits what was staged: always the timestamp, plus any keys read before a failure.
        edit.commit();

        return null;
    }

    /**
     * Results reach the rest of the app only through the preferences and adType.
     */
    @Override
    protected final void onPostExecute(Void result) {}
}
