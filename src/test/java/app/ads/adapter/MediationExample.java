/*
 * Runs the host side of a load-then-show flow and prints each callback. The show is started from
 * inside onAdLoaded, so it only happens after a successful load. Either failure is printed with
 * its message.
 */
package app.ads.adapter;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.ads.mediation.core.api.AdLoadCallback;
import app.ads.mediation.core.api.AdSettings;
import app.ads.mediation.core.api.AdShowCallback;
import app.ads.mediation.core.api.request.AdRequest;

/** The README's example: the host's part, under Robolectric. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    @Test
    public void run() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BidLoaderAdapter adapter = new BidLoaderAdapter(new AdSettings());
        final AdRequest request = new AdRequest("example-placement");
        // The show uses the request handed back as r, which is the same placement as the one
        // loaded.
        adapter.load(activity, request, new AdLoadCallback() {
            public void onAdLoaded(AdRequest r) {
                System.out.println("loaded " + r.placementId);
                adapter.show(activity, r, new AdShowCallback() {
                    public void onAdShown(AdRequest r) { System.out.println("shown " + r.placementId); }
                    public void onAdClosed(AdRequest r) { System.out.println("closed " + r.placementId); }
                    public void onAdShowFailed(AdRequest r, String error) { System.out.println("show failed: " + error); }
                });
            }

            public void onAdLoadFailed(AdRequest r, String error) {
                System.out.println("load failed: " + error);
            }
        });
        // There are no assertions. The loop idles the main looper 200 times at 10 ms, about 2 s,
        // so the posted callbacks run and print before the method returns.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
