// Stands in for the ads SDK's class ci.
package com.google.android.gms.b;

class ci extends SignalTask {
  ci(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
