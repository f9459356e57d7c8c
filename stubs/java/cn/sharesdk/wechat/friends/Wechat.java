/*
 * Stands in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (a sharing service, not reachable here): only the
 * platform name the app passes to ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
