/*
 * Stands in for ShareSDK's cn.sharesdk.framework.ShareSDK (a sharing service, not reachable here):
 * hands out the Platform a name asks for.
 */
package cn.sharesdk.framework;

public class ShareSDK {
    /** The last share, as logged: "PlatformName: title=..., text=..., imageUrl=..., ...". */
    public static String lastShare;

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
