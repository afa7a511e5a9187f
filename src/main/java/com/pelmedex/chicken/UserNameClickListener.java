/*
 * Opens an AlertDialog with a text field so the player can edit their name. OK hands the field to
 * NameDialogConfirmListener, which saves the text through this object's dialog reference. Cancel
 * dismisses the prompt.
 */
package com.pelmedex.chicken;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.yuqian.hens.R;

final class UserNameClickListener
  implements View.OnClickListener
{
  /**
   * NameDialogConfirmListener reads this field to reach the ranking dialog's context and name
   * view.
   */
  final RankDialog dialog;
  
  UserNameClickListener(RankDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View v)
  {
    EditText input = new EditText(this.dialog.context);
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.dialog.context);
    alertDialog.setTitle(this.dialog.context.getResources().getString(R.string.user_name_dialog_title)).setView(input).setPositiveButton(this.dialog.context.getResources().getString(android.R.string.ok), new NameDialogConfirmListener(this, input)).setNegativeButton(this.dialog.context.getResources().getString(android.R.string.cancel), new NameDialogCancelListener(this));
    
    alertDialog.create().show();
  }
}
