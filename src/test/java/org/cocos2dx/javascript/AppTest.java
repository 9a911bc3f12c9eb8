/*
 * Robolectric tests that drive the game through SdkManager and PlatformManager and check the
 * results through logs, toasts, dialogs, view state and vibration length. Each test starts a fresh
 * AppActivity, which sets up the managers' statics and queues the splash. An ad play ends only
 * when the main looper is advanced by AD_MILLIS, so playAd must follow a show before end
 * callbacks, rewards or reloads can be checked. AdSdk's early-close flag is static and stays set
 * until a video play uses it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.lib_commons.Platform;
import com.zallavel.lib_gdt_sdk.SplashActivity;
import com.zallavel.sdk_manager.PlatformManager;

import net.adsdk.AdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The toast text that the tests expect when a show finds no loaded ad.
     */
    private static final String NO_AD = "当前暂无广告，请稍后再试";
    private ActivityController<AppActivity> controller;
    private AppActivity game;

    @Before
    public void startGame() {
        // setup drives create, start and resume, so onCreate has set up the managers and queued
        // the splash intent before each test.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
    }

    private static long logCount(String tag, String text) {
        // Counts the entries logged under the tag so far whose message contains the text.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    private static void playAd() {
        // Advances the main looper's clock by AD_MILLIS, running the onEnded tasks that AdSdk.play
        // posted with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdSdk.AD_MILLIS));
    }

    private View lastOnScreen() {
        // Icons are added with addContentView, so the last child of the content frame is the icon
        // shown most recently.
        ViewGroup content = game.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void appStartsWithSplashOverGame() {
        // Startup's config names BYTEDANCE, and it is the same object that the splash reads.
        assertEquals(Platform.BYTEDANCE, PlatformManager.sfAdConfig.currentPlatform);
        assertSame(PlatformManager.sfAdConfig, SplashActivity.sfAdConfig);
        assertEquals(1, logCount("---", "init DanJiSDK success"));
        assertEquals(1, logCount("---", "init SDK success"));
        // The splash is built from the intent that AppActivity started, because Robolectric does
        // not launch it on its own.
        Intent intent = shadowOf(game).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertFalse(splash.isFinishing());
        // After AD_MILLIS the splash's onEnded finishes it, while the game keeps running.
        playAd();
        assertTrue(splash.isFinishing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void emptyAppIdFailsBothInits() {
        // An empty app id makes AdSdk.start return a reason, so each init path reports failure
        // once.
        PlatformManager.sfAdConfig.appId = "";
        SdkManager.initDanJiSDK(game.getApplication());
        SdkManager.initSdk();
        assertEquals(1, logCount("---", "init DanJiSDK failed"));
        assertEquals(1, logCount("---", "init SDK failed"));
    }

    @Test
    public void rewardedVideoCallsScriptAndReloads() {
        SdkManager.preLoadVideoAd();
        SdkManager.showVideoAd("onReward", "");
        playAd();
        // The first play completes, so the reward script is evaluated once and the bridge logs it.
        assertEquals(1, logCount("Cocos2dxJavascriptJavaBridge", "onReward()"));
        // The video reloaded at the reward is closed early: slot "1" is loaded with the second id.
        AdSdk.closeNextVideoEarly = true;
        SdkManager.showVideoAd("onReward", "");
        playAd();
        assertEquals("YOUR_VIDEO_AD_ID_2", SdkManager.videoMap.get("1"));
        // The skipped play surfaces as the no-ad toast, and the reward count stays at 1.
        assertEquals(NO_AD, ShadowToast.getTextOfLatestToast());
        assertEquals(1, logCount("Cocos2dxJavascriptJavaBridge", "onReward()"));
    }

    @Test
    public void videoWithoutNetworkOnlyToasts() {
        // With no active network, the show only toasts a network error, and no reward script runs
        // even after the ad time passes.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SdkManager.preLoadVideoAd();
        SdkManager.showVideoAd("onReward", "");
        playAd();
        assertEquals("当前网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(0, logCount("Cocos2dxJavascriptJavaBridge", "onReward()"));
    }

    @Test
    public void insertAdPlaysAndReloads() {
        SdkManager.preloadInsertAd();
        SdkManager.showInsertAd("any");
        SdkManager.showInsertAd("any");
        // Both shows log a shown ad, even though each show removes its entry, so the entry must be
        // loaded again between them.
        assertEquals(2, logCount("GdtManager", "insert ad shown: YOUR_INSERT_AD_ID"));
    }

    @Test
    public void bannerShowsHidesAndShowsAgain() {
        SdkManager.preloadBanner();
        SdkManager.showBanner();
        assertEquals(1, PlatformManager.viewGroup.getChildCount());
        View banner = PlatformManager.viewGroup.getChildAt(0);
        // The banner lands in the game layout at the configured position of 350 by 80.
        assertEquals(350f, banner.getX(), 0);
        assertEquals(80f, banner.getY(), 0);
        SdkManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        SdkManager.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing it again makes it visible without adding a second child.
        assertEquals(1, PlatformManager.viewGroup.getChildCount());
    }

    @Test
    public void iconShowsAtTopRightAndHides() {
        SdkManager.initIconAd("icon");
        SdkManager.showIconAd("icon", 5, 5);
        View icon = lastOnScreen();
        // For arguments 5 and 5, the icon sits 100 pixels left of the screen's right edge, at the
        // top.
        assertEquals(HeightAndWidthUtil.screenWidth - 100, icon.getX(), 0);
        assertEquals(0f, icon.getY(), 0);
        SdkManager.hideIconAd("icon");
        assertEquals(View.GONE, icon.getVisibility());
    }

    private void assertDialogShows(String title, String asset) throws Exception {
        ShadowAlertDialog shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(title, shown.getTitle().toString());
        // The asset is read again and compared with the dialog's message, which must match the
        // text that was cached.
        try (InputStream in = game.getAssets().open(asset)) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), shown.getMessage().toString());
        }
    }

    @Test
    public void keFuAndPrivacyDialogsShowTheirAssets() throws Exception {
        SdkManager.showKeFu();
        assertDialogShows("客服邮箱", "kefu.txt");
        SdkManager.showUserProxy();
        assertDialogShows("隐私政策", "yszc.txt");
    }

    @Test
    public void shakeLongOrShort() {
        SdkManager.shake(1);
        // Argument 1 vibrates for 300 ms and argument 0 for 120 ms.
        assertEquals(300, shadowOf(SdkManager.vibrator).getMilliseconds());
        SdkManager.shake(0);
        assertEquals(120, shadowOf(SdkManager.vibrator).getMilliseconds());
    }

    @Test
    public void adsOffOnDestroyAdAndOnGameDestroyed() {
        SdkManager.preLoadVideoAd();
        SdkManager.initBanner();
        PlatformManager.loadBanner();
        View banner = PlatformManager.viewGroup.getChildAt(0);
        SdkManager.initIconAd("icon");
        SdkManager.showIconAd("icon", 0, 0);
        View icon = lastOnScreen();
        // destroyAd detaches the banner and the icon and drops the loaded video, so the next video
        // show toasts that there is no ad.
        PlatformManager.destroyAd();
        assertNull(banner.getParent());
        assertNull(icon.getParent());
        SdkManager.showVideoAd("onReward", "");
        assertEquals(NO_AD, ShadowToast.getTextOfLatestToast());

        SdkManager.initBanner();
        PlatformManager.loadBanner();
        banner = PlatformManager.viewGroup.getChildAt(0);
        // A fresh banner is detached again when the game activity is destroyed.
        controller.destroy();
        assertNull(banner.getParent());
    }

    @Test
    public void requestPermissionAsksForAdSdkPermissions() {
        PlatformManager.requestPermission();
        // The requested permissions must match GdtManager's list in the same order.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(game).getLastRequestedPermission().requestedPermissions);
    }
}
