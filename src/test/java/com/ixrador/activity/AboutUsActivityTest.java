/*
 * Checks that the About Us screen shows the version name "1.0" in tvVSName once Robolectric has
 * set up the activity.
 */
package com.ixrador.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixrador.micannouncement.microphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsVersionName() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // setup() runs the activity through create, start and resume before the view is read.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tvVSName)).getText().toString());
    }
}
