/*
 * Stand-in for the ad network's SDK, which can't be had here. It starts with an app id, loads
 * ads by id, makes a plain placeholder view for a banner, icon or splash ad, and plays a
 * full-screen ad: shown at once, ended AD_MILLIS later on the main looper.
 */
package net.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdSdk {
    public static final long AD_MILLIS = 5000;
    /** Set by a test: the next video played is closed before its end, with no reward. */
    public static boolean closeNextVideoEarly;

    public interface PlayListener {
        void onShown();

        /** @param completed whether the ad played to its end */
        void onEnded(boolean completed);
    }

    /** @return null once started, else the reason */
    public static String start(String appId) {
        return appId == null || appId.isEmpty() ? "empty app id" : null;
    }

    /** @return null once loaded, else the reason */
    public static String load(String adId) {
        return adId == null || adId.isEmpty() ? "empty ad id" : null;
    }

    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.YELLOW);
        view.setGravity(Gravity.CENTER);
        view.setPadding(60, 20, 60, 20);
        return view;
    }

    public static void play(boolean video, final PlayListener listener) {
        final boolean completed = !(video && closeNextVideoEarly);
        if (video) {
            closeNextVideoEarly = false;
        }
        listener.onShown();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onEnded(completed);
            }
        }, AD_MILLIS);
    }
}
