/*
 * Callbacks that follow a rewarded video from load and show to reward or a failure reason.
 */
package com.zallavel.lib_commons;

public interface SfRewardVideoListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdReward();

    void onVideoAdFailed(String msg);
}
