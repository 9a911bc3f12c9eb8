/*
 * Holds a static warmUp(Context) hook whose body runs no statements.
 */
package com.zenbevio.support;

import android.content.Context;

public class UnityHelper {
    public static void warmUp(Context context){
    }
}
