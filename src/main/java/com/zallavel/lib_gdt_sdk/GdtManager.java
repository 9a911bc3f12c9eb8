/*
 * Implements the platform interface on AdSdk, whose calls return null on success and a reason
 * string otherwise. Loaded ad ids are kept per caller key in maps, and each show method checks its
 * map first. Interstitial and video entries are removed when shown, so each load backs one play,
 * while icon views stay in their map and are reused. The banner is one placeholder view that is
 * positioned at init and attached by loadBanner. destroyAd detaches the views and clears every
 * map, and onDestory routes through it.
 */
package com.zallavel.lib_gdt_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zenbevio.support.ExitRunnable;

import net.adsdk.AdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * BYTEDANCE 平台的实现，PlatformManager 通过类名创建
 */
public class GdtManager implements PlatformCommon {
    private static final String TAG = "GdtManager";
    /**
     * Null until initBanner succeeds and again after destroyAd; showExistBanner and hideBanner
     * need it non-null.
     */
    private View banner;
    /**
     * Position saved at init and applied each time the banner is attached.
     */
    private float bannerX, bannerY;
    //已加载的广告：key -> 广告id
    private final Map<String, String> insertAds = new HashMap<>();
    /**
     * Keyed by the caller's slot key; showVideoAd removes the entry, so each show needs a fresh
     * init.
     */
    private final Map<String, String> videoAds = new HashMap<>();
    /**
     * Keyed by the ad id itself; holds the placeholder view so that repeated shows move the same
     * view.
     */
    private final Map<String, View> iconAds = new HashMap<>();

    @Override
    public void initSDK(ViewGroup viewGroup, SfAdConfig sfAdConfig, Activity activity, SfAdInitListener sfAdInitListener) {
        start(sfAdConfig, sfAdInitListener);
    }

    @Override
    public void initDanJiSdk(Application application, SfAdConfig sfAdConfig, SfAdInitListener sfAdInitListener) {
        start(sfAdConfig, sfAdInitListener);
    }

    /**
     * Both init paths share this method. AdSdk.start returns null on success, so any non-null
     * string, such as "empty app id" for an empty id, goes to onFailed.
     */
    private static void start(SfAdConfig sfAdConfig, SfAdInitListener listener) {
        String reason = AdSdk.start(sfAdConfig.appId);
        if (reason == null) {
            listener.onSucceed();
        } else {
            listener.onFailed(reason);
        }
    }

    @Override
    public void initBanner(ViewGroup viewGroup, String bannerId, boolean isMedia, boolean isInterval, Integer adCount, Integer interval, float posX, float posY, Activity activity, SfBannerListener sfBannerListener) {
        // A failed load reports its reason and leaves any earlier banner view in place.
        String reason = AdSdk.load(bannerId);
        if (reason != null) {
            sfBannerListener.onBannerFailed(reason);
            return;
        }
        banner = AdSdk.placeholder(activity);
        bannerX = posX;
        bannerY = posY;
        sfBannerListener.onBannerLoaded();
    }

    @Override
    public void loadBanner(Activity activity, ViewGroup viewGroup) {
        // Without a successful initBanner there is nothing to attach, so this only logs.
        if (banner == null) {
            Log.d(TAG, "no banner loaded");
            return;
        }
        // Call this once per loaded banner and use showExistBanner to show it again, because
        // Android throws when a view that already has a parent is added a second time.
        viewGroup.addView(banner);
        banner.setX(bannerX);
        banner.setY(bannerY);
    }

    @Override
    public void showExistBanner() {
        // Requires a banner that was loaded and not destroyed, since the field is used without a
        // check.
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        banner.setVisibility(View.GONE);
    }

    @Override
    public void initInsertAd(ViewGroup viewGroup, Map<String, String> insertMap, float posX, float posY, Activity activity, SfInsertAdListener sfInsertAdListener) {
        // Each entry loads on its own, so the listener fires once per entry: three ids give three
        // callbacks, in any mix of success and failure.
        for (Map.Entry<String, String> entry : insertMap.entrySet()) {
            String reason = AdSdk.load(entry.getValue());
            if (reason == null) {
                insertAds.put(entry.getKey(), entry.getValue());
                sfInsertAdListener.onSucceed();
            } else {
                sfInsertAdListener.onFailed(reason);
            }
        }
    }

