/*
 * Builds and posts the player's custom playback notification under id 1, showing the title, the
 * announcer, the play/pause state, and buttons that broadcast to NoticeCancelBroadcastReceiver.
 * showOpenHistoryNotice creates the channel on API 26+, assembles a NotificationCompat.Builder and
 * a RemoteViews, and then hands both to returnBitMap. returnBitMap downloads the track cover on a
 * new thread, sets it on the views, and only after that posts the notification, so posting happens
 * off the caller's thread and after the network call. The static bitmap field holds the cover from
 * the most recent successful decode.
 */
package com.cyberia.test.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.cyberia.test.MainActivity;
import com.cyberia.test.reciver.NoticeCancelBroadcastReceiver;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NotificationUtil {

    /**
     * Reset to null at the start of each returnBitMap call and set when a download decodes; every
     * caller shares it.
     */
    public static Bitmap bitmap;

    /**
     * Builds playback notification 1 for the player's current track. The current index must hold a
     * track with an announcer. The notification is posted later from a background thread, once the
     * cover has been fetched or its download has failed.
     */
    public static void showOpenHistoryNotice(Context context, XmPlayerManager mPlayerManager) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26, and on those versions a notification whose
        // channel does not exist is not shown, so the id "1" here must match the one passed to the
        // Builder below.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(1), "通知",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // 是否开启指示灯
            mChannel.enableLights(true);
            // 指示灯颜色
            mChannel.setLightColor(ContextCompat.getColor(context,R.color.color_9d));
            // 是否在桌面图标上显示角标
            mChannel.setShowBadge(true);
            mChannel.setDescription("android 26+");
            mNotificationManager.createNotificationChannel(mChannel);
        }


        Intent intent = new Intent(context, MainActivity.class);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, String.valueOf(1))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setOnlyAlertOnce(true)//sound/vibrate/lights set一次，只会在最开始设置的生效
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .setColor(ContextCompat.getColor(context, R.color.color_ee));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras
        // with this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // The extra id 1 is the same id the notification is posted under, so the receiver gets it
        // along with the action.
        Intent intentClose = new Intent(context, NoticeCancelBroadcastReceiver.class);
        intentClose.setAction("notice_cancel");
        intentClose.putExtra("id", 1);

        // FLAG_ONE_SHOT allows this close PendingIntent to be sent only once.
        PendingIntent pendingIntentClose = PendingIntent.getBroadcast(context, 0, intentClose, PendingIntent.FLAG_ONE_SHOT);


        mBuilder.setContentIntent(pendingIntent);


        mBuilder.setAutoCancel(true);

        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notify_play_big);
        mRemoteViews.setTextViewText(R.id.txt_notifyMusicName, mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getTrackTitle());
        mRemoteViews.setTextViewText(R.id.txt_notifyNickName, mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getAnnouncer().getNickname());

        // The icon reflects the playing state at build time and stays as it is until the
        // notification is built again.
        if (!mPlayerManager.isPlaying()) {
            mRemoteViews.setImageViewResource(R.id.img_notifyPlayOrPause, R.drawable.notify_btn_dark_play2_normal_xml);
        } else {
            mRemoteViews.setImageViewResource(R.id.img_notifyPlayOrPause, R.drawable.notify_btn_dark_pause_normal_xml);
        }

        // The four broadcast PendingIntents share request code 0 and the same receiver; their
        // different actions keep them from being matched as one PendingIntent.
        Intent intentPre = new Intent(context, NoticeCancelBroadcastReceiver.class);
        intentPre.setAction("notice_pre");
        intentPre.putExtra("id", 1);
        PendingIntent pendingIntentPre = PendingIntent.getBroadcast(context, 0, intentPre, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.img_notifyPre, pendingIntentPre);

        Intent intentPlay = new Intent(context, NoticeCancelBroadcastReceiver.class);
        intentPlay.setAction("notice_play");
        intentPlay.putExtra("id", 1);
        PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 0, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.img_notifyPlayOrPause, pendingIntentPlay);

        Intent intentNext = new Intent(context, NoticeCancelBroadcastReceiver.class);
        intentNext.setAction("notice_next");
        intentNext.putExtra("id", 1);
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, 0, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.img_notifyNext, pendingIntentNext);


        mRemoteViews.setOnClickPendingIntent(R.id.img_notifyClose, pendingIntentClose);


        // Nothing is posted here: returnBitMap posts the notification from its own thread once the
        // cover is handled, and its return value is ignored.
        returnBitMap(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getCoverUrlLarge(), mRemoteViews, mBuilder, mNotificationManager);

    }

    /**
     * Starts a thread that downloads url and decodes it into the static bitmap. It then sets the
     * image on img_notifyIcon (none when the download fails) and posts notification 1 with the
     * builder and views passed in.
     */
    public static Bitmap returnBitMap(final String url, final RemoteViews mRemoteViews, final NotificationCompat.Builder mBuilder, final NotificationManager mNotificationManager) {
        // Cleared before the thread starts, so a caller reading the field right away sees null
        // until a download finishes.
        bitmap = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // A malformed URL ends the thread at this point, so in that case no notification
                // is posted at all.
                if (myFileUrl == null) {
                    return;
                }
                // This thread's own cover: a concurrent call may overwrite the static field.
                Bitmap cover = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream gives null for data it cannot decode. The notification is then
                    // still posted, with no cover image, as it is when the download fails.
                    bitmap = cover = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mRemoteViews.setImageViewBitmap(R.id.img_notifyIcon, cover);

                // From API 16 the same views serve as both the collapsed content and the expanded
                // bigContentView; below 16 the builder is posted without these custom views.
                if (Build.VERSION.SDK_INT>=16){
                    mBuilder.setContent(mRemoteViews);
                    Notification notification=mBuilder.build();
                    notification.bigContentView=mRemoteViews;
                    // This assignment replaces every flag that build() set, including the
                    // auto-cancel flag from setAutoCancel, and marks the notification ongoing so a
                    // swipe does not clear it.
                    notification.flags = Notification.FLAG_ONGOING_EVENT;
                    // Posting under id 1 again replaces any earlier notification with that id
                    // instead of adding a second one.
                    mNotificationManager.notify(1, notification);
                }else{
                    mNotificationManager.notify(1, mBuilder.build());
                }
            }
        }).start();

        return bitmap;
    }
}
