/*
 * Robolectric tests of the Mine tab. Each test starts MainActivity, switches to its third fragment
 * and drives history, favourites, login and settings against the in-process backend reached
 * through server. Logged-in state is a phone number in shared preferences: stored before mine(),
 * it makes the fragments load their lists from the backend, and without it History lists the local
 * TingHistoryBean table. Backend rows are seeded with plain HTTP form posts before the screen
 * starts. Results are read back from the screen by collecting row titles from RecyclerViews and
 * comparing ImageView drawables.
 */
package com.cyberia.test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.server.ReplacementServer;
import com.cyberia.test.ui.activity.LoginActivity;
import com.cyberia.test.ui.activity.PlayActivity;
import com.cyberia.test.ui.activity.SettingActivity;
import com.cyberia.test.ui.bean.TingHistoryBean;
import com.cyberia.test.ui.fragment.FavoriteFragment;
import com.cyberia.test.ui.fragment.HistoryFragment;
import com.cyberia.test.ui.fragment.MyFragment;
import com.cyberia.test.ui.fragment.ProgramFragment;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's history and favourites, login and settings. */
public class MineTest extends AppTestBase {
    /**
     * The one phone number used for logging in, for seeding backend rows and for checking the
     * masked username.
     */
    private static final String PHONE = "13812345678";

    /**
     * Logged out, playing the first track, then next, then previous leaves two local rows, not
     * three: the replayed first track updates its own row. Because the list is ordered by newest
     * tingTime, that track is back on top.
     */
    @Test
    public void loggedOutHistoryIsLocalOneRowPerTrackNewestFirstAndLikeAsksToLogIn() throws Exception {
        MyFragment my = mine();
        my.rbHistory.performClick();
        ProgramFragment programs = tracks(openAlbumOne());
        List<Track> tracks = programs.adapter.getData();
        String first = tracks.get(0).getTrackTitle();
        // The player screen is created after the tap's turn of the main looper, as on a device.
        click(row(programs.rvProgram, 0));
        PlayActivity play = startNext(PlayActivity.class);
        waitFor("the first play", () -> shown(history(my).rvFavorite).equals(asList(first)));
        // The one-second pause before each change of track keeps the tingTime values distinct, so
        // the newest-first order has a single answer.
        second();
        click(play, R.id.iv_next);
        prepared();
        second();
        click(play, R.id.iv_previous);
        prepared();
        assertEquals(asList(first, tracks.get(1).getTrackTitle()), shown(history(my).rvFavorite));
        assertEquals(2, DataSupport.order("tingTime desc").find(TingHistoryBean.class).size());

        // Liking while logged out is refused with a toast and opens the login screen, and the
        // heart keeps its empty icon.
        click(play, R.id.iv_favorite);
        assertEquals("登录后才可添加到喜欢", ShadowToast.getTextOfLatestToast());
        startNext(LoginActivity.class);
        assertTrue(shows(play.ivFavorite, R.drawable.icon_favorite));
    }

    /**
     * With a phone stored, History shows the backend list: the seeded row appears first and a
     * newly played track is put in front of it. Nothing is written to the local table.
     */
    @Test
    public void loggedInHistoryGoesToAndComesFromTheBackend() throws IOException {
        seed("addHistory", "phone", "云端记录");
        SharepreferenceUtils.putString(app, "phone", PHONE);
        MyFragment my = mine();
        my.rbHistory.performClick();
        waitFor("the backend's history", () -> shown(history(my).rvFavorite).equals(asList("云端记录")));

        List<Track> tracks = tracks("2", "asc", 1);
        play(tracks);
        String title = tracks.get(0).getTrackTitle();
        waitFor("the played track", () -> shown(history(my).rvFavorite).equals(asList(title, "云端记录")));
        assertTrue(DataSupport.order("tingTime desc").find(TingHistoryBean.class).isEmpty());
    }

