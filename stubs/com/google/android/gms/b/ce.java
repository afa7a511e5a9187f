// Stands in for the ads SDK's class ce.
package com.google.android.gms.b;

class ce extends SignalTask {
  ce(bs r, e s) { super(r, "", ""); }
}
