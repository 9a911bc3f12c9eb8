/*
 * Game activity that stores itself, its vibrator and its layout in the SdkManager and
 * PlatformManager statics when created, starts SDK initialisation and then launches the splash on
 * top. When destroyed, it hands ad teardown to PlatformManager.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import com.zallavel.lib_gdt_sdk.SplashActivity;
import com.zallavel.sdk_manager.PlatformManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.appActivity = this;
        SdkManager.context = this;
        SdkManager.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        PlatformManager.activity = this;
        // The game's FrameLayout is the container that banners are added to, as the banner tests
        // check.
        PlatformManager.viewGroup = mFrameLayout;
        SdkManager.initSdk();
        //开屏广告盖在游戏上方
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    protected void onDestroy() {
        // super runs first and ad teardown follows; the tests check that this detaches the banner
        // from the game layout.
        super.onDestroy();
        PlatformManager.onDestroy();
    }
}
