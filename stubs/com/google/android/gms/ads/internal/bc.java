// Stands in for the ads SDK's class bc.
package com.google.android.gms.ads.internal;

import com.google.android.gms.b.fd;

public class bc {
  private static final bc F = new bc();

  public static bc q() { return F; }

  // the timeout (ms) for fd.as; of the Boolean flags only fd.av (the catch-all) is on
  public Object a(fd k) { return k == fd.as ? (Object) 3000L : (Object) (k == fd.av); }
}
