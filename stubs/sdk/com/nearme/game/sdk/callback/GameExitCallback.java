// Stand-in for the game-centre SDK's exit callback (a sign-in service no registry serves).
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
