// Stands in for the ads SDK's class bo.
package com.google.android.gms.b;

class bo {
  long a;

  bo(String s) { try { a = Long.parseLong(s.trim()); } catch (RuntimeException x) { } }
}
