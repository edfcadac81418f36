/*
 * Drives the screens that host native ad slots under different AdConfig values and checks which
 * network's view fills each slot. Each test puts an AdConfig into the static AdManager.adConfig,
 * opens a screen through Robolectric, and reads the slot LinearLayouts. The show sequence picks
 * the network for each slot in turn. Blank network ids fall back through the fail sequence. The
 * promotion screen can preload an ad into NativeAdHolder for the next screen. tearDown clears both
 * statics so no test inherits another's config or preloaded ad.
 */
package app.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrador.activity.TextToVoiceActivity;
import com.ixrador.adsdata.activity.AppsPromotionActivity;
import com.ixrador.micannouncement.microphone.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;
import app.core.ads.nativead.holder.NativeAdHolder;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    @After
    public void tearDown() {
        // Both fields are static, so without this reset a later test would start with this test's
        // config and any ad left unconsumed in the holder.
        AdManager.adConfig = null;
        NativeAdHolder.nativeAd = null;
    }

    private static AdConfig config(String sequence, String failSequence, int showNativeSecond) {
        AdConfig config = new AdConfig();
        config.nativeShowSequence = sequence;
        config.nativeShowFailSequence = failSequence;
        // A show value of 1 makes every load eligible to show; the last test raises it to 2 to
        // check skipped loads.
        config.nativeShowValue = 1;
        config.showNativeSecond = showNativeSecond;
        return config;
    }

    private static Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Runs the work the screen posted during setup, so ad loads finish and the slots are
        // filled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static LinearLayout slot(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void facebookIdFillsSlotWithRenderedLayoutAndSequenceTurnsForSecondSlot() {
        // With "fa" and both ids set, the first slot must hold the Facebook-rendered layout and
        // the second slot the AppLovin view, so each slot takes the next letter of the sequence.
        AdConfig config = config("fa", "", 1);
        config.facebookNativeId = "fb-native";
        config.applovinNativeId = "max-native";
        AdManager.adConfig = config;

        Activity activity = open(TextToVoiceActivity.class);

        LinearLayout first = slot(activity, R.id.native_ads_contain);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(first.getChildAt(0) instanceof NativeAdLayout);
        TextView title = first.findViewById(R.id.native_ad_title);
        assertEquals("Ad fb-native", title.getText().toString());
        assertNotNull(first.findViewById(R.id.ad_choices_container));
        LinearLayout second = slot(activity, R.id.native_ads_contain1);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertTrue(second.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void secondSlotStaysHiddenUnlessShowNativeSecond() {
        // A showNativeSecond of 0 leaves the second slot gone and empty even though the first slot
        // fills.
        AdConfig config = config("f", "", 0);
        config.facebookNativeId = "fb-native";
        AdManager.adConfig = config;

        Activity activity = open(TextToVoiceActivity.class);

        assertEquals(View.VISIBLE, slot(activity, R.id.native_ads_contain).getVisibility());
        LinearLayout second = slot(activity, R.id.native_ads_contain1);
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(0, second.getChildCount());
    }

    @Test
    public void blankIdFallsThroughFailSequenceToNextNetwork() {
        // Only the Google id is set, so the "f" in the show sequence finds a blank id, and the
        // fail sequence "fga" is walked until an entry with an id renders.
        AdConfig config = config("f", "fga", 0);
        config.googleNativeId = "google-native";
        config.nativeButtonColor = "#FF00AA00";
        AdManager.adConfig = config;

        LinearLayout first = slot(open(TextToVoiceActivity.class), R.id.native_ads_contain);

        assertEquals(View.VISIBLE, first.getVisibility());
        NativeAdView adView = (NativeAdView) first.getChildAt(0);
        // The call-to-action button is the third child of the ad view's inner layout; "#FF00AA00"
        // must arrive on it as the ARGB int 0xFF00AA00.
        Button action = (Button) ((LinearLayout) adView.getChildAt(0)).getChildAt(2);
        assertEquals(0xFF00AA00, ((ColorDrawable) action.getBackground()).getColor());
    }

    @Test
    public void slotHiddenWhenNoNetworkIsLeftOrNoConfig() {
        // No network id is set, so neither sequence can fill the slot, and it must be gone with no
        // child.
        AdManager.adConfig = config("a", "xa", 0);
        LinearLayout first = slot(open(TextToVoiceActivity.class), R.id.native_ads_contain);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(0, first.getChildCount());

        AdManager.adConfig = null;
        Activity activity = open(TextToVoiceActivity.class);
        assertEquals(View.GONE, slot(activity, R.id.native_ads_contain).getVisibility());
        assertEquals(View.GONE, slot(activity, R.id.native_ads_contain1).getVisibility());
    }

    @Test
    public void secondKindFillsFromFailSequence() {
        // With an empty show sequence and a show value of 2, the slot still fills, taking its
        // network from the fail sequence "sa".
        AdConfig config = config("", "sa", 0);
        config.nativeShowValue = 2;
        config.applovinNativeId = "max-native";
        AdManager.adConfig = config;

        LinearLayout first = slot(open(TextToVoiceActivity.class), R.id.native_ads_contain);

        assertTrue(first.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void builtInConfigShowsApplovinWithDefaultButtonColour() {
        AdConfig config = config("a", "", 0);
        // Uses the id the app ships as a string resource and leaves nativeButtonColor unset, so
        // the button must carry the colour resource native_button_color.
        config.applovinNativeId = RuntimeEnvironment.getApplication().getString(R.string.applovin_native_id);
        AdManager.adConfig = config;

        LinearLayout first = slot(open(TextToVoiceActivity.class), R.id.native_ads_contain);

        MaxNativeAdView adView = (MaxNativeAdView) first.getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.native_button_color),
                ((ColorDrawable) adView.getCallToActionButton().getBackground()).getColor());
    }

    @Test
    public void promotionScreenPreloadsAdThatNextScreenShowsFirst() {
        AdConfig config = config("ag", "", 0);
        // Preloading on the promotion screen stores the loaded ad under key "g". Clearing the
        // Google id afterwards means the next screen can show a Google view only by using that
        // stored ad.
        config.nativePreload = 1;
        config.googleNativeId = "google-native";
        AdManager.adConfig = config;

        open(AppsPromotionActivity.class);
        assertEquals("g", NativeAdHolder.nativeAdKey);
        config.googleNativeId = "";

        LinearLayout first = slot(open(TextToVoiceActivity.class), R.id.native_ads_contain);

        assertTrue(first.getChildAt(0) instanceof NativeAdView);
        // The holder is emptied once the next screen shows the ad, so the ad is not shown a second
        // time.
        assertNull(NativeAdHolder.nativeAd);
    }

    @Test
    public void loadNativeAdShowsOnEveryNthLoadOnly() {
        AdConfig config = config("a", "", 0);
        // With a show value of 2, the first opening of the promotion screen leaves the slot gone
        // and the second shows it.
        config.nativeShowValue = 2;
        config.applovinNativeId = "max-native";
        AdManager.adConfig = config;

        assertEquals(View.GONE, slot(open(AppsPromotionActivity.class), R.id.native_ads_contain).getVisibility());
        assertEquals(View.VISIBLE, slot(open(AppsPromotionActivity.class), R.id.native_ads_contain).getVisibility());
    }
}
