/*
 * Feeds rank rows from a JSONArray of records into a ListView. Each row takes the name, the score
 * and the locale from one record. The score field depends on rankType. The first three positions
 * get medal images, and a flag bitmap is loaded from assets at "country/<locale>.png". setData
 * only swaps the array, so the caller must then call notifyDataSetChanged, as RankLoadTask does.
 */
package com.pelmedex.chicken;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuqian.hens.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RankAdapter
  extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private JSONArray rankData;
  /**
   * Chooses the score field: 0 reads "total", and any other value reads "miniter".
   */
  private int rankType = 0;
  
  public RankAdapter(RankDialog dialog, JSONArray rankData, int rankType, Context context)
  {
    this.rankData = rankData;
    this.rankType = rankType;
    this.inflater = LayoutInflater.from(context);
    this.context = context;
  }
  
  /**
   * Returns null when the asset can't be opened or decoded. That null is passed straight to the
   * flag view.
   */
  private Bitmap loadCountryFlag(String path)
  {
    AssetManager assets = this.context.getResources().getAssets();
    Bitmap image = null;
    try
    {
      InputStream is = assets.open(path);
      image = BitmapFactory.decodeStream(is);
      is.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return image;
  }
  
  /**
   * Returns null for an index out of range or an entry that isn't an object, because the exception
   * is swallowed.
   */
  private JSONObject getRecord(int position)
  {
    JSONObject data = null;
    try
    {
      data = this.rankData.getJSONObject(position);
    }
    catch (Exception ignored) {}
    return data;
  }
  
  public final void setData(JSONArray data)
  {
    this.rankData = data;
  }
  
  public final int getCount()
  {
    // A null array, which happens before the ranking is loaded, counts as an empty list.
    return this.rankData == null ? 0 : this.rankData.length();
  }
  
  public final Object getItem(int position)
  {
    return getRecord(position);
  }
  
  public final long getItemId(int position)
  {
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A fresh row is inflated on every call and convertView is not reused. Positions from 3 on
    // keep whatever the layout sets for the medal image.
    LinearLayout itemView = (LinearLayout)this.inflater.inflate(R.layout.rank_item, null);
    ImageView position_view = itemView.findViewById(R.id.rank_position);
    TextView user_name = itemView.findViewById(R.id.name);
    
    TextView score_view = itemView.findViewById(R.id.score);
    ImageView country_flag = itemView.findViewById(R.id.country);
    
    int score = 0;
    String name = "";
    String locale = "";
    // If data is null, the first getInt throws and is caught. The row then shows an empty name, a
    // score of 0, and the flag path "country/.png".
    JSONObject data = getRecord(position);
    try
    {
      String scoreField = this.rankType == 0 ? "total" : "miniter";
      // The fields are read in order, so a failure partway keeps the values read before it. For
      // example, a record with no "locale" still shows its name and score.
      score = data.getInt(scoreField);
      name = data.getString("name");
      // re-decode the name's Latin-1 characters as UTF-8 bytes
      name = new String(name.getBytes("ISO-8859-1"), "UTF-8");
      locale = data.getString("locale");
    }
    catch (Exception ignored) {}
    user_name.setText(name);
    score_view.setText(String.valueOf(score));
    // Lowercasing maps a locale such as "US" to "country/us.png".
    locale = locale.toLowerCase();
    if (position == 0) {
      position_view.setImageResource(R.drawable.rank1);
    } else if (position == 1) {
      position_view.setImageResource(R.drawable.rank2);
    } else if (position == 2) {
      position_view.setImageResource(R.drawable.rank3);
    }
    String country_path = "country/" + locale + ".png";
    Bitmap img = loadCountryFlag(country_path);
    country_flag.setImageBitmap(img);
    return itemView;
  }
}
