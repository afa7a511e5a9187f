// Stands in for the ads SDK's class bv.
package com.google.android.gms.b;

public class bv {
  public Long a, b, c, d, e, f, i, j, k;

  public bv(String s) {
    Long[] v = new Long[9];
    String[] p = s == null ? new String[0] : s.split(",");
    for (int n = 0; n < p.length && n < 9; n++) {
      try { v[n] = Long.valueOf(p[n].trim()); } catch (NumberFormatException x) { }
    }
    a = v[0]; b = v[1]; c = v[2]; d = v[3]; e = v[4]; f = v[5]; i = v[6]; j = v[7]; k = v[8];
  }
}
