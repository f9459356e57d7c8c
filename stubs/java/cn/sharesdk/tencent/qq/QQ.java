/*
 * Stands in for ShareSDK's cn.sharesdk.tencent.qq.QQ (a sharing service, not reachable here): only the
 * platform name the app passes to ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
