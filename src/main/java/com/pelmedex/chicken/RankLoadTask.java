/*
 * Downloads the leaderboard over HTTP in the background and parses a JSON body whose "data" object
 * holds "total_rank" and "miniter_rank". These arrays go into RankDialog's static caches.
 * onPostExecute then loads the matching array into the dialog's adapter and shows the dialog, if
 * data arrived and the activity is still alive. Otherwise it clears the activity's
 * rankDialogShowing flag. All errors are only logged, and the result is always null.
 */
package com.pelmedex.chicken;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RankLoadTask
  extends AsyncTask
{
  private RankDialog dialog;
  
  public RankLoadTask(RankDialog dialog)
  {
    this.dialog = dialog;
  }
  
  protected final Object doInBackground(Object[] params)
  {
    HttpURLConnection conn = null;
    BufferedReader reader = null;
    try
    {
      URL url = new URL("http://game.example/rank.php?m=rank");
      conn = (HttpURLConnection)url.openConnection();
      // Both timeouts are 60000 ms, that is 60 seconds.
      conn.setConnectTimeout(60000);
      conn.setReadTimeout(60000);
      conn.setUseCaches(false);
      conn.setRequestMethod("GET");
      conn.connect();
      int code = conn.getResponseCode();
      // A response other than 200 leaves the caches untouched, so onPostExecute takes the else
      // branch while totalRank is still null.
      if (code == HttpURLConnection.HTTP_OK)
      {
        InputStreamReader inputReader = new InputStreamReader(conn.getInputStream());
        reader = new BufferedReader(inputReader);
        
        StringBuilder result = new StringBuilder();
        // readLine drops line breaks, so the lines are joined without them. JSON parsing does not
        // need them.
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
          result.append(line);
        }
        String responseResult = result.toString();
        try
        {
          JSONObject data = new JSONObject(responseResult);
          JSONObject rank = data.getJSONObject("data");
          RankDialog.totalRank = rank.getJSONArray("total_rank");
          // If "miniter_rank" is missing, totalRank has already been set while miniterRank stays
          // as it was.
          RankDialog.miniterRank = rank.getJSONArray("miniter_rank");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // The connection is released whether the request succeeded or threw.
      if (conn != null) {
        conn.disconnect();
      }
      if (reader != null) {
        try
        {
          reader.close();
        }
        catch (IOException ignored) {}
      }
    }
    return null;
  }
  
  protected final void onPostExecute(Object result)
  {
    MainActivity activity = (MainActivity)this.dialog.context;
    // Only totalRank is checked, so a dialog for the other type can be shown with a null array and
    // therefore an empty list.
    if (RankDialog.totalRank != null && !activity.isFinishing() && !activity.isDestroyed())
    {
      JSONArray rankData = this.dialog.rankType == 0 ? RankDialog.totalRank : RankDialog.miniterRank;
      this.dialog.adapter.setData(rankData);
      this.dialog.adapter.notifyDataSetChanged();
      this.dialog.show();
    }
    else
    {
      activity.rankDialogShowing = false;
    }
  }
}