    /**
     * A history row restarts playback with the whole history list from that row. On mobile data
     * the tap first shows a dialog and starts nothing, and only confirming it plays.
     */
    @Test
    public void aHistoryRowPlaysTheListFromItOnMobileDataOnlyAfterTheDialog() {
        MyFragment my = mine();
        my.rbHistory.performClick();
        click(play(tracks("2", "asc", 1)), R.id.iv_next);
        prepared();
        RecyclerView rows = history(my).rvFavorite;
        List<String> titles = shown(rows);
        assertEquals(2, titles.size());
        click(rows.getChildAt(1));
        assertPlaysFrom(titles, 1);

        // Playing it recorded that track again (its row may have moved): now tap the other track.
        String playing = titles.get(1);
        titles = shown(rows);
        // With two rows the indexes are 0 and 1, so 1 minus the playing row's index picks the
        // other one: playing at 0 gives row 1, playing at 1 gives row 0.
        int row = 1 - titles.indexOf(playing);
        network(ConnectivityManager.TYPE_MOBILE);
        click(rows.getChildAt(row));
        // No player screen has started and the current track is unchanged, so the dialog holds the
        // play back.
        assertNull(shadowOf(app).getNextStartedActivity());
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        assertEquals(playing, player.getTrack(player.getCurrentIndex()).getTrackTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        // Confirming stores 1 under NetStatus before playback starts from the tapped row.
        assertEquals(1, SharepreferenceUtils.getInt("NetStatus", app));
        assertPlaysFrom(titles, row);
    }

    /**
     * Logged in, opening the player screen looks up the like state, leaves the heart empty and
     * records the track. Liking then adds the track to the server's favourites and fills the
     * heart, and the remove control in Favourites empties the list with a toast.
     */
    @Test
    public void likeFromThePlayerListsInFavouritesAndRemovingThereDropsIt() {
        SharepreferenceUtils.putString(app, "phone", PHONE);
        MyFragment my = mine();
        FavoriteFragment favourites = (FavoriteFragment) my.mFragmentList.get(0);
        List<Track> tracks = tracks("2", "asc", 1);
        PlayActivity play = open(tracks);
        String title = tracks.get(0).getTrackTitle();
        // The screen's like lookup answered: it then records the track, which History lists.
        waitFor("the like lookup", () -> shown(history(my).rvFavorite).equals(asList(title)));
        assertTrue(shows(play.ivFavorite, R.drawable.icon_favorite));
        // The player starts only after the screen has opened and its lookup has settled; the
        // looper is then drained before the heart is tapped.
        XmPlayerManager.getInstance(app).playList(tracks, 0);
        idle();

        click(play, R.id.iv_favorite);
        waitFor("the favourite", () -> shown(favourites.rvFavorite).equals(asList(title)));
        assertTrue(shows(play.ivFavorite, R.drawable.icon_favorited));

        favourites.rvFavorite.getChildAt(0).findViewById(R.id.ll_favorate).performClick();
        waitFor("the removal", () -> shown(favourites.rvFavorite).isEmpty());
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The history row's heart and the mini bar's heart both edit the same server list. After each
     * of the four alternating taps, liked waits until the favourites list, the bar and the row all
     * agree.
     */
    @Test
    public void likesFromAHistoryRowAndTheMiniBarFollowTheServerInBoth() {
        SharepreferenceUtils.putString(app, "phone", PHONE);
        MyFragment my = mine();
        List<Track> tracks = tracks("2", "asc", 1);
        play(tracks);
        String title = tracks.get(0).getTrackTitle();
        // The bar's like lookups answer before History's reload lists the track: none resets the heart later.
        waitFor("the history", () -> shown(history(my).rvFavorite).equals(asList(title)));
        // The mini bar's clickable heart container, found in Mine's inView.
        View bar = my.inView.findViewById(R.id.ll_favorate);

        click(historyHeart(my, 0));
        liked(my, title, true);
        // The bar's heart is full, so its tap removes.
        click(bar);
        liked(my, title, false);
        click(bar);
        liked(my, title, true);
        click(historyHeart(my, 0));
        liked(my, title, false);
    }

    /**
     * With the second track playing, the first track sits at history row 1, below the newest play.
     * Liking that row changes Favourites but not the bar's heart, while the bar's own tap likes
     * the playing track. Removing the row's like afterwards leaves the bar's heart full.
     */
    @Test
    public void likingAHistoryRowThatIsNotPlayingLeavesTheBarsHeartAlone() {
        SharepreferenceUtils.putString(app, "phone", PHONE);
        MyFragment my = mine();
        FavoriteFragment favourites = (FavoriteFragment) my.mFragmentList.get(0);
        List<Track> tracks = tracks("2", "asc", 1);
        click(play(tracks), R.id.iv_next);
        prepared();
        String playing = tracks.get(1).getTrackTitle();
        String other = tracks.get(0).getTrackTitle();
        waitFor("the history", () -> shown(history(my).rvFavorite).equals(asList(playing, other)) && answered());

        click(historyHeart(my, 1));
        waitFor("the like", () -> shown(favourites.rvFavorite).equals(asList(other)) && answered());
        assertTrue(shows(my.ivPlayFavorite, R.drawable.icon_favorite));
        click(my.inView.findViewById(R.id.ll_favorate));
        waitFor("the bar's like", () -> shown(favourites.rvFavorite).equals(asList(playing, other)) && answered());
        click(historyHeart(my, 1));
        waitFor("the removal", () -> shown(favourites.rvFavorite).equals(asList(playing)) && answered());
        assertTrue(shows(my.ivPlayFavorite, R.drawable.icon_favorited));
    }

    /**
     * The backend history fails once, and logging out then falls back to the local row. The next
     * request, triggered by a login event, gets an answer without a list, and no rows are shown.
     */
    @Test
    public void aBackendHistoryThatFailsGivesWayToTheLocalOneAtLogoutAndOneWithoutAListShowsNoRows() {
        localHistory();
        AtomicInteger asked = new AtomicInteger();
        server.http.createContext("/api/user/historyList", exchange -> {
            // A counter separates the calls: the first gets an empty 500, and every later one gets
            // a JSON object that holds only code 200.
            if (asked.incrementAndGet() == 1) {
                ReplacementServer.send(exchange, 500, "text/plain", new byte[0]);
            } else {
                ReplacementServer.sendJson(exchange, Collections.singletonMap("code", "200"));
            }
        });
        SharepreferenceUtils.putString(app, "phone", PHONE);
        MyFragment my = mine();
        HistoryFragment history = history(my);
        waitFor("the failed history", () -> asked.get() == 1 && answered());
        // The failed load leaves the history adapter unassigned rather than set to an empty list.
        assertNull(history.adapter);
        click(my.getView().findViewById(R.id.iv_setting));
        startNext(SettingActivity.class).tvLogout.performClick();
        idle();
        assertEquals(asList("本地记录"), shown(history.rvFavorite));

        // Logged in again, as LoginActivity does it.
        SharepreferenceUtils.putString(app, "phone", PHONE);
        // Posting MessageEvent 7 makes History reload with the stored phone, which is the
        // handler's second call.
        EventBus.getDefault().post(new MessageEvent(7));
        waitFor("the history without a list", () -> asked.get() == 2 && answered() && shown(history.rvFavorite).isEmpty());
    }

    /**
     * Login is checked in order. A ten-digit number is refused before any code is requested. An
     * unticked agreement blocks the login. A wrong code is refused without finishing the screen or
     * replacing the issued code. The right code stores the phone and shows it masked in Mine.
     */
    @Test
    public void loginChecksPhoneAgreementAndCodeThenMineShowsTheBackendLists() throws IOException {
        localHistory();
        seed("addHistory", "phone", "云端记录");
        seed("addFond", "user_phone", "云端喜欢");
        MyFragment my = mine();
        assertEquals(asList(), shown(((FavoriteFragment) my.mFragmentList.get(0)).rvFavorite));
        assertEquals(asList("本地记录"), shown(history(my).rvFavorite));
        click(my.llGoLogin);
        LoginActivity login = startNext(LoginActivity.class);

        login.etPhone.setText("1381234567");
        click(login.tvGetCode);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        login.etPhone.setText(PHONE);
        click(login.tvGetCode);
        waitFor("the code", () -> server.backend.codeFor(PHONE) != null);
        String code = server.backend.codeFor(PHONE);

        login.etCode.setText(code);
        login.btLogin.performClick();
        idle();
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        login.checkbox.setChecked(true);
        // The wrong code must differ from the issued one: any issued code other than 000000 gets
        // 000000, and 000000 itself gets 111111.
        login.etCode.setText(code.equals("000000") ? "111111" : "000000");
        login.btLogin.performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The backend still holds the same code, so the refused attempt did not use it up.
        assertEquals(code, server.backend.codeFor(PHONE));

        login.etCode.setText(code);
        login.btLogin.performClick();
        waitFor("the login", login::isFinishing);
        assertEquals(PHONE, SharepreferenceUtils.getString("phone", app));
        // The masking keeps the first three and the last four digits and puts four stars in
        // between.
        assertEquals("138****5678", my.tvUsername.getText().toString());
        assertEquals(View.GONE, my.llGoLogin.getVisibility());
        // After login, both lists reload from the backend, and the local row shown earlier is gone
        // from History.
        waitFor("the backend's favourites",
                () -> shown(((FavoriteFragment) my.mFragmentList.get(0)).rvFavorite).equals(asList("云端喜欢")));
        my.rbHistory.performClick();
        waitFor("the backend's history", () -> shown(history(my).rvFavorite).equals(asList("云端记录")));
    }

    /**
     * Feedback with only an email is refused. Content plus email reaches the backend's feedback
     * list with both fields. Logout then finishes settings, clears the stored phone, shows the
     * login prompt again, and History falls back to the local row.
     */
    @Test
    public void settingsSendFeedbackAndLogOutBackToTheLocalHistory() throws IOException {
        localHistory();
        seed("addHistory", "phone", "云端记录");
        SharepreferenceUtils.putString(app, "phone", PHONE);
        MyFragment my = mine();
        my.rbHistory.performClick();
        waitFor("the backend's history", () -> shown(history(my).rvFavorite).equals(asList("云端记录")));
        click(my.getView().findViewById(R.id.iv_setting));
        SettingActivity setting = startNext(SettingActivity.class);

        setting.etEmail.setText("a@b.cn");
        setting.findViewById(R.id.bt_submit).performClick();
        waitFor("the refusal", () -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        setting.etContent.setText("希望增加倍速播放");
        setting.findViewById(R.id.bt_submit).performClick();
        waitFor("the feedback", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.backend.feedbacks.size());
        assertEquals("希望增加倍速播放", server.backend.feedbacks.get(0).get("content"));
        assertEquals("a@b.cn", server.backend.feedbacks.get(0).get("email"));

        setting.tvLogout.performClick();
        idle();
        assertTrue(setting.isFinishing());
        assertEquals("", SharepreferenceUtils.getString("phone", app));
        assertEquals(View.VISIBLE, my.llGoLogin.getVisibility());
        assertEquals(View.GONE, my.tvUsername.getVisibility());
        assertEquals(asList("本地记录"), shown(history(my).rvFavorite));
    }

    /** MainActivity on its Mine tab. */
    private MyFragment mine() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rb_my).performClick();
        // idle() lets the work queued by the tab click run before the fragment is handed to the
        // caller.
        idle();
        return (MyFragment) main.mFragments[2];
    }

    private static HistoryFragment history(MyFragment my) {
        // mFragmentList holds Favourites at 0 and History at 1, as the casts throughout this class
        // assume.
        return (HistoryFragment) my.mFragmentList.get(1);
    }

    /** The player started on the first track and the player screen opened with the list. */
    private PlayActivity play(List<Track> tracks) {
        // Playback starts at index 0 before the screen opens, and the screen gets the same list
        // and start index plus album id 2.
        XmPlayerManager.getInstance(app).playList(tracks, 0);
        PlayActivity play = open(tracks);
        prepared();
        return play;
    }

    private PlayActivity open(List<Track> tracks) {
        return start(PlayActivity.class, playerIntent(tracks, 0).putExtra("mAlbumId", "2"));
    }

    /** The player plays the rows' tracks from row on; the player screen opened on it with them all. */
    private void assertPlaysFrom(List<String> titles, int row) {
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        assertTrue(player.isPlaying());
        assertEquals(row, player.getCurrentIndex());
        assertEquals(titles, titles(player.getPlayList()));
        // The row tap must itself have started the player screen, which carries the tapped track
        // and the full list in its own fields.
        PlayActivity play = startNext(PlayActivity.class);
        assertEquals(titles.get(row), play.track.getTrackTitle());
        assertEquals(titles, titles(play.list));
        prepared();
    }

    private static List<String> titles(List<Track> tracks) {
        // Titles are taken in list order, so equality with the shown rows also checks their order.
        return tracks.stream().map(Track::getTrackTitle).collect(Collectors.toList());
    }

    private static View historyHeart(MyFragment my, int row) {
        return history(my).rvFavorite.getChildAt(row).findViewById(R.id.ll_favorate);
    }

    /** Waits until Mine › Favourites (the server's list), the bar's heart and History's row all show the like. */
    private void liked(MyFragment my, String title, boolean liked) {
        // Liked means exactly one favourite with this title and the full heart. Not liked means an
        // empty list and the empty heart, checked on both the bar and history row 0's icon.
        List<String> favourites = liked ? asList(title) : asList();
        int heart = liked ? R.drawable.icon_favorited : R.drawable.icon_favorite;
        waitFor(liked ? "the like" : "the removal", () -> shown(((FavoriteFragment) my.mFragmentList.get(0)).rvFavorite)
                .equals(favourites) && shows(my.ivPlayFavorite, heart)
                && shows(history(my).rvFavorite.getChildAt(0).findViewById(R.id.iv_play_favorite), heart));
    }

    /** tingTime counts whole seconds of the wall clock. */
    private void second() throws InterruptedException {
        // Draining the looper first lets the previous step's work finish. The sleep then makes the
        // next record's tingTime at least one second later, so two plays cannot tie.
        idle();
        Thread.sleep(1000);
    }

    /** The titles of the rows the list shows. */
    private List<String> shown(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // RecyclerView reports only attached children, so rows scrolled out of view are not
        // counted. Children without a tv_title are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private boolean shows(ImageView view, int drawable) {
        // Comparing ConstantState rather than the Drawable objects lets two separately loaded
        // copies of the same resource match.
        return view.getDrawable().getConstantState().equals(app.getDrawable(drawable).getConstantState());
    }

    private void localHistory() {
        // One TingHistoryBean saved directly to the local database. Logged-out History is expected
        // to list this row.
        TingHistoryBean bean = new TingHistoryBean();
        bean.setTrackTitle("本地记录");
        bean.setTingTime("2024-01-01 08:00:00");
        bean.save();
    }

    /** A row the backend holds for PHONE in list (addHistory or addFond). */
    private void seed(String list, String phoneKey, String title) throws IOException {
        // Keys and values alternate in form. The first key is passed in, because addHistory names
        // the owner phone and addFond names it user_phone.
        String[] form = {phoneKey, PHONE, "albumId", "3", "trackId", "900", "playCount", "1", "duration", "60",
                "createdAt", "0", "trackTitle", title};
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            // Only the values are URL-encoded, which keeps the non-ASCII titles intact in the form
            // body; keys are sent as written.
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/api/user/" + list).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request and waits for the answer, so a status other
        // than 200 fails the test before any screen starts.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
