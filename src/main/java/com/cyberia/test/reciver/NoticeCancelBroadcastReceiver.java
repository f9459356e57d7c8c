/*
 * Turns the action of each notification intent into a command on the shared XmPlayerManager; an
 * action it does not know does nothing.
 */
package com.cyberia.test.reciver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyberia.test.event.MessageEvent;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the playback notification's buttons: previous, play/pause, next and close.
 */
public class NoticeCancelBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        XmPlayerManager mPlayerManager = XmPlayerManager.getInstance(context);
        String action = intent.getAction();
        if ("notice_pre".equals(action)) {
            // Guarded so a tap on the first track does nothing rather than asking the player for a
            // previous one.
            if (mPlayerManager.hasPreSound()) {
                mPlayerManager.playPre();
            }
        } else if ("notice_play".equals(action)) {
            // One action toggles: pause while playing, otherwise play.
            if (mPlayerManager.isPlaying()) {
                mPlayerManager.pause();
            } else {
                mPlayerManager.play();
            }
        } else if ("notice_next".equals(action)) {
            if (mPlayerManager.hasNextSound()) {
                mPlayerManager.playNext();
            }
        } else if ("notice_cancel".equals(action)) {
            // Close stops playback, removes the notification and tells the other screens through
            // EventBus.
            mPlayerManager.stop();
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id comes from the intent; without the extra, id 1 is cancelled.
            mNotificationManager.cancel(intent.getIntExtra("id", 1));
            // Type 2 hides the mini player bars.
            EventBus.getDefault().post(new MessageEvent(2));
        }
    }
}
