/*
 * Holds three parallel arrays indexed alike, so entry i of the labels, player modes and icons all
 * describe the same play mode.
 */
package com.cyberia.test.utils;

import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode;

public class Contants {

    public static final String[] playTypes = {"列表播放", "单曲播放",};
    public static final PlayMode[] playModes = {
            PlayMode.PLAY_MODEL_LIST,
            PlayMode.PLAY_MODEL_SINGLE,
    };
    public static final int[] playModeIcons = {
            R.drawable.icon_play_mode5,
            R.drawable.icon_play_mode1
    };
}
