// Stand-in for Unity's engine view, which cannot be had here: a plain FrameLayout that logs the
// messages the game's scripts would receive.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
    }

    /**
     * Only logs; Unity calls the method on that GameObject.
     */
    public static void UnitySendMessage(String object, String method, String arg) {
        Log.i("UnityPlayer", "UnitySendMessage " + object + "." + method + "(\"" + arg + "\")");
    }
}
