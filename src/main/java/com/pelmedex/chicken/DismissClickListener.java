/*
 * Closes the ranking dialog when its close control is tapped, by calling dismiss on the dialog
 * passed in.
 */
package com.pelmedex.chicken;

import android.view.View;

final class DismissClickListener
  implements View.OnClickListener
{
  private RankDialog dialog;
  
  DismissClickListener(RankDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
