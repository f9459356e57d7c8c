/*
 * Stands in for the Ximalaya Open SDK's XmPlayListControl (no registry serves the SDK): only its
 * PlayMode. In list mode the stand-in player goes on to the next track when one ends (and stops
 * after the last); in single mode it plays the same track again.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {
    public enum PlayMode {
        PLAY_MODEL_LIST,
        PLAY_MODEL_SINGLE
    }
}
