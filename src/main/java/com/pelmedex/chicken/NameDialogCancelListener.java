/*
 * Handles the Cancel button of the player-name prompt by dismissing that prompt, without saving
 * anything.
 */
package com.pelmedex.chicken;

import android.content.DialogInterface;

final class NameDialogCancelListener
  implements DialogInterface.OnClickListener
{
  NameDialogCancelListener(UserNameClickListener owner) {}
  
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
