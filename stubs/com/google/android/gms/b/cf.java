// Stands in for the ads SDK's class cf.
package com.google.android.gms.b;

class cf extends SignalTask {
  cf(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
