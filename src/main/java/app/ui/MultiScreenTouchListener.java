/*
 * Touch listener for one pane of the multi-screen view. It writes the constant matching its action
 * code into activity.layoutMode, then passes the event to the activity's shared gestureDetector,
 * whose result decides whether the touch is consumed. Because layoutMode is set before detection
 * runs, the gesture handling sees the pane that was touched.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.nathnetwork.fftv.MultiScreenActivityEXO;

import app.strings.StringDecoder;

public final class MultiScreenTouchListener implements View.OnTouchListener {

    public final int action;
    public final MultiScreenActivityEXO activity;


    public MultiScreenTouchListener(MultiScreenActivityEXO activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        switch (action) {

            // The four branches differ only in the constant stored; any action above 2 shares the
            // last one.
            case 0:
                activity.layoutMode = StringDecoder.StringDecryptor("ScKit-3dd530080ffc3331b90429e507ff6ec6", "ScKit-0d301a736b5464ac");
                return activity.gestureDetector.onTouchEvent(event);

            case 1:
                activity.layoutMode = StringDecoder.StringDecryptor("ScKit-72a0ca99ef7b62c9f41c099949f54c12", "ScKit-0d301a736b5464ac");
                return activity.gestureDetector.onTouchEvent(event);

            case 2:
                activity.layoutMode = StringDecoder.StringDecryptor("ScKit-0649c41eaccbe30600b3520c272c957b", "ScKit-0d301a736b5464ac");
                return activity.gestureDetector.onTouchEvent(event);

            default:
                activity.layoutMode = StringDecoder.StringDecryptor("ScKit-ddef31802ab097297aeb3fbec8401c03", "ScKit-0d301a736b5464ac");
                return activity.gestureDetector.onTouchEvent(event);

        }


    }

}
