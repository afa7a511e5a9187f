// Stands in for the ads SDK's class bx.
package com.google.android.gms.b;

class bx extends SignalTask {
  bx(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