    @Override
    public void showInsertAd(Activity activity, String insertAdId) {
        // Removing the entry instead of reading it makes it single-use: a second show with the
        // same key only logs, unless the ad was loaded again in between.
        final String adId = insertAds.remove(insertAdId);
        if (adId == null) {
            Log.d(TAG, "no insert ad loaded for " + insertAdId);
            return;
        }
        // Passing false marks a non-video play, so AdSdk neither reads nor resets its early-close
        // flag.
        AdSdk.play(false, new AdSdk.PlayListener() {
            @Override
            public void onShown() {
                Log.d(TAG, "insert ad shown: " + adId);
            }

            @Override
            public void onEnded(boolean completed) {
            }
        });
    }

    @Override
    public void initVideoAd(Activity activity, Map<String, String> videoMap, float posX, float posY, boolean isRV) {
        // Failures are only logged because init gets no listener; the caller finds out at show
        // time that the ad is missing.
        for (Map.Entry<String, String> entry : videoMap.entrySet()) {
            String reason = AdSdk.load(entry.getValue());
            if (reason == null) {
                videoAds.put(entry.getKey(), entry.getValue());
            } else {
                Log.d(TAG, "video ad " + entry.getValue() + " failed: " + reason);
            }
        }
    }

    @Override
    public void showVideoAd(Activity activity, String videoId, final SfRewardVideoListener sfRewardVideoListener) {
        // A missing key reports "noAd" at once, whether the ad was never loaded, failed to load,
        // was already played or was cleared by destroyAd.
        if (videoAds.remove(videoId) == null) {
            sfRewardVideoListener.onVideoAdFailed("noAd");
            return;
        }
        // Passing true marks a video: AdSdk decides completion from its early-close flag when play
        // starts and then resets the flag, so a set flag affects only this play.
        AdSdk.play(true, new AdSdk.PlayListener() {
            @Override
            public void onShown() {
                sfRewardVideoListener.onVideoAdShow();
            }

            @Override
            public void onEnded(boolean completed) {
                // The reward comes only when the play completes; a play closed early reports
                // "skip". Either result arrives AD_MILLIS after onShown, on the main looper.
                if (completed) {
                    sfRewardVideoListener.onVideoAdReward();
                } else {
                    sfRewardVideoListener.onVideoAdFailed("skip");
                }
            }
        });
    }

    @Override
    public void initFloatIconAd(Activity activity, String adId) {
        String reason = AdSdk.load(adId);
        if (reason == null) {
            // The placeholder is created here but attached to the screen only on its first show.
            iconAds.put(adId, AdSdk.placeholder(activity));
        } else {
            Log.d(TAG, "icon ad " + adId + " failed: " + reason);
        }
    }

    @Override
    public void showFloatIconAd(Activity activity, String adId, int x, int y) {
        // Requires that initFloatIconAd succeeded for this id; otherwise the lookup yields null.
        View icon = iconAds.get(adId);
        // The view is attached only while it is detached, so repeated shows reuse it and only move
        // it.
        if (icon.getParent() == null) {
            activity.addContentView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The coordinates are applied as pixel positions exactly as given.
        icon.setX(x);
        icon.setY(y);
        icon.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFloatIconAd(String adId) {
        iconAds.get(adId).setVisibility(View.GONE);
    }

    @Override
    public void destroyAd() {
        // Each icon and the banner are detached before their references are dropped, so nothing is
        // left on screen after the maps are cleared.
        for (View view : iconAds.values()) {
            removeFromScreen(view);
        }
        removeFromScreen(banner);
        // With the field nulled, a later loadBanner only logs instead of adding the old view
        // again.
        banner = null;
        iconAds.clear();
        insertAds.clear();
        // Loaded interstitials and videos are discarded, so later shows find no ad until they are
        // initialised again.
        videoAds.clear();
    }

    private static void removeFromScreen(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onDestory(Activity activity) {
        // Activity teardown reuses destroyAd, so the views and the loaded ids are released
        // together.
        destroyAd();
    }

    @Override
    public void requestPermission(Activity activity) {
        // Requests phone state and fine location with request code 1; the result is delivered to
        // the activity's onRequestPermissionsResult.
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    /**
     * This hook and the next two only log on this platform.
     */
    @Override
    public void Login(Context context) {
        Log.d(TAG, "this platform has no login");
    }

    @Override
    public void jumpLeisureSubject() {
        Log.d(TAG, "this platform has no leisure community");
    }

    @Override
    public void GetVerifiedInfo() {
        Log.d(TAG, "this platform has no real-name info");
    }

    @Override
    public void exit(Activity activity) {
        activity.finish();
        // The exit task is posted rather than run inline, so it runs only after the current
        // main-thread work, including finish, has returned.
        new Handler(Looper.getMainLooper()).post(new ExitRunnable());
    }
}
