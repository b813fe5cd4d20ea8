/*
 * Handles every button on the add-config screen through one listener class, with the branch chosen
 * by the action code fixed at construction. Action 0 opens the country list and 2 closes the
 * screen. Action 1 checks the form fields according to activity.authType, copies the inputs and
 * the config file's contents into the activity's fields, packs them into a one-entry JSONArray and
 * passes it to MessageDialog.saveEntries before closing the screen. Any other action opens the
 * activity's file picker, first checking a runtime permission on the API levels that need one. The
 * listener reads and writes the activity's public fields directly, so it shares all of its state
 * with that screen.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.nathnetwork.fftv.OpenVPNAddConfigActivity;
import com.nathnetwork.fftv.OpenVPNCountryListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import androidx.core.app.ActivityCompat;
import data.MessageDialog;
import loaders.ChannelListLoader;
import permissions.PermissionHelper;
import app.strings.StringDecoder;
import validation.FieldValidator;

public final class AddConfigClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0, 1 and 2 have their own cases and any other value falls to
     * the file-picker branch.
     */
    public final int action;
    /**
     * Screen whose public inputs and fields are read and overwritten on click; the listener keeps
     * a strong reference to it.
     */
    public final OpenVPNAddConfigActivity activity;


    public AddConfigClickListener(OpenVPNAddConfigActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0:
                activity.startActivity(new Intent(activity, OpenVPNCountryListActivity.class));
                break;

            case 1:
                // The name is required for every auth type; when it is empty only the error is set
                // and nothing is saved.
                if (FieldValidator.isEmpty(activity.nameInput)) {
                    activity.nameInput.setError(StringDecoder.StringDecryptor("ScKit-848f514379f537211d4dc16f78aa3e199709f6c2a5d8241e9bd28ea898f5be80", "ScKit-ba45796c4e3eb4e1"));
                } else {
                    // Three auth types are recognised, each requiring a different set of fields.
                    // The first empty field gets the error and the return stops further checks, so
                    // only one error shows at a time. An authType matching none of the three skips
                    // every check after the name and goes straight to saving.
                    if (activity.authType.equals(StringDecoder.StringDecryptor("ScKit-99ef060704fac592b26d7f5e2d32295c", "ScKit-ba45796c4e3eb4e1"))) {
                        if (FieldValidator.isEmpty(activity.serverInput)) {
                            activity.serverInput.setError(StringDecoder.StringDecryptor("ScKit-b1636143a2be6f194381b07df4d62092cb52b170aba6d3550240fa38d80e1827", "ScKit-ba45796c4e3eb4e1"));
                            return;
                        }
                    } else if (activity.authType.equals(StringDecoder.StringDecryptor("ScKit-d4612d345fed28db9c2caff849e13e81", "ScKit-ba45796c4e3eb4e1"))) {
                        if (FieldValidator.isEmpty(activity.serverInput)) {
                            activity.serverInput.setError(StringDecoder.StringDecryptor("ScKit-b1636143a2be6f194381b07df4d62092cb52b170aba6d3550240fa38d80e1827", "ScKit-ba45796c4e3eb4e1"));
                            return;
                        }
                        if (FieldValidator.isEmpty(activity.usernameInput)) {
                            activity.usernameInput.setError(StringDecoder.StringDecryptor("ScKit-b299cd29edfdc1a98f8b91d63664db7f094268ff1f9ef890cb23e7bffaded073", "ScKit-ba45796c4e3eb4e1"));
                            return;
                        }
                        if (FieldValidator.isEmpty(activity.passwordInput)) {
                            activity.passwordInput.setError(StringDecoder.StringDecryptor("ScKit-d30731851473b70de2e6199bbfb31b13094268ff1f9ef890cb23e7bffaded073", "ScKit-ba45796c4e3eb4e1"));
                            return;
                        }
                    } else if (activity.authType.equals(StringDecoder.StringDecryptor("ScKit-7ae3567b773516fbd95cea2e01d6e73c", "ScKit-ba45796c4e3eb4e1"))) {
                        if (FieldValidator.isEmpty(activity.serverInput)) {
                            activity.serverInput.setError(StringDecoder.StringDecryptor("ScKit-b1636143a2be6f194381b07df4d62092cb52b170aba6d3550240fa38d80e1827", "ScKit-ba45796c4e3eb4e1"));
                            return;
                        }
                        if (FieldValidator.isEmpty(activity.passwordInput)) {
                            activity.passwordInput.setError(StringDecoder.StringDecryptor("ScKit-d30731851473b70de2e6199bbfb31b13094268ff1f9ef890cb23e7bffaded073", "ScKit-ba45796c4e3eb4e1"));
                            return;
                        }
                    }
                    // All inputs are read whatever the auth type, so fields the type does not need
                    // are stored with whatever text they hold, possibly empty.
                    activity.username = activity.usernameInput.getText().toString();
                    activity.password = activity.passwordInput.getText().toString();
                    activity.server = activity.serverInput.getText().toString();
                    // The config contents are loaded from the static configFilePath at save time,
                    // so the file chosen earlier must still be readable at this point.
                    activity.configData = ChannelListLoader.loadContent(OpenVPNAddConfigActivity.configFilePath);
                    activity.name = activity.nameInput.getText().toString();
                    // Builds an array holding exactly one map, using anonymous ArrayList and
                    // HashMap subclasses filled in their instance initialisers; both capture the
                    // enclosing listener and activity.
                    JSONArray customisedJSONListData = new JSONArray(new ArrayList() {
                        {
                            add(new HashMap() {
                                {
                                    // The first value is server and name joined with no separator,
                                    // e.g. server "vpn1" and name "Home" give "vpn1Home". Later
                                    // keys take either activity fields, fixed decoded constants or
                                    // empty strings.
                                    put(StringDecoder.StringDecryptor("ScKit-52aec6d242b1f8fd04c04b9158781f12", "ScKit-ba45796c4e3eb4e1"), activity.server + activity.name);
                                    put(StringDecoder.StringDecryptor("ScKit-ef33a279b8b13e10b69448009989fd2a", "ScKit-ba45796c4e3eb4e1"), StringDecoder.StringDecryptor("ScKit-6c7a1f99a4796342d9b7ec35ff44a8b7", "ScKit-ba45796c4e3eb4e1"));
                                    put(StringDecoder.StringDecryptor("ScKit-733862b6d4e01d8f4450af4cb080bf15", "ScKit-ba45796c4e3eb4e1"), StringDecoder.StringDecryptor("ScKit-6c7a1f99a4796342d9b7ec35ff44a8b7", "ScKit-ba45796c4e3eb4e1"));
                                    put(StringDecoder.StringDecryptor("ScKit-c2b74ea6aabca8ce8700f7e43ed13918", "ScKit-ba45796c4e3eb4e1"), activity.configData);
                                    put(StringDecoder.StringDecryptor("ScKit-cd9eda2913c3f54314824e39ca6eedfb", "ScKit-3a603840cae0b453"), activity.name);
                                    put(StringDecoder.StringDecryptor("ScKit-b9cf056eaed30b475448e0a108f6ef36", "ScKit-3a603840cae0b453"), activity.server);
                                    put(StringDecoder.StringDecryptor("ScKit-3d0d1d803b4ae8892015677af1910a03", "ScKit-3a603840cae0b453"), StringDecoder.StringDecryptor("ScKit-3cf60b0a442c3172ad0b12105cf8a3b1", "ScKit-3a603840cae0b453"));
                                    put(StringDecoder.StringDecryptor("ScKit-c404a18ff225ea819afc1b3782af645b", "ScKit-3a603840cae0b453"), activity.authType);
                                    put(StringDecoder.StringDecryptor("ScKit-bdaba474de6c4f6126956853fced01c6", "ScKit-3a603840cae0b453"), "");
                                    put(StringDecoder.StringDecryptor("ScKit-fa568d500a7ea5fb83db854f3de94f99", "ScKit-3a603840cae0b453"), activity.username);
                                    put(StringDecoder.StringDecryptor("ScKit-fbcf0ee067a86fcfc90ea7dcc7081ecb", "ScKit-3a603840cae0b453"), activity.password);
                                    put(StringDecoder.StringDecryptor("ScKit-86c85b1a77e6808291bc01151ed235e0d778dd7b0f8040617f8610f64afd1c7a", "ScKit-3a603840cae0b453"), "");
                                    put(StringDecoder.StringDecryptor("ScKit-18d625e62955aba8c02df949726b90a5d778dd7b0f8040617f8610f64afd1c7a", "ScKit-3a603840cae0b453"), "");
                                    put(StringDecoder.StringDecryptor("ScKit-9d69258a3a1cd5af92409c638e68497d", "ScKit-3a603840cae0b453"), StringDecoder.StringDecryptor("ScKit-6c7a1f99a4796342d9b7ec35ff44a8b7", "ScKit-ba45796c4e3eb4e1"));
                                    put(StringDecoder.StringDecryptor("ScKit-ee6439741a0e4e5ac32eb96e8ea3d1e2", "ScKit-3a603840cae0b453"), "");
                                }
                            });
                        }
                    });
                    // The one-entry array is handed to saveEntries with the activity context, and
                    // the screen is finished as soon as that call returns.
                    new MessageDialog(activity.context, 0).saveEntries(customisedJSONListData, activity.context);
                    activity.finish();
                }
                break;

            case 2:
                activity.finish();
                break;

            default:
                // From TIRAMISU (API 33) on, the picker opens without any permission check in this
                // class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.openFilePicker();
                } else {
                    // API 23 to 32 use runtime permissions; below M the branch further down opens
                    // the picker directly, since permissions there are granted at install.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (PermissionHelper.check(activity) == PackageManager.PERMISSION_GRANTED) {
                            Log.v(StringDecoder.StringDecryptor("ScKit-0520d21e9252b4619fa692fbb1ee28ca", "ScKit-9ca9fb354f25dbc7"), StringDecoder.StringDecryptor("ScKit-ed5dd0d53d2353f9e56b6a3d6c9c4f1c9d17486be0fcfd654aa3c6d1a40956c0", "ScKit-9ca9fb354f25dbc7"));
                            activity.openFilePicker();
                        } else {
                            Log.v(StringDecoder.StringDecryptor("ScKit-0520d21e9252b4619fa692fbb1ee28ca", "ScKit-9ca9fb354f25dbc7"), StringDecoder.StringDecryptor("ScKit-155d89b46557b9b548b10803f9130e8abe4989a3ce19bbc2bf0aea0fbf82e810", "ScKit-ba45796c4e3eb4e1"));
                            // The picker is not opened in this branch. The user's answer arrives
                            // in the activity's permission-result callback under request code 2.
                            ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.StringDecryptor("ScKit-36bc196fa0e62d4ce339381d4e0fee9c1d368525a39e4879d6481835af1f741588d9222b8ea840b8951460dda020c4b0", "ScKit-ba45796c4e3eb4e1")}, 2);
                        }

                    } else {
                        Log.v(StringDecoder.StringDecryptor("ScKit-0520d21e9252b4619fa692fbb1ee28ca", "ScKit-9ca9fb354f25dbc7"), StringDecoder.StringDecryptor("ScKit-ed5dd0d53d2353f9e56b6a3d6c9c4f1c9d17486be0fcfd654aa3c6d1a40956c0", "ScKit-9ca9fb354f25dbc7"));
                        activity.openFilePicker();
                    }
                }
                break;

        }

    }

}
