// Stands in for the ads SDK's class bn.
package com.google.android.gms.b;

public class bn extends Exception {
  public bn() { }
  public bn(Throwable cause) { super(cause); }
}
