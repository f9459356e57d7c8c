/*
 * Stands in for the Ximalaya Open SDK's XmPlayerException (no registry serves the SDK): the type
 * IXmPlayerStatusListener.onError takes; the stand-in player never raises it.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
}
