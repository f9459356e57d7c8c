/*
 * Exercises the app's playback screens under Robolectric against the XmPlayerManager instance got
 * from getInstance(app). Each test starts the player on a track list from tracks(), opens
 * PlayActivity or MainActivity, taps controls and then checks titles, durations, icons, toasts and
 * the player's index and status. Starting a track is asynchronous, so after such a step the tests
 * call prepared() and idle() before reading the screen. Where a notification is involved, settle()
 * also joins the threads started in the meantime, so the notification is final. Notification 1 is
 * read from the shadow NotificationManager and inflated so that its buttons can be pressed, and
 * sharing is checked through the ShareSDK stub's lastShare string.
 */
package com.cyberia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.test.ui.activity.PlayActivity;
import com.cyberia.test.ui.bean.TingHistoryBean;
import com.cyberia.test.ui.fragment.MyFragment;
import com.cyberia.test.ui.fragment.RecommentFragment;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/** The player screen, the mini player bars, the playback notification and sharing the track. */
public class PlayerTest extends AppTestBase {

    @Test
    public void playerScreenPlaysPausesSkipsAndSeeks() {
        // The list holds four tracks: index 3 is the last one the next button reaches below.
        List<Track> list = tracks("2", "desc", 1);
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        // As a history row does: the player is started on the list, which goes with the intent.
        player.playList(list, 0);
        PlayActivity play = start(PlayActivity.class, playerIntent(list, 0));
        idle();
        assertEquals(list.get(0).getTrackTitle(), play.tvPlayTitle.getText().toString());
        // 5:53 is the first track's length as the screen formats it, read only after idle() has
        // run the main looper.
        assertEquals("5:53", play.tvAllTimeLong.getText().toString());
        assertIcon(R.drawable.icon_play_purse, play.ivPlay);

        // The first tap pauses (status 5, icon_play) and the second resumes (status 3,
        // icon_play_purse), so the button shows the action it will take.
        click(play, R.id.iv_play);
        assertEquals(5, player.getPlayerStatus());
        assertIcon(R.drawable.icon_play, play.ivPlay);
        click(play, R.id.iv_play);
        assertEquals(3, player.getPlayerStatus());
        assertIcon(R.drawable.icon_play_purse, play.ivPlay);

        // At index 0 previous only toasts 没有上一首 (no previous track), and the index stays put.
        click(play, R.id.iv_previous);
        assertEquals("没有上一首", ShadowToast.getTextOfLatestToast());
        assertEquals(0, player.getCurrentIndex());
        click(play, R.id.iv_next);
        // A new track's title and duration appear only after prepared(); the three next taps below
        // share one prepared() because only the last track's labels are checked.
        prepared();
        assertEquals(1, player.getCurrentIndex());
        assertEquals(list.get(1).getTrackTitle(), play.tvPlayTitle.getText().toString());
        assertEquals("5:00", play.tvAllTimeLong.getText().toString());
        click(play, R.id.iv_previous);
        assertEquals(0, player.getCurrentIndex());
        for (int i = 1; i <= 3; i++) {
            click(play, R.id.iv_next);
        }
        prepared();
        assertEquals(3, player.getCurrentIndex());
        assertEquals("3:14", play.tvAllTimeLong.getText().toString());
        // At the last index next only toasts 没有下一首 (no next track).
        click(play, R.id.iv_next);
        assertEquals("没有下一首", ShadowToast.getTextOfLatestToast());
        assertEquals(3, player.getCurrentIndex());

        // Each pair is a progress in milliseconds and the label it gives: from one minute up the
        // minutes have no padding (60000 gives 1:00), below it they read 00 and the remainder is
        // dropped (59999 gives 00:59).
        String[][] labels = {{"125000", "2:05"}, {"190000", "3:10"}, {"60000", "1:00"}, {"59999", "00:59"},
                {"10000", "00:10"}, {"9000", "00:09"}};
        for (String[] label : labels) {
            play.seekBar.setProgress(Integer.parseInt(label[0]));
            assertEquals(label[1], play.tvNowTimeLong.getText().toString());
        }
        // Letting go of the thumb seeks the player there.
        shadowOf(play.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(play.seekBar);
        // The loop's last progress was 9000, so that is where the seek lands.
        assertEquals(9000, player.getPlayCurrPositon());
    }

    @Test
    public void playListDialogPlaysTheTappedRowAndTogglesTheMode() {
        // This is the album's first page of 20 tracks, which is the player's list size checked
        // below.
        List<Track> page1 = tracks("1", "desc", 1);
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        // As the album screen does: its page of tracks is playing and only the track goes along.
        player.playList(page1, 1);
        PlayActivity play = start(PlayActivity.class, new Intent(app, PlayActivity.class)
                .putExtra("track", page1.get(1)).putExtra("mAlbumId", "1").putExtra("selectPos", 1));
        // The screen fetches the album itself and is ready once it holds 23 rows with page still
        // 1.
        waitFor("the album's tracks", () -> play.list.size() == 23 && play.page == 1);
        // Something is playing already, so the fetched list does not replace it.
        assertEquals(20, player.getPlayList().size());
        assertEquals(1, player.getCurrentIndex());

        click(play, R.id.iv_play_list);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView type = dialog.findViewById(R.id.tv_play_type);
        // 列表播放 (list play) with icon_play_mode5 is the mode shown when nothing was saved.
        assertEquals("列表播放", type.getText().toString());
        assertIcon(R.drawable.icon_play_mode5, (ImageView) dialog.findViewById(R.id.iv_play_mode));
        RecyclerView rows = dialog.findViewById(R.id.rv_playlist);
        assertEquals(23, rows.getAdapter().getItemCount());
        // The screen's list differs from the player's, so the tapped row starts the screen's list.
        tap(rows, 21);
        assertEquals(23, player.getPlayList().size());
        assertEquals(21, player.getCurrentIndex());
        assertEquals("第2集 相遇", play.tvPlayTitle.getText().toString());
        // After the tap on row 21 the player already holds the screen's list, so this tap only
        // moves the index to 0.
        tap(rows, 0);
        assertEquals(0, player.getCurrentIndex());
        assertEquals(page1.get(0).getTrackTitle(), play.tvPlayTitle.getText().toString());

        // The mode toggles between list play, saved as playType 0, and single play (单曲播放), saved
        // as 1.
        dialog.findViewById(R.id.ll_play_mode).performClick();
        assertEquals(1, SharepreferenceUtils.getInt("playType", app));
        assertEquals("单曲播放", type.getText().toString());
        assertIcon(R.drawable.icon_play_mode1, (ImageView) dialog.findViewById(R.id.iv_play_mode));
        // Single mode: at the end the track starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(424));
        assertEquals(0, player.getCurrentIndex());

        dialog.findViewById(R.id.tv_close).performClick();
        // A newly built dialog reads the saved mode, so it opens on single play although the first
        // dialog is closed.
        click(play, R.id.iv_play_list);
        dialog = ShadowDialog.getLatestDialog();
        type = dialog.findViewById(R.id.tv_play_type);
        assertEquals("单曲播放", type.getText().toString());
        dialog.findViewById(R.id.ll_play_mode).performClick();
        assertEquals(0, SharepreferenceUtils.getInt("playType", app));
        assertEquals("列表播放", type.getText().toString());
        // List mode: at the end the next track starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(424));
        // From index 0, list mode moves on to index 1.
        assertEquals(1, player.getCurrentIndex());
    }

    @Test
    public void withoutAListTheAlbumIsFetchedAndPlayedAtSelectPos() {
        // This is page 2's second track: after page 1's 20 tracks its index in the whole album is
        // 20 + 1 = 21, the selectPos passed.
        Track track = tracks("1", "desc", 2).get(1);
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        PlayActivity play = start(PlayActivity.class, new Intent(app, PlayActivity.class)
                .putExtra("track", track).putExtra("mAlbumId", "1").putExtra("selectPos", 21));
        // Nothing is playing, so the screen starts the fetched list itself; status 3 is the status
        // seen after a resume in the first test.
        waitFor("the album's tracks", () -> player.getPlayerStatus() == 3);
        assertEquals(23, player.getPlayList().size());
        assertEquals(21, player.getCurrentIndex());
        assertEquals(track.getDataId(), player.getTrack(21).getDataId());
        idle();
        assertEquals(track.getTrackTitle(), play.tvPlayTitle.getText().toString());
    }

    @Test
    public void miniBarsShowTheTrackTogglePlaybackAndOpenThePlayer() throws Exception {
        List<Track> list = tracks("2", "desc", 1);
        // Nothing plays yet, so Recommend's mini bar is hidden.
        MainActivity main = start(MainActivity.class, null);
        RecommentFragment recommend = (RecommentFragment) main.mFragments[0];
        assertEquals(View.GONE, recommend.inView.getVisibility());

        XmPlayerManager player = XmPlayerManager.getInstance(app);
        // Starting playback: the Recommend tab's player listener posts the type 1 event, which
        // Mine hears too, although it is opened only afterwards.
        player.playList(list, 2);
        // Playback start posts notification 1 from a cover-fetching thread, so settle() joins that
        // thread before the bars are checked.
        settle();
        main.findViewById(R.id.rb_my).performClick();
        MyFragment my = (MyFragment) main.mFragments[2];
        for (View bar : new View[]{recommend.inView, my.inView}) {
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(list.get(2).getTrackTitle(), ((TextView) bar.findViewById(R.id.tv_play_title)).getText().toString());
        }

        // Recommend's play control; its type 1 event refreshes Mine's bar as well.
        click(recommend.inView.findViewById(R.id.ll_play));
        assertEquals(5, player.getPlayerStatus());
        // A paused player shows icon_susped and a playing one icon_suspe, on both bars.
        assertIcon(R.drawable.icon_susped, recommend.ivPlayStatus);
        assertIcon(R.drawable.icon_susped, my.ivPlayStatus);
        click(recommend.inView.findViewById(R.id.ll_play));
        assertEquals(3, player.getPlayerStatus());
        assertIcon(R.drawable.icon_suspe, recommend.ivPlayStatus);
        assertIcon(R.drawable.icon_suspe, my.ivPlayStatus);

        // A tap on the bar itself, not on its play control, opens PlayActivity, which shows the
        // same track as playing.
        click(recommend.inView);
        PlayActivity play = startNext(PlayActivity.class);
        assertEquals(list.get(2).getTrackTitle(), play.tvPlayTitle.getText().toString());
        assertIcon(R.drawable.icon_play_purse, play.ivPlay);
        // Settling again joins the threads started while the player screen opened before the test
        // ends.
        settle();
    }

    @Test
    public void loggedInTheBarsFollowTheTrackThePlayerMovesTo() throws Exception {
        // A saved phone number is what this test treats as logged in; the like lookups it starts
        // are awaited at the end.
        SharepreferenceUtils.putString(app, "phone", "13812345678");
        List<Track> list = tracks("2", "desc", 1);
        MainActivity main = start(MainActivity.class, null);
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        player.playList(list, 0);
        settle();
        // The player moves on by itself rather than through a bar, so the bars and Mine's mTrack
        // have to follow the player's own events.
        player.playNext();
        settle();
        RecommentFragment recommend = (RecommentFragment) main.mFragments[0];
        MyFragment my = (MyFragment) main.mFragments[2];
        for (View bar : new View[]{recommend.inView, my.inView}) {
            assertEquals(list.get(1).getTrackTitle(), ((TextView) bar.findViewById(R.id.tv_play_title)).getText().toString());
        }
        assertEquals(list.get(1).getDataId(), my.mTrack.getDataId());
        // The test ends only once the like lookups for the new track are answered.
        waitFor("the like lookups", this::answered);
    }

    @Test
    public void playbackAfterTheMainScreenIsGoneReachesNoneOfItsBars() {
        List<Track> list = tracks("2", "desc", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the start's requests", this::answered);
        // After teardown, the only check is that playback still reaches playing without the
        // destroyed screen's bars throwing on the player's events.
        main.pause().stop().destroy();
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        player.playList(list, 0);
        prepared();
        assertTrue(player.isPlaying());
    }

    @Test
    public void notificationShowsTheTrackAndItsButtonsDriveThePlayer() throws Exception {
        List<Track> list = tracks("2", "desc", 1);
        MainActivity main = start(MainActivity.class, null);
        RecommentFragment recommend = (RecommentFragment) main.mFragments[0];
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        start(PlayActivity.class, playerIntent(list, 1));
        player.playList(list, 1);
        settle();
        assertEquals(View.VISIBLE, recommend.inView.getVisibility());
        // notification() fails the test if notification 1 was not posted.
        View shown = notification();
        assertEquals(list.get(1).getTrackTitle(), text(shown, R.id.txt_notifyMusicName));
        assertEquals("北城先生", text(shown, R.id.txt_notifyNickName));
        // While playing, the play/pause button shows the pause drawable.
        assertIcon(R.drawable.notify_btn_dark_pause_normal_xml, (ImageView) shown.findViewById(R.id.img_notifyPlayOrPause));
        // A tap on the notification opens the launcher.
        assertEquals(MainActivity.class.getName(), shadowOf(notificationManager().getNotification(1).contentIntent)
                .getSavedIntent().getComponent().getClassName());

        press(R.id.img_notifyPre);
        assertEquals(0, player.getCurrentIndex());
        assertEquals(list.get(0).getTrackTitle(), text(notification(), R.id.txt_notifyMusicName));
        // No track before the first: nothing moves.
        press(R.id.img_notifyPre);
        assertEquals(0, player.getCurrentIndex());
        // Status 3 shows that the press on previous at index 0 left playback running.
        assertEquals(3, player.getPlayerStatus());

        press(R.id.img_notifyPlayOrPause);
        assertEquals(5, player.getPlayerStatus());
        assertIcon(R.drawable.notify_btn_dark_play2_normal_xml,
                (ImageView) notification().findViewById(R.id.img_notifyPlayOrPause));
        press(R.id.img_notifyPlayOrPause);
        assertEquals(3, player.getPlayerStatus());

        press(R.id.img_notifyNext);
        assertEquals(1, player.getCurrentIndex());
        assertEquals(list.get(1).getTrackTitle(), text(notification(), R.id.txt_notifyMusicName));

        // Close stops the player (status 7), removes notification 1 and hides Recommend's bar.
        press(R.id.img_notifyClose);
        assertEquals(7, player.getPlayerStatus());
        assertNull(notificationManager().getNotification(1));
        assertEquals(View.GONE, recommend.inView.getVisibility());
    }

    @Test
    public void theNotificationIsPostedWhenItsCoverCannotBeFetched() throws Exception {
        List<Track> list = tracks("2", "desc", 1);
        // With the server stopped the cover request fails; the title check shows that notification
        // 1 is posted without the cover.
        server.stop();
        start(PlayActivity.class, playerIntent(list, 1));
        XmPlayerManager.getInstance(app).playList(list, 1);
        settle();
        assertEquals(list.get(1).getTrackTitle(), text(notification(), R.id.txt_notifyMusicName));
    }

    @Test
    public void aClosedPlayerScreenRecordsNoLaterPlay() {
        List<Track> list = tracks("2", "desc", 1);
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        player.playList(list, 0);
        // The screen is built through a controller so that it can be destroyed, and prepared()
        // lets it record the first play.
        ActivityController<PlayActivity> closed = Robolectric.buildActivity(PlayActivity.class, playerIntent(list, 0)).setup();
        prepared();
        closed.pause().stop().destroy();
        // Playing index 1 after the screen is gone must add no history row.
        player.play(1);
        prepared();
        // Rows come newest first by tingTime, so the single row must be the first track's.
        List<TingHistoryBean> history = DataSupport.order("tingTime desc").find(TingHistoryBean.class);
        assertEquals(1, history.size());
        assertEquals(list.get(0).getTrackTitle(), history.get(0).getTrackTitle());
    }

    @Test
    public void sharesTheTrackPlaying() {
        List<Track> list = tracks("2", "desc", 1);
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        player.playList(list, 0);
        PlayActivity play = start(PlayActivity.class, playerIntent(list, 0));
        // Next moves to index 1, so the share has to name the track now playing and not the one
        // the intent opened.
        click(play, R.id.iv_next);
        click(play, R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq).performClick();
        // The stub Platform posts onComplete to the main looper, so idle() runs it before the 分享成功
        // (shared) toast is checked.
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The stub stores the platform name, ": " and ShareParams.toString(), which begins with
        // title=, so this prefix checks both the platform and the title.
        assertTrue(ShareSDK.lastShare, ShareSDK.lastShare.startsWith(QQ.NAME + ": title=" + list.get(1).getTrackTitle()));
    }

    private void tap(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled there and idle() runs the layout first; prepared() then lets the tapped
        // track start.
        rows.scrollToPosition(position);
        idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        prepared();
    }

    private static void assertIcon(int drawable, ImageView view) {
        // Robolectric records the resource a drawable was created from, so icons are compared by
        // resource id.
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private ShadowNotificationManager notificationManager() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Notification 1's view, as the system would show it. */
    private View notification() {
        Notification posted = notificationManager().getNotification(1);
        assertNotNull("no notification 1", posted);
        // Applying the RemoteViews inflates them into real views under a throwaway parent, so
        // their texts can be read and their buttons clicked.
        return posted.contentView.apply(app, new FrameLayout(app));
    }

    /** Taps a button of notification 1, whose broadcast goes to the app's receiver. */
    private void press(int button) throws InterruptedException {
        notification().findViewById(button).performClick();
        settle();
    }

    /**
     * Runs the main looper past the player's preparing time, then waits for the threads it started
     * (NotificationUtil fetches the cover on its own thread before it posts notification 1), so the
     * notification is final.
     */
    private void settle() throws InterruptedException {
        // Threads alive beforehand are remembered so that only the ones started during the wait
        // are joined.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        prepared();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Java names unnamed threads "Thread-" plus a number, so this joins threads that were
            // started without a name, waiting at most 10 seconds for each.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        // idle() then runs whatever those threads posted to the main looper.
        idle();
    }
}
