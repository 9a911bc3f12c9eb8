/*
 * Runs the app once under Robolectric and prints what happened, asserting nothing. It prints every
 * log line and the splash placeholder's text over the game. It then advances the main looper by
 * AD_MILLIS and prints whether the splash and the game are finishing and how many views the game
 * layout holds.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavel.lib_gdt_sdk.SplashActivity;
import com.zallavel.sdk_manager.PlatformManager;

import net.adsdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // The splash must be built from the started intent, since Robolectric does not launch it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
        ViewGroup splashScreen = splash.findViewById(android.R.id.content);
        // The cast works because the splash's content is AdSdk's placeholder, which is a TextView.
        System.out.println("screen: " + intent.getComponent().getShortClassName() + " over the game, showing "
                + ((TextView) splashScreen.getChildAt(0)).getText());
        // Advancing the clock fires onEnded, which finishes the splash and leaves the game alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdSdk.AD_MILLIS));
        System.out.println("screen: splash finished " + splash.isFinishing() + ", the game alone (finished "
                + game.isFinishing() + "), its layout holding " + PlatformManager.viewGroup.getChildCount() + " views");
    }
}
