// Stand-in for the game-centre SDK (login, real-name check, exit, more games: a sign-in service no
// registry serves). Answers come on the main thread. Login succeeds once the failures a test put
// in loginFailures are used up. The real-name check answers an adult's age, or what a test put in
// verifiedInfo: an age below 1000, else a failure code.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    public static int verifiedInfo = 30;
    public static int loginFailures = 0;

    private static GameCenterSDK instance;

    private final Context context;

    private GameCenterSDK(Context context) {
        this.context = context;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(context);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Context context, final ApiCallback callback) {
        Log.i("gamecenter_stub", "login " + context.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loginFailures > 0) {
                    loginFailures--;
                    callback.onFailure("login failed", -1);
                } else {
                    callback.onSuccess("login success");
                }
            }
        });
    }

    public void doGetVerifiedInfo(final ApiCallback callback) {
        final int answer = verifiedInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer < 1000) {
                    callback.onSuccess(String.valueOf(answer));
                } else {
                    callback.onFailure("real-name check failed", answer);
                }
            }
        });
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void jumpLeisureSubject() {
        Log.i("gamecenter_stub", "more games page opens for " + context.getPackageName());
    }
}
