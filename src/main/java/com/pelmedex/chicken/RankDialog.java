/*
 * Shows the leaderboard in a titleless dialog. The list data comes from two static arrays shared
 * with RankLoadTask. When no ranking is cached yet, the constructor starts that task, and the task
 * fills the adapter and shows the dialog once data arrives. The dialog also shows the stored
 * player name, and tapping the user area opens the name editor.
 */
package com.pelmedex.chicken;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuqian.hens.R;

import org.json.JSONArray;

public final class RankDialog
  extends Dialog
{
  /**
   * These static caches are filled by RankLoadTask and reused by every later dialog, with no
   * refresh once set.
   */
  public static JSONArray miniterRank = null;
  public static JSONArray totalRank = null;
  private ImageView closeButton = null;
  /**
   * The fields without an access modifier are read by the listeners and the task, which reach back
   * into this dialog.
   */
  Context context;
  TextView nameView;
  RankAdapter adapter;
  int rankType = 0;
  private ListView rankList;
  private LinearLayout userCenter;
  
  public RankDialog(Context context, int rankType)
  {
    super(context);
    this.context = context;
    this.rankType = rankType;
    // A download starts only when totalRank is still null. Until it finishes, the adapter below
    // holds null and shows an empty list.
    if (totalRank == null)
    {
      // The task's onPostExecute reads adapter, which is assigned further down in this
      // constructor.
      RankLoadTask loadTask = new RankLoadTask(this);
      loadTask.execute(new String[] { "" });
    }
    super.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.getWindow().setBackgroundDrawableResource(R.drawable.setting_bg);
    super.setContentView(R.layout.rank_dialog);
    
    this.closeButton = super.findViewById(R.id.dialog_close);
    this.closeButton.setOnClickListener(new DismissClickListener(this));
    
    this.rankList = super.findViewById(R.id.list);
    // A rankType of 0 shows the total ranking, and any other value shows the other array.
    JSONArray rankData = this.rankType == 0 ? totalRank : miniterRank;
    this.adapter = new RankAdapter(this, rankData, this.rankType, context);
    this.rankList.setAdapter(this.adapter);
    
    this.nameView = super.findViewById(R.id.name);
    SharedPreferences prefs = this.context.getSharedPreferences("config", Context.MODE_PRIVATE);
    // "player" is shown when no name has been saved yet.
    String name = prefs.getString("user_name", "player");
    this.nameView.setText(name);
    
    TextView title = super.findViewById(R.id.title);
    if (this.rankType != 0) {
      title.setText(R.string.rank_title);
    }
    this.userCenter = super.findViewById(R.id.user_center);
    this.userCenter.setOnClickListener(new UserNameClickListener(this));
  }
}
