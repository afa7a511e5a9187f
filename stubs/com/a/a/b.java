// Stand-in for the analytics library's class b: each call is logged and nothing is sent.
package com.a.a;

import android.content.Context;
import android.util.Log;

public class b {
    private static final String TAG = "analytics";

    public static void a(boolean enabled) { Log.d(TAG, "a " + enabled); }

    public static void b(boolean enabled) { Log.d(TAG, "b " + enabled); }

    public static void a(Context context, c scenario) { Log.d(TAG, "scenario " + scenario); }

    public static void a(Context context, String event) { Log.d(TAG, "event " + event); }

    public static void a(String page) { Log.d(TAG, "page start " + page); }

    public static void b(String page) { Log.d(TAG, "page end " + page); }

    public static void a(Context context) { Log.d(TAG, "session pause"); }

    public static void b(Context context) { Log.d(TAG, "session resume"); }
}
