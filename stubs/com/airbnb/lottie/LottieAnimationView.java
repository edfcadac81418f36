/*
 * Stand-in for Lottie's LottieAnimationView (served only as an AAR), under the member names the
 * screens call: e() plays the animation, d() stops it. It draws nothing but its image.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public boolean animating;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void e() {
        animating = true;
    }

    public void d() {
        animating = false;
    }
}
