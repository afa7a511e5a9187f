// Stands in for the ads SDK's class bz.
package com.google.android.gms.b;

class bz extends SignalTask {
  bz(bs r, String c, String m, e s, int v, int i, boolean on) { super(r, c, m); }
}
