/*
 * Static bridge between the game script and PlatformManager: it preloads and shows video,
 * interstitial and banner ads, shows text dialogs and vibrates. It keeps shared static state:
 * appActivity, context and vibrator must be assigned before the methods that use them, and
 * videoMap and insertMap hold ad ids under the key "1", which each preload refills. Work on views
 * is posted to the UI thread through appActivity.runOnUiThread, and reward results reach the
 * script through VideoRewardTask. Through loadFirst, the first banner show loads the banner and
 * each later show displays the cached one.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.util.Log;

import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.UserUtils;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.HashMap;
import java.util.Map;

public class SdkManager {

    /**
     * Must be set before shake is called.
     */
    public static Vibrator vibrator;
    /**
     * Used both to post work to the UI thread and as the Context for toasts and dialogs.
     */
    public static AppActivity appActivity;
    /**
     * Used by showVideoAd to reach the connectivity service; must be set before that call.
     */
    public static Context context;
    /**
     * Ad ids keyed by slot name; the slot "1" is the one that VideoRewardTask shows.
     */
    public static Map<String, String> videoMap = new HashMap<>();
    public static Map<String, String> insertMap = new HashMap<>();
    private static boolean isInitSuccess = false;
    private static boolean isLoadBannerSuccess = false;
    /**
     * True until the first showBanner run, which loads the banner instead of showing a cached one.
     */
    private static boolean loadFirst = true;
    private static int count = 0;

    /**
     * 单机sdk
     */
    public static void initDanJiSDK(Application app) {
        // Called from SfApplication.onCreate; both outcomes are only logged, and nothing retries
        // on failure.
        PlatformManager.initDanJiSDK(app, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---", "---------init DanJiSDK success----- ");
            }

            @Override
            public void onFailed(String s) {
                Log.d("---", "----------init DanJiSDK failed----------- " + s);
            }
        });
    }


    /**
     * 此方法结束接口初始化广告接口
     */
    public static void initSdk() {
        // Both outcomes are only logged, so a failed init gives the caller no signal.
        PlatformManager.initSDK(new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---", "------------init SDK success------------ ");
            }

            @Override
            public void onFailed(String s) {
                Log.d("---", "------------init SDK failed------------ " + s);
            }
        });

    }


    /**
     * below are ad
     **/
    public static void preLoadVideoAd() {
        // Writing key "1" replaces any earlier id there; for example, the fallback id that
        // VideoRewardTask sets on "skip" is put back to this id on the next preload.
        videoMap.put("1", "YOUR_VIDEO_AD_ID");
        initVideoAd(videoMap, false);
    }

    public static void preloadInsertAd() {
        // Same key "1" that showInsertAd shows; 300 and 400 become PlatformManager's posX and
        // posY.
        insertMap.put("1", "YOUR_INSERT_AD_ID");
        initInsertAd(insertMap, 300, 400);
    }

    public static void preloadBanner() {
        /**
         * 初始化Banner广告，
         * 第一个参数：true，广告为初始化广告媒体id 的时候传，如果初始化是广告位id 则传false
         * 第二个参数：true，广告媒体或者广告位置如果需要轮播的时候传，反之传false
         * 第三个参数：广告请求的数量，一般传1即可。（这个参数在广告id是媒体的时候无效）（广告位置id时生效）
         * 第四个参数：两个广告轮播的时间间隔，单位毫秒，一般传3000。（这个参数在广告id是媒体的时候无效）（广告位置id时生效）
         * */
        initBanner();
    }

    public static void initBanner() {
        // Ad-slot mode without rotation: isMedia and isInterval are false, adCount is null,
        // interval is 0 and the position is 350, 80; the callbacks only record the load state.
        PlatformManager.initBanner(false, false, null, 0, 350, 80, new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                isLoadBannerSuccess = true;
            }

            @Override
            public void onBannerFailed(String s) {
                isLoadBannerSuccess = false;
            }

            @Override
            public void onBannerClosed() {
            }
        });
    }

    /**
     * @param insertMap  广告id
     * @param right      插屏广告右边边距
     * @param bottom     插屏广告底边边距
     */
    public static void initInsertAd(Map<String, String> insertMap, float right, float bottom) {
        PlatformManager.initInsertAd(insertMap, right, bottom, new SfAdInitListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    /**
     * 初始化视频广告
     * preLoadVideoAd() 此方法中调用，预先缓存视频
     */
    public static void initVideoAd(Map<String, String> videoMap, boolean isRV) {
        PlatformManager.initVideoAd(videoMap, isRV);
    }

    /**
     * 视频广告
     * js中调用
     */
    public static void showVideoAd(String funName, final String hybridCmd) {
        // getActiveNetworkInfo returns null when no network is active, which the null check below
        // treats as offline.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // When connected, the reward task runs on the UI thread; otherwise, with no network or a
        // network not yet connected, only the error toast is shown.
        appActivity.runOnUiThread(network != null && network.isConnected() ? new VideoRewardTask(funName) : new NetworkErrorToast());
    }

    /**
     * 悬浮窗式图标广告
     *
     * @param id 用于初始化广告id使用
     */
    public static void initIconAd(String id) {
        PlatformManager.initIconAd(id);

    }

    /**
     * 显示悬浮窗图标式广告
     * 显示在屏幕的上方
     *
     * @param id 用于初始化广告id使用
     */
    public static void showIconAd(String id, int x, int y) {
        // The position is computed here: x is the screen width minus 100 and y is 0, so a screen
        // 1080 wide gives x = 980 at the top edge.
        PlatformManager.showIconAd(id, HeightAndWidthUtil.screenWidth - 100, 0);
    }

    public static void hideIconAd(String id) {
        PlatformManager.hideIconAd(id);
    }


    /**
     * 显示Banner广告
     */
    public static void showBanner() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked and cleared inside the posted runnable, so it is read and written only
                // on the UI thread.
                if (loadFirst) {
                    loadFirst = false;
                    PlatformManager.loadBanner();
                } else {
                    // Posts another runnable, so the cached banner is shown one UI-thread turn
                    // later.
                    showExistBanner();
                }
            }
        });
    }

    /**
     * 显示已经缓存好的banner
     */
    public static void showExistBanner() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showExistBanner();
            }
        });
    }

    /**
     * 显示插屏广告
     */
    public static void showInsertAd(String funName) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the interstitial in slot "1", then preloads the next one at once so the
                // following call has an ad ready.
                PlatformManager.showInsertAd("1");
                preloadInsertAd();

            }
        });
    }


    /**
     * 隐藏Banner广告
     */
    public static void hideBanner() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.hideBanner();
            }
        });
    }

    /**
     * 显示客服邮箱
     */
    public static void showKeFu() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same asset name goes to initAssets and then to showUserPrivate, which
                // displays it under the given title.
                UserUtils.initAssets(appActivity, "kefu.txt");
                UserUtils.showUserPrivate(appActivity, "kefu.txt", "客服邮箱");
            }
        });
    }

    /**
     * 显示隐私政策
     */
    public static void showUserProxy() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserUtils.initAssets(appActivity, "yszc.txt");
                UserUtils.showUserPrivate(appActivity, "yszc.txt", "隐私政策");
            }
        });
    }


    /**
     * 触发震动
     *
     * @param type 长短震动   1 长振   0或者其他是短震动
     */
    public static void shake(int type) {
        // A type of 1 gives a 300 ms vibration; any other value, including 0, gives 120 ms.
        vibrator.vibrate(type == 1 ? 300 : 120);
    }


}
