// Stands in for the ads SDK's class cb.
package com.google.android.gms.b;

class cb extends SignalTask {
  cb(bs r, String c, String m, e s, int v, int i) { super(r, c, m); }
}
