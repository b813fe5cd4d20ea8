/*
 * Links a SeekBar to CatchupPlayerActivity in one of two modes chosen by kind. Kind 0 maps bar
 * progress to a seek position, shows it as formatted time during the drag, and seeks the player
 * when tracking stops. Any other kind logs and restarts a three-second DelayedHideRunnable on each
 * progress change, then hides the controls layout as soon as tracking stops. All state lives in
 * fields of the activity, which this listener reads and writes.
 */
package app.ui;

import android.view.View;
import android.os.Handler;
import android.util.Log;
import android.widget.SeekBar;

import com.nathnetwork.fftv.CatchupPlayerActivity;
import com.nathnetwork.fftv.util.Methods;

import app.strings.StringDecoder;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    // kind selects which listener variant this instance acts as
    public final Object target; public final int kind;

    public ProgressSeekListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        CatchupPlayerActivity catchupPlayerActivity;
        switch (this.kind) {
            case 0:
                catchupPlayerActivity = (CatchupPlayerActivity) this.target;
                int i2 = catchupPlayerActivity.minProgress;
                // seekPosition = progress × progressScale + minProgress, truncated to int. For
                // example, progressScale 2.5, minProgress 100 and progress 40 give 200.
                catchupPlayerActivity.seekPosition = (int) ((catchupPlayerActivity.progressScale * ((double) i)) + ((double) i2));
                catchupPlayerActivity.positionText.setText(Methods.formatTime(catchupPlayerActivity.seekPosition));
                // The clamp compares raw progress with minProgress, not with the mapped position,
                // and runs after the label update. setProgress then fires this callback again with
                // the clamped value.
                if (i < catchupPlayerActivity.minProgress) {
                    seekBar.setProgress(catchupPlayerActivity.minProgress);
                    return;
                }
                return;
            default:
                Log.d(StringDecoder.StringDecryptor("ScKit-328cf4e0f67b0ddde7271cc468fdf1b7",
                        "ScKit-18a6e6f637f861a8"),
                        StringDecoder.StringDecryptor("ScKit-925ac33c1d2ad62900de484518c78379b1a311b1d9d2ece9977a5a0523bc2946f6858a270a720a16b07909cb45959e9a",
                        "ScKit-18a6e6f637f861a8"));
                catchupPlayerActivity = (CatchupPlayerActivity) this.target;
                // The old runnable is removed from the old handler before the handler is replaced,
                // so only one hide stays pending and the controls stay up until three seconds
                // after the last change.
                DelayedHideRunnable delayedHideRunnable = catchupPlayerActivity.hideRunnable;
                if (delayedHideRunnable != null) {
                    catchupPlayerActivity.hideHandler.removeCallbacks(delayedHideRunnable);
                }
                // Restart the timer that hides the controls
                catchupPlayerActivity.hideHandler = new Handler();
                catchupPlayerActivity.hideRunnable = new DelayedHideRunnable(catchupPlayerActivity, 0);
                catchupPlayerActivity.hideHandler.postDelayed(catchupPlayerActivity.hideRunnable, 3000L);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The switch has no cases, so touch start does nothing for any kind.
        switch (this.kind) {
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        CatchupPlayerActivity catchupPlayerActivity;
        switch (this.kind) {
            case 0:
                catchupPlayerActivity = (CatchupPlayerActivity) this.target;
                // The seek happens once, on release, and uses the seekPosition last set in
                // onProgressChanged rather than seeking on every change.
                catchupPlayerActivity.seekTo(catchupPlayerActivity.player);
                return;
            default:
                Log.d(StringDecoder.StringDecryptor("ScKit-328cf4e0f67b0ddde7271cc468fdf1b7",
                        "ScKit-18a6e6f637f861a8"),
                        StringDecoder.StringDecryptor("ScKit-925ac33c1d2ad62900de484518c78379b5986df2a2917ba8c1ff4cdfd2f20860",
                        "ScKit-18a6e6f637f861a8"));
                catchupPlayerActivity = (CatchupPlayerActivity) this.target;
                // This hides the controls at once; the hide runnable posted earlier is left queued
                // and later sets GONE again.
                catchupPlayerActivity.controlsLayout.setVisibility(View.GONE);
                return;
        }
    }
}
