// Stands in for the ads SDK's class al.
package com.google.android.gms.b;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class al {
  protected MotionEvent a;
  protected List<MotionEvent> b = new ArrayList<>();
  protected long c, d, e, f, g, h, i;
  protected boolean j;
  protected DisplayMetrics k;

  protected al(Context context) { k = context.getResources().getDisplayMetrics(); }

  protected abstract long a(StackTraceElement[] stackTrace) throws bn;
  protected abstract e a(Context context, View view);
  protected abstract bv b(MotionEvent motionEvent) throws bn;
  protected abstract e b(Context context);
}
