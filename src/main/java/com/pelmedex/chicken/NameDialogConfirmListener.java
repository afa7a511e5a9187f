/*
 * Saves the typed player name when the name prompt's OK button is pressed. It writes the name to
 * the "config" preferences with commit, shows it in the ranking dialog's name view and calls
 * MainActivity.onUserNameChanged. The dialog's context must be a MainActivity, or the cast fails.
 */
package com.pelmedex.chicken;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;

final class NameDialogConfirmListener
  implements DialogInterface.OnClickListener
{
  private EditText input;
  private UserNameClickListener owner;
  
  NameDialogConfirmListener(UserNameClickListener owner, EditText input)
  {
    this.owner = owner;
    this.input = input;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    String name = this.input.getText().toString();
    // Empty input returns before anything is written, so the stored name and the shown name both
    // stay as they were.
    if ((name == null) || (TextUtils.isEmpty(name))) {
      return;
    }
    RankDialog rankDialog = this.owner.dialog;
    SharedPreferences prefs = rankDialog.context.getSharedPreferences("config", Context.MODE_PRIVATE);
    // commit writes to storage before returning, so the new name is saved before the activity is
    // told about the change.
    prefs.edit().putString("user_name", name).commit();
    rankDialog.nameView.setText(name);
    MainActivity activity = (MainActivity)rankDialog.context;
    activity.onUserNameChanged(true);
  }
}
