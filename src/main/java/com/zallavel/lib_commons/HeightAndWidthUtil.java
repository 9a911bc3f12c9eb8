/*
 * Exposes the system display's width in pixels, read once when the class is first loaded.
 */
package com.zallavel.lib_commons;

import android.content.res.Resources;

public class HeightAndWidthUtil {
    /**
     * 屏幕宽度，单位像素
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
