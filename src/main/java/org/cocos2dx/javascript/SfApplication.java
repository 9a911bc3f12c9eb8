/*
 * Fills the shared SfAdConfig once at process start, shares the same object with the splash
 * screen, and then starts the standalone SDK.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.zallavel.lib_commons.Platform;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_gdt_sdk.SplashActivity;
import com.zallavel.sdk_manager.PlatformManager;

public class SfApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化SDK配置参数
        PlatformManager.sfAdConfig = new SfAdConfig();
        // BYTEDANCE makes PlatformManager load the GdtManager implementation.
        PlatformManager.sfAdConfig.currentPlatform = Platform.BYTEDANCE;
        PlatformManager.sfAdConfig.appId = "YOUR_APP_ID";
        PlatformManager.sfAdConfig.appKey= "YOUR_APP_KEY";
        PlatformManager.sfAdConfig.bannerId = "YOUR_BANNER_AD_ID";
        PlatformManager.sfAdConfig.isDebug = false;
        PlatformManager.sfAdConfig.splashId= "YOUR_SPLASH_AD_ID";
        PlatformManager.sfAdConfig.appName= "钓鱼模拟器";
        //开屏页使用同一份配置
        SplashActivity.sfAdConfig = PlatformManager.sfAdConfig;


        //初始化单机SDK
        SdkManager.initDanJiSDK(this);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex in attachBaseContext so classes in secondary dex files load before
        // onCreate runs.
        MultiDex.install(this);
    }

}
