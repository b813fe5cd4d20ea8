/*
 * Handles the two buttons of the parental-control screen, chosen by the action number given at
 * construction. Action 0 flips a stored two-state string in the activity's preferences, writes a
 * matching string into PrefsManager, updates the status label and raises
 * ORPlayerMainActivity.refreshNeeded. Any other action builds the change-PIN dialog. The dialog's
 * two input fields are published through static fields of ParentalControlActivity, so the
 * PinDialogClickListener on its OK button can read them.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.ParentalControlActivity;
import com.nathnetwork.fftv.R;

import prefs.PrefsManager;
import validation.FieldValidator;
import app.strings.StringDecoder;

public final class ParentalPinClickListener implements View.OnClickListener {
    public final int action;
    public final ParentalControlActivity activity;

    public ParentalPinClickListener(ParentalControlActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so every other value, not just 1, opens the dialog.
        switch (this.action) {
            case 0:
                // Toggle the parental control state and refresh the status label
                if (this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-6ebf4a493fc5f34fef15af7067f01624", "ScKit-599cd07c2a4e7053"), null).equals(StringDecoder.StringDecryptor("ScKit-5a3d17dc1394148515ece9fdfcba67e9", "ScKit-599cd07c2a4e7053"))) {
                    // When the stored value equals the first string, it is replaced by the second
                    // and the label shows the locked text. Any other stored value is replaced by
                    // the first string and the label shows the active text, so repeated clicks
                    // alternate between the two states.
                    FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-6ebf4a493fc5f34fef15af7067f01624", "ScKit-599cd07c2a4e7053"), StringDecoder.StringDecryptor("ScKit-4aa1eb0fd8be0c5fee8abf774922c661", "ScKit-599cd07c2a4e7053"));
                    this.activity.statusText.setText(this.activity.context.getString(R.string.parental_locked));
                    this.activity.statusText.setTextColor(Color.parseColor(StringDecoder.StringDecryptor("ScKit-1e033baf909dfad7c5cd780a608ce843", "ScKit-599cd07c2a4e7053")));
                    // Each branch also writes its own value under one PrefsManager key, so that
                    // store follows the toggle too.
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-dfefcd4fb6b24c3f48a75d0a80ffc007a5fa4220410a0901e21f1a08447fbd6f", "ScKit-599cd07c2a4e7053"), StringDecoder.StringDecryptor("ScKit-a523c54af6b6f0ee3a41fc7423bcc8cb", "ScKit-599cd07c2a4e7053"));
                } else {
                    FieldValidator.saveString(this.activity.prefs, StringDecoder.StringDecryptor("ScKit-6ebf4a493fc5f34fef15af7067f01624", "ScKit-599cd07c2a4e7053"), StringDecoder.StringDecryptor("ScKit-5a3d17dc1394148515ece9fdfcba67e9", "ScKit-599cd07c2a4e7053"));
                    this.activity.statusText.setText(this.activity.context.getString(R.string.parental_active));
                    this.activity.statusText.setTextColor(Color.parseColor(StringDecoder.StringDecryptor("ScKit-d5d0b8587e85481830cd821e22659daa", "ScKit-599cd07c2a4e7053")));
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-dfefcd4fb6b24c3f48a75d0a80ffc007a5fa4220410a0901e21f1a08447fbd6f", "ScKit-599cd07c2a4e7053"), StringDecoder.StringDecryptor("ScKit-a7d9041c95be57334313289376844a98", "ScKit-599cd07c2a4e7053"));
                }
                // The static flag is set after either branch, and this listener never clears it.
                ORPlayerMainActivity.refreshNeeded = true;
                return;
            default:
                View dialogView = LayoutInflater.from(this.activity.context).inflate(R.layout.click_pin, null);
                AlertDialog dialog = new AlertDialog.Builder(this.activity.context).create();
                // dg.j receives the dialog's window, a background drawable, the dialog and the
                // inflated view, and its result is cast to the TextView with id R.id.title.
                TextView textView = (TextView) dg.j(dialog.getWindow(), new ColorDrawable(Color.parseColor(StringDecoder.StringDecryptor("ScKit-98cb9f90b3b098b34df297bbbffc5e78", "ScKit-599cd07c2a4e7053"))), dialog, dialogView, R.id.title);
                TextView textView2 = (TextView) dialogView.findViewById(R.id.description);
                TextView textView3 = (TextView) dialogView.findViewById(R.id.description_alert);
                TextView textView4 = (TextView) dialogView.findViewById(R.id.description_alert_header);

                // The inputs go into static fields rather than onto this instance because
                // PinDialogClickListener reads them from there when OK is pressed. Each run of
                // this branch replaces them with the new dialog's fields.
                ParentalControlActivity.currentPinInput = (EditText) dialogView.findViewById(R.id.cpinedittext_current_pin);
                ParentalControlActivity.newPinInput = (EditText) dialogView.findViewById(R.id.cpinedittext_new_pin);
                this.activity.okButton = (Button) dialogView.findViewById(R.id.cpinbuttonok);
                // OK gets action 0 (check and save) and cancel gets action 1 (dismiss); both share
                // this dialog so they can close it.
                this.activity.okButton.setOnClickListener(new PinDialogClickListener(this.activity, dialog, 0));

                Button button = (Button) dialogView.findViewById(R.id.cpinbuttoncancel);
                // The cancel label is set in code, replacing any text from the layout.
                button.setText(StringDecoder.StringDecryptor("ScKit-c34c6337d3f5b2a92f53efd2f6153b0e", "ScKit-599cd07c2a4e7053"));
                button.setOnClickListener(new PinDialogClickListener(this.activity, dialog, 1));

                // The dialog is shown only after both buttons have their listeners attached.
                dialog.show();
                return;
        }
    }

}
