/*
 * Shared harness for the app tests. @Before starts a server, routes RxJava's io scheduler onto a
 * pool it can watch, and gives the device an id and Wi-Fi. The helpers start activities through
 * controllers that are remembered and run the main looper with real-time waits. @After waits for
 * in-flight work, destroys the activities newest first, drains the looper, stops the server and
 * fails if EventBus logged a failed dispatch.
 */
package com.cyberia.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyberia.test.server.ReplacementServer;
import com.cyberia.test.ui.activity.PlayActivity;
import com.cyberia.test.ui.activity.ProgramActivity;
import com.cyberia.test.ui.fragment.ProgramFragment;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Each test gets a fresh replacement server (api.base points at it), a device on Wi-Fi with an
 * ANDROID_ID, and destroys every activity it started, so that no EventBus subscriber or player
 * listener of one test hears the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Fresh for every test; subclasses swap its contexts to shape answers.
     */
    protected ReplacementServer server;
    protected Application app;
    /**
     * Every controller made by start, in start order, so tearDown can destroy them in reverse.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The backend calls' io threads, watched so that tearDown can wait for their answers. */
    private final ThreadPoolExecutor io = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1, TimeUnit.SECONDS, new SynchronousQueue<>());

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        // From here on, work put on Schedulers.io() runs on the io pool; RxJavaPlugins.reset in
        // tearDown removes the handler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        app = RuntimeEnvironment.getApplication();
        // The same fixed ANDROID_ID for every test, set before any activity starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // Runs ButterKnife's posted re-enable of clicks, which a reset looper would drop, and the
        // answers still on their way, which would otherwise reach destroyed views or the next test.
        // The threads are looked at first: each posts its answer before it ends.
        waitFor("the requests in flight", this::answered);
        // Newest first, so a screen opened from another is torn down before the one that opened
        // it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        // Runs what the destroy calls posted before the server goes away.
        idle();
        server.stop();
        RxJavaPlugins.reset();
        // Lets the pool's threads end; shutdown does not interrupt a task that is still running.
        io.shutdown();
        // EventBus catches what a subscriber throws and only logs it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            // Each such log line fails the test with the log's own message.
            assertFalse(item.msg, item.msg.startsWith("Could not dispatch event"));
        }
    }

    /** No content or backend request is in flight, and the answers have run. */
    protected boolean answered() {
        // Three checks: no io pool thread is running a backend call, no live thread carries
        // CommonRequest's thread name, and nothing is due on the main looper.
        return io.getActiveCount() == 0
                && Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().equals(CommonRequest.THREAD_NAME))
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** TYPE_WIFI, TYPE_MOBILE, or -1 for no network. */
    protected void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what NetUtils reads as none; any other type is given as a
        // connected network.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup brings the activity to resumed and visible; the controller is kept so tearDown can
        // destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Recreates an activity started here, as the system does on a configuration change. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        // Matched by identity. The controller holds the new instance after recreate, so tearDown
        // destroys that one.
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return (T) controller.recreate().get();
            }
        }
        // Only activities started through start can be recreated.
        throw new AssertionError("not started here");
    }

    /** Starts the activity the app last asked for, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Class<T> type) {
        // getNextStartedActivity also removes the intent, so each started activity is taken once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        // Fails with the started class name when it is not the class expected.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (the server and io threads answer later); its
     * clock moves on with real time, so the player's preparing time passes too.
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        // 10 seconds of wall-clock time before the wait fails.
        long end = System.currentTimeMillis() + 10000;
        // Runs what is already posted first, so a condition that already holds returns without
        // sleeping.
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // The sleep gives the server and pool threads real time; idleFor then moves the
                // looper clock on by the same 20 ms and runs what has fallen due.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A bound click, then the looper, which also re-enables ButterKnife's clicks. */
    protected void click(View view) {
        // performClick is true only when a click listener ran, so a view with no listener fails
        // here.
        assertTrue(view.performClick());
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the player's preparing time pass, so that the track it started is reported. */
    protected void prepared() {
        // Moves the main looper clock on by one second and runs everything that falls due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The intent of album 1 (星河彼岸) as the catalogue serves it, for its album screen. */
    protected Intent albumOne() throws Exception {
        // Fetched straight from the server, not through the app, and parsed with the server's own
        // Gson, so the Album has the same fields the catalogue serves.
        try (Reader in = new InputStreamReader(new URL(server.baseUrl() + "/openapi/albums?category_id=1&count=1").openStream(), "UTF-8")) {
            // count=1 asks for one album, and item 0 is taken.
            Album album = ReplacementServer.GSON.fromJson(in, AlbumList.class).getAlbums().get(0);
            return new Intent(app, ProgramActivity.class).putExtra("album", album);
        }
    }

    protected ProgramActivity openAlbumOne() throws Exception {
        return start(ProgramActivity.class, albumOne());
    }

    /** The player screen's intent for the track at index, with the whole list, as a history row opens it. */
    protected Intent playerIntent(List<Track> list, int index) {
        // The list is copied into an ArrayList, the type putParcelableArrayListExtra takes.
        return new Intent(app, PlayActivity.class).putExtra("track", list.get(index))
                .putParcelableArrayListExtra("trackList", new ArrayList<>(list));
    }

    /** The programs page once its page chain has reached the empty page. */
    protected ProgramFragment tracks(ProgramActivity screen) {
        // Item 0 of the pager's fragment list is the programs page.
        ProgramFragment programs = (ProgramFragment) screen.mFragment.get(0);
        // Both must hold: an adapter means a first page has been shown, and page back at 1 means
        // the chain has stopped.
        waitFor("the album's tracks", () -> programs.adapter != null && programs.page == 1);
        return programs;
    }

    protected static View row(RecyclerView list, int position) {
        // findViewByPosition gives only rows that are laid out, so a row off screen fails here.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("row " + position + " not shown", row != null);
        return row;
    }

    /** One page of the album's tracks, sorted by sort ("asc" or "desc"), as the app's content requests give them. */
    protected List<Track> tracks(String albumId, String sort, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", albumId);
        map.put("sort", sort);
        map.put("page", "" + page);
        final List<Track> got = new ArrayList<>();
        // A one-element array, so the anonymous callback can set it from inside.
        final boolean[] done = {false};
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                got.addAll(trackList.getTracks());
                done[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                // A failed request throws from the callback with the message it was given.
                throw new AssertionError(message);
            }
        });
        // The answer comes later, so waitFor runs the looper until the callback has set done.
        waitFor("the tracks", () -> done[0]);
        return got;
    }
}
