// Stands in for the ads SDK's class by.
package com.google.android.gms.b;

class by extends SignalTask {
  by(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
