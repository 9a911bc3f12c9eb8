/*
 * Stand-in for the Cocos2d-x script engine, which can't be had here: it logs the script that it
 * is handed.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString: " + value);
    }
}
