/*
 * Drives the app from one Robolectric test method with native graphics, so the screenshot is
 * really drawn. The network and device id are set up before the activity is built, and the main
 * looper is then pumped until the recommend adapter appears or 10 seconds pass. Results are
 * printed either way, since a timeout fails nothing.
 */
package com.cyberia.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.test.server.ReplacementServer;
import com.cyberia.test.ui.fragment.RecommentFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start: does the host's part under Robolectric. It starts the replacement server (which sets
 * "api.base" to it), gives the device an ANDROID_ID and puts it on Wi-Fi, launches MainActivity
 * through the Application, lets it load, prints what the first screen shows and writes
 * target/start-screen.png. Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first, so api.base is already set when the app builds its Retrofit clients.
        ReplacementServer server = ReplacementServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "start-device");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, which NetUtils reports as 1.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // setup runs the activity through create, start, resume and visible, so its first requests
        // go out here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecommentFragment recommend = (RecommentFragment) activity.mFragments[0];
        // Each idle runs whatever the server's answers have posted, and the sleep gives those
        // threads real time to work; the loop ends when the adapter exists or the 10 seconds are
        // up.
        for (long end = System.currentTimeMillis() + 10000;
             recommend.adapter == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle drains what the adapter's arrival posted.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // An exact 720 by 1280 measure and layout fixes the size that both the text walk and the
        // screenshot see.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("== The first screen shows:");
        print(root);
        // The adapter is still null after a timeout, so the albums are listed only when they came.
        if (recommend.adapter != null) {
            System.out.println("== Recommended albums: " + recommend.adapter.getData().size());
            for (Object album : recommend.adapter.getData()) {
                System.out.println("   " + ((com.ximalaya.ting.android.opensdk.model.album.Album) album).getAlbumTitle());
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails when the target directory is missing; try-with-resources closes
        // the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/start-screen.png");
        System.out.println("== Devices registered with the backend: " + server.backend.devices);
        // The activity's pause, stop and destroy run while the server still answers.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Prints each shown TextView's text, in layout order. */
    private static void print(View view) {
        // A hidden or gone view is skipped together with all its children, so only what would be
        // seen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // Depth first, children in index order, which is the order the texts appear in the output.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
