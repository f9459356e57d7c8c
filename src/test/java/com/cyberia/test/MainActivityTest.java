/*
 * Robolectric tests for the main screen. The first drives the three bottom radio buttons and
 * checks that each tab's fragment in the activity's mFragments array becomes visible while the
 * previous one is hidden, then waits for the device registration to reach the in-process backend.
 * The second swaps the registration endpoint for one that answers 500 and expects the failure as a
 * toast.
 */
package com.cyberia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.RadioButton;

import com.cyberia.test.server.ReplacementServer;
import com.cyberia.test.ui.fragment.ClassificationFragment;
import com.cyberia.test.ui.fragment.MyFragment;
import com.cyberia.test.ui.fragment.RecommentFragment;
import com.onezeroad.fm.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithThreeTabsAndRegistersTheDevice() {
        // Started with no intent. mFragments is indexed in tab order (0 recommend, 1
        // classification, 2 mine), which the casts below rely on.
        MainActivity activity = start(MainActivity.class, null);
        assertEquals("推荐", ((RadioButton) activity.findViewById(R.id.rb_recommend)).getText().toString());
        assertEquals("分类", ((RadioButton) activity.findViewById(R.id.rb_classification)).getText().toString());
        assertEquals("我的", ((RadioButton) activity.findViewById(R.id.rb_my)).getText().toString());
        RecommentFragment recommend = (RecommentFragment) activity.mFragments[0];
        assertTrue(recommend.isVisible());

        activity.findViewById(R.id.rb_classification).performClick();
        ClassificationFragment classification = (ClassificationFragment) activity.mFragments[1];
        assertTrue(classification.isVisible());
        assertTrue(recommend.isHidden());
        // There is no wait between the click and this count, so aflHotContent1 must already hold
        // seven children when the tab becomes visible.
        assertEquals(7, classification.aflHotContent1.getChildCount());

        activity.findViewById(R.id.rb_my).performClick();
        MyFragment my = (MyFragment) activity.mFragments[2];
        assertTrue(my.isVisible());
        assertTrue(classification.isHidden());

        // Returning to the first tab shows the same recommend instance again, because switching
        // tabs hides fragments rather than replacing them.
        activity.findViewById(R.id.rb_recommend).performClick();
        assertTrue(recommend.isVisible());
        assertFalse(my.isVisible());

        // Registration answers asynchronously, so the test polls the backend's recorded devices. A
        // size of exactly one means starting the activity registered the device once, not once per
        // tab.
        waitFor("the device registration", () -> server.backend.devices.size() == 1);
        Map<String, String> device = server.backend.devices.get(0);
        assertEquals("device-1", device.get("deviceId"));
        assertEquals(Build.MODEL, device.get("model"));
    }

    @Test
    public void aFailedRegistrationIsShownInAToast() {
        // The old handler is removed first, because creating a context on a path that is already
        // taken throws.
        server.http.removeContext("/api/user/");
        server.http.createContext("/api/user/", exchange -> ReplacementServer.send(exchange, 500, "text/plain", new byte[0]));
        start(MainActivity.class, null);
        // An empty 500 body still yields a toast, built from the status code and its reason
        // phrase.
        waitFor("the registration's toast", () -> "HTTP 500 Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
