/*
 * Lists the ad platforms that a config can name as its current platform.
 */
package com.zallavel.lib_commons;

/**
 * 广告平台，PlatformManager 按它选择实现类
 */
public enum Platform {
    _233, _4399, XIAOMI, VIVO, OPPO, BYTEDANCE
}
