/*
 * Runnable that shows a short network-error toast on SdkManager.appActivity.
 */
package org.cocos2dx.javascript;

import android.widget.Toast;

final class NetworkErrorToast implements Runnable {
    @Override
    public void run() {
        Toast.makeText(SdkManager.appActivity, "当前网络异常", Toast.LENGTH_SHORT).show();
    }
}
