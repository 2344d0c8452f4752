/*
 * Writes debug messages to the Android log only when isDebug is true, and it starts false.
 */
package com.unity3d.player;

import android.util.Log;

public class Logger {
    private static String TAG = "adlog";
    private static boolean isDebug = false;

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }
}
