// Stands in for the ads SDK's class f.
package com.google.android.gms.b;

public class f {
  public Long a, b, c, d, e, f, h, i, j, l;
  public int g, k;
}
