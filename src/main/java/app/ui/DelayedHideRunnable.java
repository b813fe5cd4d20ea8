/*
 * Hides part of a catchup player's on-screen UI when run, usually after being posted with a delay.
 * Kind 0 hides the activity's controls layout. Any other kind hides the info layout and gives
 * focus to the activity's focus view. Each branch first logs a decoded message under a decoded
 * tag.
 */
package app.ui;

import android.view.View;
import android.util.Log;

import com.nathnetwork.fftv.CatchupPlayerActivity;

import app.strings.StringDecoder;

public final class DelayedHideRunnable implements Runnable {
    public final CatchupPlayerActivity activity; public final int kind;

    public DelayedHideRunnable(CatchupPlayerActivity catchupPlayerActivity, int i) {
        this.kind = i;
        this.activity = catchupPlayerActivity;
    }

    @Override
    public final void run() {
        String tag = StringDecoder.StringDecryptor("ScKit-fcfdf7e8d913dbd8ac42365aa665236e",
                "ScKit-0fd2a40e461f72e6");
        // Only 0 has its own case, so every other value, including negatives, takes the
        // info-layout branch.
        switch (this.kind) {
            case 0:
                Log.d(tag, StringDecoder.StringDecryptor("ScKit-bfbc014af1305f77280cb5122086774e904ef37bb7af2774d033f416265d87c5",
                        "ScKit-0fd2a40e461f72e6"));
                this.activity.controlsLayout.setVisibility(View.GONE);
                return;
            default:
                Log.d(tag, StringDecoder.StringDecryptor("ScKit-881e63691a56086b3a85be48fc92ebbd539292941b50b5ef01142047cbef9899",
                        "ScKit-0fd2a40e461f72e6"));
                this.activity.infoLayout.setVisibility(View.GONE);
                // Only this branch moves focus, so the focus view receives the next key events;
                // hiding the controls leaves focus where it was.
                this.activity.focusView.requestFocus();
                return;
        }
    }
}
