/*
 * Reports interstitial load results; GdtManager calls it once per map entry.
 */
package com.zallavel.lib_commons;

public interface SfInsertAdListener {
    void onSucceed();

    void onFailed(String msg);
}
