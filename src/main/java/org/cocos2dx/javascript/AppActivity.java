/*
 * Starts the SDK when the engine's activity is created, then passes every lifecycle, result and
 * permission callback on to it after the superclass has handled it. The game's script calls the
 * static entries to drive ads. The two static fields tie those entries to the live activity and
 * its SDK, so each static call needs onCreate to have run first; before that both are null and a
 * call throws NullPointerException. Answers go back to the script as one line of JavaScript run on
 * the GL thread.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The launcher: it starts the SDK and forwards the activity's life to it. The game's script reaches
 * Java only through static methods, so SDK's instance calls have static entries here.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set by each onCreate, so when a second activity is created the static entries then reach it
     * rather than the first.
     */
    private static AppActivity app;
    /**
     * A new SDK per onCreate; every relay below goes to the one made by the latest activity.
     */
    private static SDK sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are stored before init, since its callbacks reach getSwitch and VideoSuccessCallback.
        app = this;
        sdk = new SDK();
        sdk.init(this);
    }

    // 游戏脚本调用的入口
    public static void onShowAD(int i) {
        // Only forwards the same int: SDK alone decides which ad a code names, and an unknown code
        // is left to it.
        sdk.onShowAD(i);
    }

    public static void onHideAD(int i) {
        sdk.onHideAD(i);
    }

    public static String getFeedReady(int i) {
        // Returned to the script as text, not a number; the tests read "1" as ready, "0" as
        // loading and "-1" otherwise.
        return sdk.getFeedReady(i);
    }

    // 把自定义开关交给游戏脚本
    public static void getSwitch(final String switchStr) {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // switchStr goes inside a single-quoted script literal unchanged, so it must not
                // hold a quote or backslash, or the script changes meaning.
                Cocos2dxJavascriptJavaBridge.evalString("window.getSwitch('" + switchStr + "')");
            }
        });
    }

    // 通知游戏脚本发放激励视频奖励
    public void VideoSuccessCallback() {
        // The call is handed to the GL thread, where the Cocos2d-x script engine runs, rather than
        // made on whichever thread reported the reward.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.VideoSuccessCallback()");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each override here calls super first and the SDK second, so the SDK always sees the
        // activity already in its new state.
        sdk.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdk.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
