/*
 * Shows a full-screen splash ad over the activity that started it and finishes itself when the ad
 * ends or fails to load. The static config must be set before creation, because onCreate reads its
 * splashId; an empty id fails the load and the splash finishes at once.
 */
package com.zallavel.lib_gdt_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.zallavel.lib_commons.SfAdConfig;

import net.adsdk.AdSdk;

/**
 * 开屏广告页，广告结束或失败后关闭，露出游戏
 */
public class SplashActivity extends Activity {
    public static SfAdConfig sfAdConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String reason = AdSdk.load(sfAdConfig.splashId);
        if (reason != null) {
            Log.d("SplashActivity", "splash ad failed: " + reason);
            finish();
            return;
        }
        setContentView(AdSdk.placeholder(this));
        AdSdk.play(false, new AdSdk.PlayListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onEnded(boolean completed) {
                // The splash finishes whether or not the ad completed.
                finish();
            }
        });
    }
}
