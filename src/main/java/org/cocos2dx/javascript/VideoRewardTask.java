/*
 * Runnable that shows the rewarded video in slot "1". On reward it preloads the next video and
 * calls the script function named funName on the Cocos GL thread. On failure it maps the
 * platform's failure code to a toast message, and for "skip" it also switches slot "1" to a second
 * ad id and reloads.
 */
package org.cocos2dx.javascript;

import android.widget.Toast;

import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.sdk_manager.PlatformManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class VideoRewardTask implements Runnable {

    /**
     * Name of a global script function that is called as funName + "()"; for example, "onReward"
     * is run as "onReward()".
     */
    final String funName;

    VideoRewardTask(String funName) {
        this.funName = funName;
    }

    @Override
    public void run() {
        PlatformManager.showVideoAd("1", new SfRewardVideoListener() {
            @Override
            public void onVideoAdLoaded() {

            }

            @Override
            public void onVideoAdShow() {

            }

            @Override
            public void onVideoAdReward() {
                // Refills slot "1" before notifying the script, so the next showVideoAd has a
                // video loading.
                SdkManager.preLoadVideoAd();
                // The script call runs on the Cocos GL thread rather than on the thread that
                // delivered the ad callback.
                SdkManager.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(funName + "()");
                    }
                });

            }

            @Override
            public void onVideoAdFailed(String msg) {
                // Default text for any failure code not matched below.
                String showMsg = "当前暂无广告，请稍后再试";
                if("onFrequency".equals(msg)){
                    showMsg = "请求广告频繁，请稍后再试";
                }else if("noNet".equals(msg)){
                    showMsg = "当前网络异常";
                }else if("skip".equals(msg)){
                    // For "skip", slot "1" gets a second ad id and is reloaded, yet the default
                    // toast text is still used.
                    SdkManager.videoMap.put("1", "YOUR_VIDEO_AD_ID_2");
                    SdkManager.initVideoAd(SdkManager.videoMap, false);
                }
                // A toast is shown for every failure, including "skip".
                Toast.makeText(SdkManager.appActivity, showMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
