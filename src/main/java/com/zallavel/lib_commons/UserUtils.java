/*
 * Caches the UTF-8 text of asset files by file name and shows a cached text in a dialog.
 * initAssets must run for a name before showUserPrivate; otherwise get returns null and the dialog
 * has no message.
 */
package com.zallavel.lib_commons;

import android.app.AlertDialog;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class UserUtils {
    /**
     * Shared by all callers and never evicted; loading the same name again replaces its text.
     */
    private static final Map<String, String> texts = new HashMap<>();

    /**
     * 读取assets中的文本
     */
    public static void initAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            texts.put(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing or unreadable asset fails with an unchecked error instead of caching
            // partial text.
            throw new IllegalStateException("asset " + name, e);
        }
    }

    /**
     * 弹窗显示 initAssets 读取的文本
     */
    public static void showUserPrivate(Context context, String name, String title) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(texts.get(name))
                .setPositiveButton("关闭", null)
                .show();
    }
}
