// Stand-in for the game-centre SDK's result callback (a sign-in service no registry serves).
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String msg, int code);
}
