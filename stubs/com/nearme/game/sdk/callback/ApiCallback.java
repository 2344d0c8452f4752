// Stand-in for the game-center login SDK, which cannot be had here: the login's answer.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String json);

    void onFailure(String msg, int code);
}
