// Stands in for the ads SDK's class cm.
package com.google.android.gms.b;

class cm extends SignalTask {
  cm(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
