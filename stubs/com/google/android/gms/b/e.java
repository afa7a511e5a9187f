// Stands in for the ads SDK's class e.
package com.google.android.gms.b;

public class e {
  public String b;
  public Long g, h, i, u, v, w, x, y, z;
  public f I;
  public f[] J;
}
