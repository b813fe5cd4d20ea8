/*
 * Handles clicks on a dialog built by the channel picker. For action values 0, 1 and 2 it only
 * closes the dialog; for any other value it checks the picker's fields and builds a request. That
 * request path reads the activity's channel name, ID, saved prefix and date parts, then reformats
 * the date from one decoded pattern to another. It hands everything to the activity's
 * MessageDialog and then closes the dialog. Failed checks or an unparsable date leave the dialog
 * open.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.nathnetwork.fftv.ChannelPickerActivity;
import com.nathnetwork.fftv.util.Methods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import validation.FieldValidator;
import data.MessageDialog;
import app.strings.StringDecoder;

public final class ChannelPickerClickHandler implements View.OnClickListener {
   /**
    * Chosen by whoever builds the listener; any value outside 0 to 2 makes this a submit button
    * instead of a plain close button.
    */
   public final int action;
   public final ChannelPickerActivity activity;
   public final AlertDialog dialog;

   public ChannelPickerClickHandler(ChannelPickerActivity activity, AlertDialog dialog, int action) {
      this.action = action;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      String text;
      AlertDialog alert;
      // Cases 0, 1 and 2 behave the same: they close the dialog without reading any field.
      switch(this.action) {
      case 0:
         alert = this.dialog;
         alert.dismiss();
         break;
      case 1:
         alert = this.dialog;
         alert.dismiss();
         break;
      case 2:
         alert = this.dialog;
         alert.dismiss();
         break;
      default:
         // messageField is static on ChannelPickerActivity, so this check reads whichever field
         // instance was last stored there, not one owned by this.activity; an empty message gets
         // an error and the dialog stays open.
         if (FieldValidator.isEmpty(ChannelPickerActivity.messageField)) {
            ChannelPickerActivity.messageField.setError(StringDecoder.StringDecryptor("ScKit-ab769821ecd81f5eb07bd824d0d190b94d185c6c3a7b2e0b797d882d715354de", "ScKit-6ee7b09df10dc128"));
         } else {
            ChannelPickerActivity picker = this.activity;
            String channelText = picker.channelField.getText().toString();
            text = StringDecoder.StringDecryptor("ScKit-3e1743ac0173b17f6aa55af2a99be596", "ScKit-6ee7b09df10dc128");
            // The channel field is checked before the category field, and each is compared with
            // its own decoded text; a match flags only that field and ends the click without
            // sending anything.
            if (channelText.equals(text)) {
               picker.channelField.setError("");
            } else if (this.activity.categoryField.getText().toString().equals(StringDecoder.StringDecryptor("ScKit-0e7a7c339cee65e3e8dc010598a56889", "ScKit-6ee7b09df10dc128"))) {
               this.activity.categoryField.setError("");
            } else {
               // The prefix is read from the activity's preferences with a null default and stored
               // on the activity, then read back from there a few lines later to build the target.
               text = this.activity.preferences.getString(StringDecoder.StringDecryptor("ScKit-091318514f82f8758019400b9548c695", "ScKit-6ee7b09df10dc128"), (String)null);
               this.activity.savedPrefix = text;
               // replaceAll treats each decoded argument as a regular expression, so the two
               // patterns are removed from the channel name one after the other.
               String strippedName = this.activity.channelName.replaceAll(StringDecoder.StringDecryptor("ScKit-d3e0c05f0717f29e74db9501ce4d1741", "ScKit-6ee7b09df10dc128"), "").replaceAll(StringDecoder.StringDecryptor("ScKit-f3cd8f62bcb41d3936aa40bbdec8b641", "ScKit-6ee7b09df10dc128"), "");
               picker = this.activity;
               MessageDialog messageDialog = picker.messageDialog;
               text = picker.savedPrefix;
               // The target is built in a fixed order: saved prefix, a decoded constant, the
               // stripped channel name, the device ID, then a second decoded constant.
               String target = text + StringDecoder.StringDecryptor("ScKit-fb12231f69004c9b9898a98b2d2c0f97", "ScKit-7efb817fbf853363") + strippedName + Methods.getDeviceId() + StringDecoder.StringDecryptor("ScKit-21a3512c7ef9e2968fa28285397cba9a", "ScKit-7efb817fbf853363");
               String channelName = this.activity.channelName;
               text = this.activity.channelId;
               String message = ChannelPickerActivity.messageField.getText().toString();
               ChannelPickerActivity source = this.activity;
               String dateText = source.day;
               String separator = StringDecoder.StringDecryptor("ScKit-e088503bed40c3b98bd07761b85958dc", "ScKit-7efb817fbf853363");
               // Joins five parts in the order day, month, year, hour, minute, with the same
               // separator between each pair, which gives four separators; the input pattern must
               // expect parts in exactly this order or parsing fails.
               dateText = dateText + separator + source.month + separator + source.year + separator + source.hour + separator + source.minute;
               DateFormat inputFormat = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-4a83699c1ce9194da786b7b190021c69400d727b23e1efa4005a57c68ff5834c", "ScKit-7efb817fbf853363"));
               SimpleDateFormat outputFormat = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-9d80de8e7cfc2d81028beb2842ae3adc1eda5b4d8ccddc541aba40b63bb5e325", "ScKit-7efb817fbf853363"));

               Date date;
               try {
                  // On a ParseException, a short toast shows the parser's message and the method
                  // returns before show and dismiss, so the user can correct the date.
                  date = inputFormat.parse(dateText);
               } catch (ParseException e) {
                  Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                  return;
               }

               String formattedDate = outputFormat.format(date);
               // Arguments go to show in this order: target, channel name, channel ID, a decoded
               // constant, the typed message and the reformatted date. The dialog closes only
               // after show returns.
               messageDialog.show(target, channelName, text, StringDecoder.StringDecryptor("ScKit-55847c71a409544605c1562705fcd4ce", "ScKit-7efb817fbf853363"), message, formattedDate);
               this.dialog.dismiss();
            }
         }
      }

   }
}
