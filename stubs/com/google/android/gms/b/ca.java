// Stands in for the ads SDK's class ca.
package com.google.android.gms.b;

class ca extends SignalTask {
  ca(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
