// Shared base of the stand-ins for the ads SDK's signal task classes (bx to cm).
package com.google.android.gms.b;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

abstract class SignalTask implements Callable<Void> {
  private final bs r;
  private final String c, m;
  private final Object[] p;

  SignalTask(bs r, String c, String m, Object... p) { this.r = r; this.c = c; this.m = m; this.p = p; }

  @Override public Void call() throws Exception {
    Method x = r.a(c, m);
    if (x != null) x.invoke(null, p);
    return null;
  }
}
