// Stands in for the ads SDK's class ck.
package com.google.android.gms.b;

class ck extends SignalTask {
  ck(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
