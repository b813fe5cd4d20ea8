/*
 * Reacts to a selection change in a RadioGroup by finding the checked RadioButton in the activity
 * and comparing its label with three decoded strings. On a match it stores the paired decoded
 * option value in the activity's selectedOption field and passes that value to applyOption. The
 * three checks are independent if statements, so a label that matches none of them leaves
 * selectedOption unchanged.
 */
package app.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nathnetwork.fftv.OpenVPNAddConfigActivity;

import app.strings.StringDecoder;

/**
 * OnCheckedChangeListener for the RadioGroup of OpenVPNAddConfigActivity.
 */
public final class ServerSelectListener implements RadioGroup.OnCheckedChangeListener {

  /**
   * Kept so the listener can look up views in this activity and write the chosen option back into
   * it.
   */
  public final OpenVPNAddConfigActivity activity;

  public ServerSelectListener(OpenVPNAddConfigActivity parent) {
    super();
    this.activity = parent;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    // Our reference to the activity.
    final OpenVPNAddConfigActivity act = this.activity;
    RadioButton button = act.findViewById(checkedId);
    // Each branch pairs one label with one option value; the value stored is decoded separately
    // from the label, so it is not the label text itself.
    if (button.getText().equals(StringDecoder.StringDecryptor("ScKit-10d9fcc29aa8fdb65919031f80cf0ed1", "ScKit-cd1ccda470f75a45"))) {
      act.selectedOption = StringDecoder.StringDecryptor("ScKit-eef0afdf01be6be819e802100328cce3", "ScKit-cd1ccda470f75a45");
      act.applyOption(act.selectedOption);
    }
    if (button.getText().equals(StringDecoder.StringDecryptor("ScKit-52bbfe4069e9a146fd55d5c460686645", "ScKit-cd1ccda470f75a45"))) {
      act.selectedOption = StringDecoder.StringDecryptor("ScKit-7192b420dedc7dd0ea6d856bea2e953c", "ScKit-cd1ccda470f75a45");
      act.applyOption(act.selectedOption);
    }
    if (button.getText().equals(StringDecoder.StringDecryptor("ScKit-406acdd762785f36f68f1bb4b4b08dcf", "ScKit-cd1ccda470f75a45"))) {
      act.selectedOption = StringDecoder.StringDecryptor("ScKit-6bcf608aaa7f57e34c2ca96e756a40b2", "ScKit-cd1ccda470f75a45");
      act.applyOption(act.selectedOption);
    }
  }

}
