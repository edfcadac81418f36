/*
 * Stand-in for Lottie's LottieAnimationView (served only as an AAR): playAnimation() plays the
 * animation, cancelAnimation() stops it. It draws nothing but its image.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike Lottie, which exposes isAnimating(), this class keeps the state in a public field.
 */
public class LottieAnimationView extends ImageView {

    public boolean animating;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets the flag here, whereas Lottie starts drawing animation frames.
     */
    public void playAnimation() {
        animating = true;
    }

    public void cancelAnimation() {
        animating = false;
    }
}
