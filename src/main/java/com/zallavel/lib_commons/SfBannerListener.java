/*
 * Callbacks for a banner's load result and for its closing.
 */
package com.zallavel.lib_commons;

public interface SfBannerListener {
    void onBannerLoaded();

    void onBannerFailed(String msg);

    void onBannerClosed();
}
