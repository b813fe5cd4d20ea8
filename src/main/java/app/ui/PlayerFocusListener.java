/*
 * Shows the player's on-screen controls through PlayStreamEPGActivity when a control's focus
 * changes, with the action code given to the constructor choosing the branch. Codes 0 to 9 show
 * controls only when focus is gained, and code 10 shows them on both gain and loss. Any other code
 * shows nothing and logs one of two error messages, depending on whether focus was gained or lost.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.nathnetwork.fftv.PlayStreamEPGActivity;

import app.strings.StringDecoder;

public final class PlayerFocusListener implements View.OnFocusChangeListener {
    /**
     * Codes 0 to 9 behave identically, so only code 10 and values outside 0 to 10 change the
     * outcome.
     */
    public final int action;
    public final PlayStreamEPGActivity activity;

    public PlayerFocusListener(PlayStreamEPGActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.action) {
            case 0:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 1:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 2:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 3:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 4:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 5:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 6:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 7:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 8:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 9:
                if (hasFocus) {
                    this.activity.showControls();
                }
                return;
            case 10:
                // This branch has no hasFocus check, so losing focus also calls showControls.
                this.activity.showControls();
                return;
            default:
                // Fallback for unlisted codes: nothing is shown, and the log entry only
                // distinguishes focus gained from focus lost.
                String logTag = StringDecoder.decode("ScKit-e9e7edecf8d41ef143cdf154291d39a5", "ScKit-9422b25bddb5958f");
                if (hasFocus) {
                    Log.e(logTag, StringDecoder.decode("ScKit-c958d30cd016978e82ff23d1039231536140544cfb518b1299a09a294a3d1a27", "ScKit-9422b25bddb5958f"));
                } else {
                    Log.e(logTag, StringDecoder.decode("ScKit-c958d30cd016978e82ff23d103923153831c7a3a1446e1f46f8c684b504661de", "ScKit-9422b25bddb5958f"));
                }
                return;
        }
    }
}
