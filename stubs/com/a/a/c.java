// Stand-in for the analytics library's scenario type c.
package com.a.a;

public enum c {
    E_UM_NORMAL
}
