// Stands in for the ads SDK's class bw.
package com.google.android.gms.b;

class bw {
  static String a(Throwable t) { return String.valueOf(t); }
}
