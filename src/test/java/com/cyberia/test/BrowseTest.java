/*
 * End-to-end checks of browsing against the ReplacementServer. Tests reshape its /openapi/
 * handling by swapping or adding HttpServer contexts that record parameters, fail chosen requests
 * with 500, or hold answers behind a latch, and these then pass on to server.content. Screens
 * start through AppTestBase, background answers are awaited with waitFor, and the results are read
 * from fragment fields, shown rows, toasts, dialogs, the player and the intents the app asked to
 * start.
 */
package com.cyberia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.cyberia.test.server.ReplacementServer;
import com.cyberia.test.ui.activity.AlbumContentActivity;
import com.cyberia.test.ui.activity.PlayActivity;
import com.cyberia.test.ui.activity.ProgramActivity;
import com.cyberia.test.ui.fragment.ClassificationFragment;
import com.cyberia.test.ui.fragment.ProgramDescFragment;
import com.cyberia.test.ui.fragment.ProgramFragment;
import com.cyberia.test.ui.fragment.RecommentFragment;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;
import com.sun.net.httpserver.HttpHandler;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Recommend and Categories tabs, the album screen, playing from it and sharing the album. */
public class BrowseTest extends AppTestBase {

    @Test
    public void recommendGridListsTheGuessLikeAlbumsAndATapOpensTheAlbum() {
        // No intent: the main screen as it starts from the launcher.
        MainActivity main = start(MainActivity.class, null);
        RecommentFragment recommend = (RecommentFragment) main.mFragments[0];
        waitFor("the guess-like albums", () -> recommend.adapter != null);
        // All 50 albums of the guess-like answer are in the adapter; the list data and the bound
        // row 0 are checked separately.
        assertEquals(50, recommend.adapter.getData().size());
        assertEquals("京剧名段", recommend.adapter.getData().get(1).getAlbumTitle());
        View first = row(recommend.rvAlbum, 0);
        assertEquals("财经早知道", text(first, R.id.tv_title));
        assertEquals("350.0万", text(first, R.id.tv_lis_num));

        // A tap on row 1 asks for ProgramActivity; startNext takes that intent, checks its class
        // and starts the screen.
        row(recommend.rvAlbum, 1).performClick();
        ProgramActivity album = startNext(ProgramActivity.class);
        // The album passed along is item 1's, id 47, and its title shows as the screen's title.
        assertEquals(47, ((Album) album.getIntent().getParcelableExtra("album")).getId());
        assertEquals("京剧名段", album.tvTitle.getText().toString());
    }

