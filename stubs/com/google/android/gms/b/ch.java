// Stands in for the ads SDK's class ch.
package com.google.android.gms.b;

class ch extends SignalTask {
  ch(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
