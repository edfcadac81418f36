/*
 * Robolectric tests of BidLoaderAdapter's load and show callbacks. Each callback appends a short
 * string to events, so a test checks what happened, in order, by comparing the list's text. The
 * adapter reports from a background runner through the main thread, so each step waits with
 * awaitEvents before the next call or assertion.
 */
package app.ads.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.mediation.core.api.AdLoadCallback;
import app.ads.mediation.core.api.AdSettings;
import app.ads.mediation.core.api.AdShowCallback;
import app.ads.mediation.core.api.request.AdRequest;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BidLoaderAdapterTest {

    /**
     * JUnit makes a new instance for each test, so events, the activity and the adapter start
     * fresh every time.
     */
    private final List<String> events = new ArrayList<String>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BidLoaderAdapter adapter = new BidLoaderAdapter(new AdSettings());

    private final AdLoadCallback loadCallback = new AdLoadCallback() {
        @Override
        public void onAdLoaded(AdRequest request) {
            events.add("loaded " + request.placementId);
        }

        @Override
        public void onAdLoadFailed(AdRequest request, String error) {
            events.add("load failed " + request.placementId);
        }
    };

    private final AdShowCallback showCallback = new AdShowCallback() {
        @Override
        public void onAdShown(AdRequest request) {
            events.add("shown");
        }

        @Override
        public void onAdClosed(AdRequest request) {
            events.add("closed");
        }

        @Override
        public void onAdShowFailed(AdRequest request, String error) {
            events.add("show failed");
        }
    };

    /** Runs the main thread until the background runner's callbacks brought n events. */
    private void awaitEvents(int n) throws Exception {
        // At most 500 rounds of 10 ms, about 5 s; each idle runs what has been posted to the main
        // looper. If the count is never reached, it returns anyway and the following assertion
        // reports the gap.
        for (int i = 0; i < 500 && events.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadThenShowReportsLoadedShownAndClosed() throws Exception {
        AdRequest request = new AdRequest("placement-1");
        adapter.load(activity, request, loadCallback);
        // The load must be reported before show() is called, or the show would find no ad.
        awaitEvents(1);
        adapter.show(activity, request, showCallback);
        awaitEvents(3);
        assertEquals("[loaded placement-1, shown, closed]", events.toString());

        // The shown ad is spent: showing again before a new load fails.
        adapter.show(activity, request, showCallback);
        awaitEvents(4);
        assertEquals("show failed", events.get(3));
    }

    @Test
    public void showBeforeLoadFails() throws Exception {
        adapter.show(activity, new AdRequest("placement-1"), showCallback);
        awaitEvents(1);
        assertEquals("[show failed]", events.toString());
    }

    @Test
    public void blankPlacementFailsToLoad() throws Exception {
        // A placement made of one space counts as blank, so the load fails and a show then finds
        // nothing.
        AdRequest request = new AdRequest(" ");
        adapter.load(activity, request, loadCallback);
        awaitEvents(1);
        adapter.show(activity, request, showCallback);
        awaitEvents(2);
        // The space placement shows in the text: "load failed " plus " " gives two spaces.
        assertEquals("[load failed  , show failed]", events.toString());
    }
}
