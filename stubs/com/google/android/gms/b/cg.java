// Stands in for the ads SDK's class cg.
package com.google.android.gms.b;

class cg extends SignalTask {
  cg(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
