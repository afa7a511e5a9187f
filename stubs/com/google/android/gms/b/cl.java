// Stands in for the ads SDK's class cl.
package com.google.android.gms.b;

class cl extends SignalTask {
  cl(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
