package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Update listener of the home screen's panel slides (merged by the minifier: 0 the bottom details
 * panel, 1 the top categories panel): each animation step sets the panel's height.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final HomeFragment fragment;
    public final int code;

    public AnimationUpdater(HomeFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View panel = code == 0 ? fragment.bottomPanel : fragment.topPanel;
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        panel.setLayoutParams(params);
    }
}
