/*
 * Plain mutable holder for the platform choice, app credentials, ad ids and debug flag that SDK
 * startup reads.
 */
package com.zallavel.lib_commons;

/**
 * SDK配置参数
 */
public class SfAdConfig {
    public Platform currentPlatform;
    public String appId;
    public String appKey;
    public String bannerId;
    public boolean isDebug;
    public String splashId;
    public String appName;
}