    @Test
    public void withoutNetworkTheRecommendAndCategoriesTabsSayNoNet() {
        // Server stopped and no active network, so both tabs have only the no-net path left.
        server.stop();
        network(-1);
        String noNet = app.getString(R.string.no_net);
        MainActivity main = start(MainActivity.class, null);
        // The failed device registration shows a toast of its own, so the tab's is looked for among those shown.
        waitFor("the Recommend tab's toast", () -> ShadowToast.showedToast(noNet));
        // No adapter, so nothing was listed.
        assertNull(((RecommentFragment) main.mFragments[0]).adapter);

        // Clears the toasts shown so far, so the next wait sees only the Categories tab's toast.
        ShadowToast.reset();
        // Switches to the Categories tab through its radio button.
        main.findViewById(R.id.rb_classification).performClick();
        label((ClassificationFragment) main.mFragments[1], 0).performClick();
        waitFor("the Categories tab's toast", () -> ShadowToast.showedToast(noNet));
        // The label opened no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aServerErrorOnTheRecommendTabIsShownAndTheAlbumsAskedAgainUpToPage5() {
        AtomicInteger asked = new AtomicInteger();
        List<String> counts = Collections.synchronizedList(new ArrayList<>());
        // removeContext then createContext swaps the /openapi/ handler for this one; requests it
        // does not fail still go to server.content.
        server.http.removeContext("/openapi/");
        server.http.createContext("/openapi/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/guess_like")) {
                // The like_count of every guess-like request is recorded before it is answered.
                counts.add(ReplacementServer.params(exchange).get("like_count"));
            }
            // asked becomes 1 to 4 on the first four guess-like requests, which get 500 with a
            // text body; the fifth passes through.
            if (exchange.getRequestURI().getPath().endsWith("/guess_like") && asked.incrementAndGet() < 5) {
                ReplacementServer.send(exchange, 500, "text/plain", "服务繁忙".getBytes("UTF-8"));
            } else {
                server.content.handle(exchange);
            }
        });
        MainActivity main = start(MainActivity.class, null);
        RecommentFragment recommend = (RecommentFragment) main.mFragments[0];
        // Four failures and then a success: the app asked again after each failure.
        waitFor("the albums after four errors", () -> recommend.adapter != null);
        // The latest toast is the text of the 500 body.
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(5, asked.get());
        // All five requests asked for 50, so asking again did not change the count.
        assertEquals(Collections.nCopies(5, "50"), counts);
        assertEquals("财经早知道", text(row(recommend.rvAlbum, 0), R.id.tv_title));
    }

    @Test
    public void aCategoryLabelOpensItsAlbumsWhichLoadPageByPageUntilAnEmptyPage() throws Exception {
        List<String> pages = Collections.synchronizedList(new ArrayList<>());
        server.http.removeContext("/openapi/");
        server.http.createContext("/openapi/", exchange -> {
            // Records category and page of each albums request, for example 1/2.
            if (exchange.getRequestURI().getPath().endsWith("/albums")) {
                pages.add(ReplacementServer.params(exchange).get("category_id") + "/"
                        + ReplacementServer.params(exchange).get("page"));
            }
            server.content.handle(exchange);
        });
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rb_classification).performClick();
        TextView label = label((ClassificationFragment) main.mFragments[1], 0);
        assertEquals("有声书", label.getText().toString());
        label.performClick();
        // peekNextStartedActivity leaves the intent in place for startNext to take.
        waitFor("the category screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        AlbumContentActivity screen = startNext(AlbumContentActivity.class);
        assertEquals("有声书", screen.getIntent().getStringExtra("categoryName"));
        // The label passes its category's name and id as extras.
        assertEquals("1", screen.getIntent().getStringExtra("categoryId"));
        assertEquals("有声书", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        RecommentFragment albums = albums(screen);
        // Page 1 holds 20 albums.
        assertEquals(20, albums.adapter.getItemCount());
        assertEquals("星河彼岸", text(row(albums.rvAlbum, 0), R.id.tv_title));
        assertEquals(Arrays.asList("1/1"), pages);

        // Scrolling to the last row of page 1 brings page 2, which adds 5, from 20 to 25.
        albums.rvAlbum.scrollToPosition(19);
        waitFor("page 2", () -> albums.adapter.getItemCount() == 25);
        albums.rvAlbum.scrollToPosition(24);
        // page back at 1 shows that the empty page 3 has come.
        waitFor("the empty page 3", () -> albums.page == 1);
        // Scrolled back up and down again as a finger would, so the last row is bound anew.
        albums.rvAlbum.scrollBy(0, -100000);
        idle();
        albums.rvAlbum.scrollBy(0, 100000);
        idle();
        // Real time for any further request to reach the server and show in pages.
        Thread.sleep(300);
        idle();
        // Exactly one request per page: binding the last row again after the empty page asked for
        // nothing more.
        assertEquals(Arrays.asList("1/1", "1/2", "1/3"), pages);
        assertEquals(25, albums.adapter.getItemCount());
    }

    @Test
    public void aCategoryPageThatFailsIsShownAndAskedForAgainOnTheNextScroll() {
        AtomicInteger failed = new AtomicInteger();
        // A longer context than /openapi/, so HttpServer gives it the albums requests and the rest
        // still reach the base handler.
        server.http.createContext("/openapi/albums", exchange -> {
            // Only the first page 2 request fails: getAndIncrement returns 0 just once.
            if ("2".equals(ReplacementServer.params(exchange).get("page")) && failed.getAndIncrement() == 0) {
                ReplacementServer.send(exchange, 500, "text/plain", "服务繁忙".getBytes("UTF-8"));
            } else {
                server.content.handle(exchange);
            }
        });
        RecommentFragment albums = albums(openCategoryOne());
        albums.rvAlbum.scrollToPosition(19);
        // The wait is on the toast, since a failed page adds no rows to count.
        waitFor("the failed page 2", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Up and down again binds the last row anew, which asks for page 2 a second time.
        albums.rvAlbum.scrollBy(0, -100000);
        idle();
        albums.rvAlbum.scrollBy(0, 100000);
        // The second page 2 request succeeds and the list grows from 20 to 25.
        waitFor("page 2", () -> albums.adapter.getItemCount() == 25);
    }

    @Test
    public void recreatedAlbumAndCategoryScreensKeepWhatTheyShow() throws Exception {
        // The first album screen's page comes only after it is gone.
        CountDownLatch recreated = new CountDownLatch(1);
        // Every tracks request waits on the latch, so no answer can arrive before the recreate.
        server.http.createContext("/openapi/tracks", after(recreated, server.content));
        // recreate destroys the first screen and builds a new one from the same intent.
        ProgramActivity screen = recreate(openAlbumOne());
        // Releases the destroyed screen's held request and the new screen's together.
        recreated.countDown();
        // The pager's own tags for its two pages.
        String page = "android:switcher:" + screen.viewPager.getId() + ":";
        // Found by tag, as the recreated FragmentManager restored the fragments.
        ProgramFragment programs = (ProgramFragment) screen.getSupportFragmentManager().findFragmentByTag(page + 0);
        waitFor("the album's tracks", () -> programs.adapter != null && programs.page == 1);
        // Still 23, as on a screen that was never recreated, so the destroyed screen's answer
        // neither added rows nor replaced them.
        assertEquals(23, programs.adapter.getData().size());
        Fragment intro = screen.getSupportFragmentManager().findFragmentByTag(page + 1);
        // The intro survives through the fragment's arguments, which initData reads.
        assertEquals("一支远航舰队在未知星域里的漫长旅程。", text(intro.getView(), R.id.tv_intro));

        // The category screen keeps its list after a recreate as well.
        RecommentFragment albums = albums(recreate(openCategoryOne()));
        assertEquals("星河彼岸", text(row(albums.rvAlbum, 0), R.id.tv_title));
    }

    @Test
    public void answersThatComeAfterTheMainScreenIsGoneOpenAndFillNothing() throws Exception {
        CountDownLatch gone = new CountDownLatch(1);
        // Every content request waits on the latch until the main screen is gone.
        server.http.createContext("/openapi/", after(gone, server.content));
        // Built here rather than through start, so tearDown does not destroy it a second time.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_classification).performClick();
        label((ClassificationFragment) main.get().mFragments[1], 0).performClick();
        // Destroyed while every request is still held, so all the answers arrive after the screen
        // is gone.
        main.pause().stop().destroy();
        gone.countDown();
        // answered covers the io pool, the content SDK's request thread and the looper together.
        waitFor("the guess-like albums and the categories", this::answered);
        // No late answer opened a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAlbumWithNoTracksTakesPlayAllTheBarAndShareWithNothingToPlayOrShare() throws Exception {
        // Album 2's first page is fetched and played, so the player has a current track before the
        // screen opens.
        List<Track> playing = tracks("2", "asc", 1);
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        player.playList(playing, 0);
        prepared();
        // Every tracks request from here on gets an empty TrackList, so the album lists nothing;
        // the fetch above came before this context.
        server.http.createContext("/openapi/tracks", exchange -> ReplacementServer.sendJson(exchange, new TrackList()));
        // Album 1's intent, with the playing track and album id 2 added as extras.
        ProgramActivity screen = start(ProgramActivity.class, albumOne().putExtra("mTrack", playing.get(0)).putExtra("mAlbumId", "2"));
        waitFor("the empty track list", this::answered);
        // An empty answer leaves the programs page with no adapter.
        assertNull(((ProgramFragment) screen.mFragment.get(0)).adapter);

        click(screen, R.id.ll_play_pause);
        // Play all with nothing listed leaves the player at index 0.
        assertEquals(0, player.getCurrentIndex());
        // The bar's play control pauses and posts the type 1 event.
        click(screen, R.id.ll_play);
        assertEquals(5, player.getPlayerStatus());
        click(screen, R.id.iv_contract);
        // The share sheet's tv_wx option, with no track to share, reports failure.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumScreenShowsTheAlbumItsNumberedTracksAndItsIntroInStepWithThePager() throws Exception {
        ProgramActivity screen = openAlbumOne();
        assertEquals("星河彼岸", screen.tvTitle.getText().toString());
        assertEquals("听雨书声", screen.tvAuthor.getText().toString());
        // tracks waits for the whole list.
        ProgramFragment programs = tracks(screen);
        assertEquals(23, programs.adapter.getData().size());
        View first = row(programs.rvProgram, 0);
        // Rows are numbered from 1 in list order.
        assertEquals("1", text(first, R.id.tv_id));
        assertEquals("第23集 终章", text(first, R.id.tv_title));
        // The first row and the last item are checked, which pins the order of the list.
        assertEquals("第1集 启程", programs.adapter.getData().get(22).getTrackTitle());

        // Checking the intro button moves the pager to page 1.
        screen.rbDocument.performClick();
        idle();
        assertEquals(1, screen.viewPager.getCurrentItem());
        ProgramDescFragment intro = (ProgramDescFragment) screen.mFragment.get(1);
        assertEquals("一支远航舰队在未知星域里的漫长旅程。", text(intro.getView(), R.id.tv_intro));

        // And the other way round: moving the pager checks the programs button again.
        screen.viewPager.setCurrentItem(0);
        idle();
        assertTrue(screen.rbProgram.isChecked());
        assertFalse(screen.rbDocument.isChecked());
    }

    @Test
    public void loggedInWithAPassedTrackTheAlbumScreenIsSetUpThoughThePlayerHasNone() throws Exception {
        Track track = tracks("1", "desc", 1).get(0);
        // A stored phone is the logged-in state for the app.
        SharepreferenceUtils.putString(app, "phone", "13812345678");
        ProgramActivity screen = start(ProgramActivity.class, albumOne().putExtra("mAlbumId", "1").putExtra("mTrack", track));
        // The player has not been started, so the bar's title can only come from the passed track.
        assertEquals(track.getTrackTitle(), screen.tvPlayTitle.getText().toString());
        assertEquals("星河彼岸", screen.tvTitle.getText().toString());
        assertEquals(23, tracks(screen).adapter.getData().size());
    }

    @Test
    public void onWifiATrackTapPlaysItAndOpensThePlayerAndPlayAllStartsFromTheFirst() throws Exception {
        ProgramActivity screen = openAlbumOne();
        ProgramFragment programs = tracks(screen);
        XmPlayerManager player = XmPlayerManager.getInstance(app);

        // On Wi-Fi the tap plays at once with no dialog, and the player screen is asked for.
        row(programs.rvProgram, 2).performClick();
        idle();
        assertPlaying(player, 2, "第21集 长夜");
        assertPlayerOpened(2, "第21集 长夜");

        // Play all starts from index 0, the first row listed.
        screen.findViewById(R.id.ll_play_pause).performClick();
        idle();
        assertPlaying(player, 0, "第23集 终章");
        // inView, the playing bar, is shown with the title of the track now playing.
        assertEquals(View.VISIBLE, screen.inView.getVisibility());
        assertEquals("第23集 终章", screen.tvPlayTitle.getText().toString());
    }

    @Test
    public void onMobileDataTheDialogComesFirstCancelPlaysNothingConfirmIsRemembered() throws Exception {
        // Mobile data makes NetUtils report 2, and a dialog about the cost comes before anything
        // plays.
        network(ConnectivityManager.TYPE_MOBILE);
        ProgramActivity screen = openAlbumOne();
        ProgramFragment programs = tracks(screen);
        XmPlayerManager player = XmPlayerManager.getInstance(app);

        row(programs.rvProgram, 1).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("开启收听后会消耗流量，从而产生相应费用", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        // Cancel closes the dialog and plays nothing.
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        screen.findViewById(R.id.ll_play_pause).performClick();
        idle();
        // Play all asks again in a new dialog, since the cancel stored nothing.
        Dialog playAll = ShadowDialog.getLatestDialog();
        assertTrue(playAll != dialog && playAll.isShowing());
        playAll.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertEquals(0, player.getPlayerStatus());
        // NetStatus stays 0 after the cancels; the confirm below sets it to 1.
        assertEquals(0, SharepreferenceUtils.getInt("NetStatus", app));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The second tap asks once more, and this time it is confirmed.
        row(programs.rvProgram, 1).performClick();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, SharepreferenceUtils.getInt("NetStatus", app));
        assertPlaying(player, 1, "第22集 回响");
        assertPlayerOpened(1, "第22集 回响");
    }

    @Test
    public void sharingTheAlbumToWechatSharesItsNewestTrackAndSaysSo() throws Exception {
        // Cleared so the assertion sees only this test's share.
        ShareSDK.lastShare = null;
        ProgramActivity screen = openAlbumOne();
        // Waits for the tracks, since the share uses the newest one.
        tracks(screen);
        screen.findViewById(R.id.iv_contract).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_wx).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The recorded share names the platform, the newest track as title and the album as text;
        // only the start of the string is checked.
        assertTrue(ShareSDK.lastShare, ShareSDK.lastShare.startsWith("Wechat: title=第23集 终章, text=星河彼岸,"));
    }

    private void assertPlaying(XmPlayerManager player, int index, String title) {
        // Playing, at the given index, with that track's title at the index.
        assertTrue(player.isPlaying());
        assertEquals(index, player.getCurrentIndex());
        assertEquals(title, player.getTrack(index).getTrackTitle());
    }

    private void assertPlayerOpened(int position, String title) {
        // Takes the started PlayActivity intent and checks its track, album id 1 and selected
        // position.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, ((Track) intent.getParcelableExtra("track")).getTrackTitle());
        assertEquals("1", intent.getStringExtra("mAlbumId"));
        assertEquals(position, intent.getIntExtra("selectPos", -1));
    }

    /** Answers through handler once the latch is let go. */
    private static HttpHandler after(CountDownLatch latch, HttpHandler handler) {
        // Blocks the server thread handling the request until countDown, then answers as handler
        // does.
        return exchange -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // Interruption becomes an IOException, the one checked exception a handler may
                // throw.
                throw new IOException(e);
            }
            handler.handle(exchange);
        };
    }

    /** The category screen of 有声书, as its label opens it. */
    private AlbumContentActivity openCategoryOne() {
        // The same extras a label tap sets, as the category test checks.
        return start(AlbumContentActivity.class, new Intent(app, AlbumContentActivity.class)
                .putExtra("categoryName", "有声书").putExtra("categoryId", "1"));
    }

    /** The category screen's albums once page 1 is shown. */
    private RecommentFragment albums(AlbumContentActivity screen) {
        // The category screen holds its album list as the fragment in fl_content.
        RecommentFragment albums = (RecommentFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor("page 1", () -> albums.adapter != null);
        return albums;
    }

    private static TextView label(ClassificationFragment classification, int index) {
        // The label view of the child at index in aflHotContent1.
        return classification.aflHotContent1.getChildAt(index).findViewById(R.id.tv_classification);
    }
}
