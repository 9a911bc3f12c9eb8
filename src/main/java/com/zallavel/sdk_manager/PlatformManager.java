/*
 * Static facade that routes every ad, login and lifecycle call from the game layer to one
 * platform-specific PlatformCommon implementation. getInstance chooses the implementation class
 * from sfAdConfig.currentPlatform, builds it once by reflection and caches it in _instance. Each
 * wrapper passes the shared static activity, viewGroup or sfAdConfig along, so the host must
 * assign these before the calls that use them. Wrappers that take a listener hand the
 * implementation an anonymous listener that forwards each callback to the caller's listener
 * unchanged.
 */
package com.zallavel.sdk_manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class PlatformManager {
    /**
     * Built lazily by getInstance; if creation fails it stays null and the next getInstance call
     * tries again.
     */
    private static  PlatformCommon _instance; //接口实例
    /**
     * Activity handed to most platform calls; it must be assigned before those calls or the
     * implementation receives null.
     */
    public static  Activity activity;
    /**
     * Container passed to initSDK, initBanner, initInsertAd and loadBanner for placing ad views.
     */
    public static ViewGroup viewGroup;
    /**
     * Must be non-null before the first call of any wrapper, because getInstance switches on its
     * currentPlatform field.
     */
    public static SfAdConfig sfAdConfig;

    /**
     * Synchronized so that concurrent first calls create only one implementation instance.
     */
    private synchronized static PlatformCommon getInstance() {
        if(_instance == null){
            // Each platform value maps to one fully qualified class name, for example BYTEDANCE
            // maps to the GdtManager class.
            switch (sfAdConfig.currentPlatform){
                case _233:
                    _instance = getPlatformCommon("com.zallavel.lib_233_sdk.Platform233Manager");
                    break;
                case _4399:
                    _instance = getPlatformCommon("com.zallavel.lib_4399_sdk.Platform4399Manager");
                    break;
                case XIAOMI:
                    _instance = getPlatformCommon("com.zallavel.lib_xiaomi_sdk.XiaoMiManager");
                    break;
                case VIVO:
                    _instance = getPlatformCommon("com.zallavel.lib_vivo_sdk.VivoManager");
                    break;
                case OPPO:
                    _instance = getPlatformCommon("com.zallavel.lib_oppo_sdk.OppoManager");
                    break;
                case BYTEDANCE:
                    _instance = getPlatformCommon("com.zallavel.lib_gdt_sdk.GdtManager");
                    break;
                // Any other platform value leaves _instance null, and getInstance returns it as
                // is.
                default:
                    break;
            }
        }
        return _instance;
    }

    /**
     * 初始化sdk
     */
    public static void initSDK(final SfAdInitListener sfAdInitListener) {
        // The implementation gets the shared container, config and activity, and the wrapper
        // relays both success and failure.
        getInstance().initSDK(viewGroup, sfAdConfig, activity, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                sfAdInitListener.onSucceed();
            }

            @Override
            public void onFailed(String msg) {
                sfAdInitListener.onFailed(msg);
            }
        });
    }

    /**
     * 初始化bannaer广告
     * @param isMedia 是否是媒体，即费控制台添加的是媒体位置id，还是广告位置id
     * @param isInterval 是否轮播广告
     * @param adCount 请求广告的数量 （广告为媒体的时候，此参数无效，该参数只是用来控制是否轮播请求广告的）
     * @param interval 间隔时间 （广告为媒体的时候，此参数无效，该参数只是用来控制是否轮播请求广告的）
     */
    public static void initBanner(boolean isMedia, boolean isInterval, Integer adCount, Integer interval, float posX, float posY, final SfBannerListener sfBannerListener) {
        // The banner id comes from sfAdConfig.bannerId, not from a parameter; adCount and interval
        // are boxed, so callers may pass null, as SdkManager does for adCount.
        getInstance().initBanner(viewGroup,sfAdConfig.bannerId, isMedia, isInterval,adCount,interval,posX, posY, activity,new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                sfBannerListener.onBannerLoaded();
            }

            @Override
            public void onBannerFailed(String msg) {
                sfBannerListener.onBannerFailed(msg);
            }

            @Override
            public void onBannerClosed() {
                sfBannerListener.onBannerClosed();
            }
        });
    }


    /**
     * 初始化插屏广告
     */
    public static void initInsertAd(Map<String, String> insertMap, float posX, float posY, final SfAdInitListener sfAdInitListener) {
        // Adapts the caller's SfAdInitListener to the SfInsertAdListener type that the
        // implementation expects, forwarding both outcomes.
        getInstance().initInsertAd(viewGroup,insertMap, posX, posY,activity,new SfInsertAdListener() {
            @Override
            public void onSucceed() {
                sfAdInitListener.onSucceed();
            }

            @Override
            public void onFailed(String msg) {
                sfAdInitListener.onFailed(msg);
            }
        });
    }

    /**
     * 加载视频广告
     */
    public static void initVideoAd(Map<String, String> videoMap, boolean isRV) {
        // The position arguments are fixed at 0 and 0 for video ads.
        getInstance().initVideoAd(activity,videoMap, 0,0, isRV);
    }

    /**
     * 显示视频广告
     */
    public static void showVideoAd(String videoId, final SfRewardVideoListener sfRewardVideoListener) {
        // All four video callbacks, including the reward, are relayed to the caller's listener.
        getInstance().showVideoAd(activity,videoId,new SfRewardVideoListener() {
            @Override
            public void onVideoAdLoaded() {
                sfRewardVideoListener.onVideoAdLoaded();
            }

            @Override
            public void onVideoAdShow() {
                sfRewardVideoListener.onVideoAdShow();
            }

            @Override
            public void onVideoAdReward() {
                sfRewardVideoListener.onVideoAdReward();
            }

            @Override
            public void onVideoAdFailed(String msg) {
                sfRewardVideoListener.onVideoAdFailed(msg);
            }
        });
    }

    /**
     * 销毁广告
     */
    public static void destroyAd() {
        getInstance().destroyAd();
    }
    /**
     * 加载banner
     */
    public static void loadBanner() {
        // Loads the banner into the shared viewGroup; SdkManager calls this only on its first
        // showBanner.
        getInstance().loadBanner(activity,viewGroup);
    }

    /**
     * 显示已经缓存的banner
     */
    public static void showExistBanner() {
        getInstance().showExistBanner();
    }
    /**
     * 显示插屏广告
     * @param insertAdId 插屏广告id
     */
    public static void showInsertAd(String insertAdId) {
        getInstance().showInsertAd(activity, insertAdId);
    }
    /**
     * 隐藏banner广告
     */
    public static void hideBanner() {
        getInstance().hideBanner();
    }

    /**
     * 通过反射创建平台实现类
     * @param className 平台实现类的完整类名
     */
    private static PlatformCommon getPlatformCommon(String className) {
        try {
            // Loads the class by its fully qualified name, so the platform library must be
            // packaged with the app.
            Class<?> aClass = Class.forName(className);
            // getConstructor finds only a public no-argument constructor, which each
            // implementation class must declare.
            return (PlatformCommon)aClass.getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            // Each reflection failure is logged under the "error" tag and falls through to the
            // null return.
            Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e("error", "--------NoSuchMethodException--------"+e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("error", "--------IllegalAccessException--------"+e.getMessage());
        } catch (InstantiationException e) {
            Log.e("error", "--------InstantiationException--------"+e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("error", "--------InvocationTargetException-----"+e.getMessage());
        }
        return null;
    }


    /**
     *初始化单机SDK
     */
    public static void initDanJiSDK(Application application, final SfAdInitListener sfAdInitListener) {
        // Takes an Application instead of the shared activity, so it can run from
        // Application.onCreate before any activity exists, provided sfAdConfig is already set.
        getInstance().initDanJiSdk(application, sfAdConfig, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                sfAdInitListener.onSucceed();
            }

            @Override
            public void onFailed(String msg) {
                sfAdInitListener.onFailed(msg);
            }
        });
    }

    /**
     * 请求悬浮窗口权限和申请权限
     */
    public static void requestPermission() {
        getInstance().requestPermission(activity);
    }
    /**
     * 登录接口
     */
    public static void login(Context mContext) {
        getInstance().Login(mContext);
    }
    /**
     * 销毁接口
     */
    public static void onDestroy() {
        // Forwards to the implementation's onDestory with the shared activity.
        getInstance().onDestory(activity);
    }

    /**
     * 跳转闲聊互动
     */
    public static void jumpLeisureSubject() {
        getInstance().jumpLeisureSubject();
    }
    /**
     * 获取用户实名信息
     */
    public static void GetVerifiedInfo() {
        getInstance().GetVerifiedInfo();
    }

    /**
     * 退出游戏
     */
    public static void exit() {
        getInstance().exit(activity);
    }


    /**
     * 初始化悬浮性icon广告
     */
    public static void initIconAd(String adId) {
        getInstance().initFloatIconAd(activity,adId);
    }


    /**
     * 显示悬浮窗式icon广告
     */
    public static void showIconAd(String adId,int x, int y) {
        // The coordinates pass through unchanged; SdkManager computes them before calling.
        getInstance().showFloatIconAd(activity, adId, x, y);
    }




    /**
     * 关闭悬浮性icon广告
     */
    public static void hideIconAd(String adId) {
        getInstance().hideFloatIconAd(adId);
    }
}
