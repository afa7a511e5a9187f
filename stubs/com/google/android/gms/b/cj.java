// Stands in for the ads SDK's class cj.
package com.google.android.gms.b;

class cj extends SignalTask {
  cj(bs r, String c, String m, e s, int v, int i, StackTraceElement[] t) { super(r, c, m, (Object) t); }
}
