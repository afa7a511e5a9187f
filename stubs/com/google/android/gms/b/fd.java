// Stands in for the ads SDK's class fd.
package com.google.android.gms.b;

public enum fd { as, au, av, aw, ax, ay, az, aA, aB, aC }
