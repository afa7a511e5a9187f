// Stands in for the ads SDK's class cc.
package com.google.android.gms.b;

class cc extends SignalTask {
  cc(bs r, String c, String m, e s, long t, int v, int i) { super(r, c, m); }
}
