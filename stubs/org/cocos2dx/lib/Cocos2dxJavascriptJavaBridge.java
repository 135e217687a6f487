// Stand-in for the Cocos2d-x engine's script bridge (not rebuilt): it logs the script that the
// engine would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        // Only logs the text; in Cocos2d-x this is a native call that runs it in the JavaScript
        // engine.
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
