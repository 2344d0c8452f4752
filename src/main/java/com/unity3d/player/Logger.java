package com.unity3d.player;

import android.util.Log;

public class Logger {
    private static String TAG = "adlog";
    private static boolean isDebug = false;

    public static void d(String TAG) {
        if (isDebug) {
            // The parameter shadows the field: Logger.TAG is the tag, the argument the message.
            Log.d(Logger.TAG, TAG);
        }
    }
}
