/*
 * Defines the operations each ad platform implementation provides: SDK startup, banner,
 * interstitial, video and floating-icon ads, teardown, permissions, and account and exit hooks.
 * Each ad type is loaded by an init method and displayed by a show method. Load and play results
 * come back through the Sf listener callbacks, not through return values. In GdtManager, showing
 * an interstitial or video uses up its loaded entry, so each load backs one play.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * 每个广告平台实现此接口，PlatformManager 通过类名创建实现类
 */
public interface PlatformCommon {
    void initSDK(ViewGroup viewGroup, SfAdConfig sfAdConfig, Activity activity, SfAdInitListener sfAdInitListener);

    void initDanJiSdk(Application application, SfAdConfig sfAdConfig, SfAdInitListener sfAdInitListener);

    void initBanner(ViewGroup viewGroup, String bannerId, boolean isMedia, boolean isInterval, Integer adCount, Integer interval, float posX, float posY, Activity activity, SfBannerListener sfBannerListener);

    void loadBanner(Activity activity, ViewGroup viewGroup);

    void showExistBanner();

    void hideBanner();

    /**
     * insertMap maps a caller's key to an ad id, and shows look the ad up by that key.
     */
    void initInsertAd(ViewGroup viewGroup, Map<String, String> insertMap, float posX, float posY, Activity activity, SfInsertAdListener sfInsertAdListener);

    void showInsertAd(Activity activity, String insertAdId);

    void initVideoAd(Activity activity, Map<String, String> videoMap, float posX, float posY, boolean isRV);

    /**
     * The listener is passed at show time, not at init, so failures at load time cannot reach it.
     */
    void showVideoAd(Activity activity, String videoId, SfRewardVideoListener sfRewardVideoListener);

    void initFloatIconAd(Activity activity, String adId);

    void showFloatIconAd(Activity activity, String adId, int x, int y);

    void hideFloatIconAd(String adId);

    void destroyAd();

    void onDestory(Activity activity);

    void requestPermission(Activity activity);

    void Login(Context context);

    void jumpLeisureSubject();

    void GetVerifiedInfo();

    void exit(Activity activity);
}
