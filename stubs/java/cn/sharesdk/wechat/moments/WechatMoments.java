/*
 * Stands in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (a sharing service, not reachable here): only the
 * platform name the app passes to ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
