/*
 * Stands in for ShareSDK's cn.sharesdk.tencent.qzone.QZone (a sharing service, not reachable here): only the
 * platform name the app passes to ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
