/*
 * Stand-in for androidx.appcompat's AppCompatActivity (served only as an AAR, which Maven puts on
 * no class path). The screens use only what the platform Activity already has.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Unlike androidx, where it extends FragmentActivity and adds AppCompat features, this adds
 * nothing to Activity.
 */
public class AppCompatActivity extends Activity {
}
