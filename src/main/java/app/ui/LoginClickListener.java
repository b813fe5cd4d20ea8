/*
 * Handles clicks for several controls of the login screen, with the action code given at
 * construction picking the behavior. Code 0 switches the password field between masked and plain
 * text. Code 1 checks the network and the input fields, then starts a login. Code 2 starts a
 * connection directly or opens a dialog of switch buttons, and every other code opens the VPN
 * activity. State is shared through the activity: its static field views, its preferences, and the
 * username, password and serverUrl fields that code 1 fills before calling login.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.LoginActivity;
import com.nathnetwork.fftv.OpenVPNActivity;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import text.StringUtils;
import app.strings.StringDecoder;
import prefs.PrefsManager;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Fixed per listener; codes 0 to 3 have their own branches, and any other code, such as the 4
     * given to the dialog's close button below, takes the default branch.
     */
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int action) {
        this.action = action;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LoginActivity activity = this.activity;
        switch (action) {
            case 0:
                // Toggle password visibility
                if (activity.passwordVisible) {
                    activity.passwordToggle.setBackgroundResource(R.drawable.icon_eye);
                    LoginActivity.passwordField.setTransformationMethod(new PasswordTransformationMethod());
                    activity.passwordVisible = false;
                    return;
                }
                activity.passwordToggle.setBackgroundResource(R.drawable.icon_close_eye);
                // A null transformation method shows the typed characters unmasked.
                LoginActivity.passwordField.setTransformationMethod(null);
                activity.passwordVisible = true;
                return;
            case 1:
                // Pre-fill the credential fields depending on the stored login mode
                if (activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-81c5fb03178fc8905e34f33ea737c75c", "ScKit-8d7d455d2ca49e0d"), null).equals(StringDecoder.StringDecryptor("ScKit-b9987873cf4365a8e3723c7506e610dc", "ScKit-8d7d455d2ca49e0d"))) {
                    // In this mode the username field takes a copy of whatever the password field
                    // holds, so both end up equal.
                    LoginActivity.usernameField.setText(LoginActivity.passwordField.getText().toString());
                } else if (activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-81c5fb03178fc8905e34f33ea737c75c", "ScKit-8d7d455d2ca49e0d"), null).equals(StringDecoder.StringDecryptor("ScIts-9m7l4z143q250359q63980afs8979129", "ScKit-8d7d455d2ca49e0d"))) {
                    // Both fields are filled from the same preference key, so they receive the
                    // same stored value.
                    LoginActivity.usernameField.setText(activity.prefs.getString(StringDecoder.StringDecryptor("ScIts-9m7l4z143q250359q63980afs8979129", "ScKit-8d7d455d2ca49e0d"), null));
                    LoginActivity.passwordField.setText(activity.prefs.getString(StringDecoder.StringDecryptor("ScIts-9m7l4z143q250359q63980afs8979129", "ScKit-8d7d455d2ca49e0d"), null));
                }
                // The network check comes after the pre-fill, so the fields are already updated
                // when the no-network message is shown and nothing else happens.
                if (!Methods.isNetworkAvailable(activity.context)) {
                    Methods.showMessage(activity.context, activity.getString(R.string.invalid_config));
                    return;
                } else if (activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-81c5fb03178fc8905e34f33ea737c75c", "ScKit-8d7d455d2ca49e0d"), null).equals(StringDecoder.StringDecryptor("ScKit-e6b90f96da41286f8fe5b6823c63d415", "ScKit-8d7d455d2ca49e0d"))) {
                    if (validation.FieldValidator.isEmpty(LoginActivity.passwordField)) {
                        LoginActivity.passwordField.setError(activity.context.getString(R.string.field_validator_password));
                    } else {
                        SharedPreferences.Editor edit = activity.prefs.edit();
                        edit.putString(StringDecoder.StringDecryptor("ScKbt-l88n51082724lox5103e0056o2hozql19g7t89n073fx019h08dk1bct32u3utfu", "ScKit-ae477dd27c862ce6"), Encrypt.encrypt(LoginActivity.passwordField.getText().toString()));
                        // apply queues the write in the background and commit then writes it
                        // synchronously, so the encrypted value is saved before the task starts.
                        edit.apply();
                        edit.commit();
                        new LoginTask(activity, (Object) null).execute(new Void[0]);
                    }
                } else if (Config.loginType.equals(StringDecoder.StringDecryptor("ScKit-e8ffbc8b64ec7993878ec2f7a2215c64", "ScKit-ae477dd27c862ce6")) && validation.FieldValidator.isEmpty(LoginActivity.serverField)) {
                    LoginActivity.serverField.setError(activity.context.getString(R.string.field_validator_server));
                    LoginActivity.serverField.requestFocus();
                } else {
                    // When StringUtils.matches accepts these three fixed arguments, both fields
                    // are overwritten with the same fixed value before the empty checks below run
                    // on them.
                    if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-6dd5df1eb0cc7c234a68feb798c2db67", "ScKit-ae477dd27c862ce6"), StringDecoder.StringDecryptor("ScKit-de9a48a3a6fc7e0136b98370d7e5346a", "ScKit-ae477dd27c862ce6"), StringDecoder.StringDecryptor("ScPza-404t4z8ifq8d2g7871i8629i4b0xc9b0", "ScKit-ae477dd27c862ce6"))) {
                        LoginActivity.usernameField.setText(StringDecoder.StringDecryptor("ScPza-404t4z8ifq8d2g7871i8629i4b0xc9b0", "ScKit-ae477dd27c862ce6"));
                        LoginActivity.passwordField.setText(StringDecoder.StringDecryptor("ScPza-404t4z8ifq8d2g7871i8629i4b0xc9b0", "ScKit-ae477dd27c862ce6"));
                    }
                    // Only the first empty field gets an error, username before password, and no
                    // login starts.
                    if (validation.FieldValidator.isEmpty(LoginActivity.usernameField)) {
                        LoginActivity.usernameField.setError(activity.context.getString(R.string.field_validator_server));
                    } else if (validation.FieldValidator.isEmpty(LoginActivity.passwordField)) {
                        LoginActivity.passwordField.setError(activity.context.getString(R.string.field_validator_password));
                    } else {
                        // Every path below assigns loginAddress. All of them append
                        // activity.loginSuffix except the branch that reads the address back from
                        // PrefsManager.
                        String loginAddress;
                        // Same test as the server check above, so the server field is known to be
                        // non-empty here and its text becomes the server URL.
                        if (Config.loginType.equals(StringDecoder.StringDecryptor("ScKit-e8ffbc8b64ec7993878ec2f7a2215c64", "ScKit-ae477dd27c862ce6"))) {
                            activity.username = LoginActivity.usernameField.getText().toString();
                            activity.password = LoginActivity.passwordField.getText().toString();
                            activity.serverUrl = LoginActivity.serverField.getText().toString();
                            loginAddress = StringDecoder.StringDecryptor("ScKit-ed07f1c8186bba180e8f5b0eefeb5958", "ScKit-ae477dd27c862ce6") + activity.loginSuffix;
                        } else {
                            activity.username = LoginActivity.usernameField.getText().toString();
                            activity.password = LoginActivity.passwordField.getText().toString();
                            // Otherwise a value from PrefsManager, with a fixed default when
                            // absent, is tested against five fixed substrings in turn; the first
                            // one it contains decides the address prefix and the preference
                            // serverUrl is read from. A value holding more than one substring
                            // takes the earliest test, so the order of these branches matters.
                            if (PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-efea085157e5ca64330a6e05d0f8d422", "ScKit-962b71e88acab516"), StringDecoder.StringDecryptor("ScKit-ce233af624960b04c2d7a2dba1f06c02", "ScKit-962b71e88acab516")).contains(StringDecoder.StringDecryptor("ScKit-13ce433d2419e283198d72821dde49ea", "ScKit-962b71e88acab516"))) {
                                loginAddress = StringDecoder.StringDecryptor("ScKit-9661db1cc9b6e722150adddc64d7e4ee", "ScKit-962b71e88acab516") + activity.loginSuffix;
                                activity.serverUrl = activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-fe8f01ce6eed95c0aa04be1375ddd809", "ScKit-962b71e88acab516"), null);
                            } else if (PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-efea085157e5ca64330a6e05d0f8d422", "ScKit-962b71e88acab516"), StringDecoder.StringDecryptor("ScKit-ce233af624960b04c2d7a2dba1f06c02", "ScKit-962b71e88acab516")).contains(StringDecoder.StringDecryptor("ScKit-76f9f73e870bd30f3295f804c52c9a1e", "ScKit-962b71e88acab516"))) {
                                loginAddress = StringDecoder.StringDecryptor("ScKit-219337d0ad27be030c0c05487994ad99", "ScKit-962b71e88acab516") + activity.loginSuffix;
                                activity.serverUrl = activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-d187795dc72c99e16f3b069c7fef433c", "ScKit-962b71e88acab516"), null);
                            } else if (PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-efea085157e5ca64330a6e05d0f8d422", "ScKit-962b71e88acab516"), StringDecoder.StringDecryptor("ScKit-ce233af624960b04c2d7a2dba1f06c02", "ScKit-962b71e88acab516")).contains(StringDecoder.StringDecryptor("ScKit-d4556b7d146cde6af21ce69d37ce2f4a", "ScKit-962b71e88acab516"))) {
                                loginAddress = StringDecoder.StringDecryptor("ScKit-dd9ce592db787b92653c7b5bbb2628f4", "ScKit-cc7baf52d7ece71a") + activity.loginSuffix;
                                activity.serverUrl = activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-343e554ab6526688132cbbc7840858e8", "ScKit-cc7baf52d7ece71a"), null);
                            } else if (PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-efea085157e5ca64330a6e05d0f8d422", "ScKit-962b71e88acab516"), StringDecoder.StringDecryptor("ScKit-ce233af624960b04c2d7a2dba1f06c02", "ScKit-962b71e88acab516")).contains(StringDecoder.StringDecryptor("ScKit-aee3f953757ce7eddf7d8d0e58db8250", "ScKit-cc7baf52d7ece71a"))) {
                                loginAddress = StringDecoder.StringDecryptor("ScKit-3c5e8bbcd4999a1777f4db76873f67b9", "ScKit-cc7baf52d7ece71a") + activity.loginSuffix;
                                activity.serverUrl = activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-17ac99a3eff2049b4c11c1ff49170a47", "ScKit-cc7baf52d7ece71a"), null);
                            } else if (PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-efea085157e5ca64330a6e05d0f8d422", "ScKit-962b71e88acab516"), StringDecoder.StringDecryptor("ScKit-ce233af624960b04c2d7a2dba1f06c02", "ScKit-962b71e88acab516")).contains(StringDecoder.StringDecryptor("ScKit-708248dd5f6840539d68a3fc4b0ded9f", "ScKit-cc7baf52d7ece71a"))) {
                                loginAddress = StringDecoder.StringDecryptor("ScKit-c22053df46994277c0570322ece8d9b0", "ScKit-cc7baf52d7ece71a") + activity.loginSuffix;
                                activity.serverUrl = activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-21b7166ef653f33379654888c5fc04dc", "ScKit-cc7baf52d7ece71a"), null);
                            } else if (activity.prefs.contains(StringDecoder.StringDecryptor("ScKit-f46061a2354ea74f91fa14d0fa9a5bb2", "ScKit-cc7baf52d7ece71a"))) {
                                PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-efea085157e5ca64330a6e05d0f8d422", "ScKit-962b71e88acab516"), activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-f46061a2354ea74f91fa14d0fa9a5bb2", "ScKit-cc7baf52d7ece71a"), null));
                                loginAddress = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-efea085157e5ca64330a6e05d0f8d422", "ScKit-962b71e88acab516"), StringDecoder.StringDecryptor("ScKit-ce233af624960b04c2d7a2dba1f06c02", "ScKit-962b71e88acab516"));
                                // adConfig.getStatus is given that value and its result compared
                                // with the same constant Config.loginType is tested against; on a
                                // match serverUrl is decrypted from the encryptedUrl of the config
                                // returned by dg.i, otherwise it comes from the same preference as
                                // the first substring branch.
                                if (activity.adConfig.getStatus(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-efea085157e5ca64330a6e05d0f8d422", "ScKit-962b71e88acab516"), StringDecoder.StringDecryptor("ScKit-ce233af624960b04c2d7a2dba1f06c02", "ScKit-962b71e88acab516"))).equals(StringDecoder.StringDecryptor("ScKit-e8ffbc8b64ec7993878ec2f7a2215c64", "ScKit-ae477dd27c862ce6"))) {
                                    activity.loadedConfig = dg.i(StringDecoder.StringDecryptor("ScKit-efea085157e5ca64330a6e05d0f8d422", "ScKit-962b71e88acab516"), StringDecoder.StringDecryptor("ScKit-ce233af624960b04c2d7a2dba1f06c02", "ScKit-962b71e88acab516"), activity.adConfig);
                                    activity.serverUrl = Encrypt.decrypt(activity.loadedConfig.encryptedUrl);
                                } else {
                                    activity.serverUrl = activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-fe8f01ce6eed95c0aa04be1375ddd809", "ScKit-962b71e88acab516"), null);
                                }
                            } else {
                                // The final fallback uses the same prefix and serverUrl preference
                                // as the first substring branch, so both give the same address and
                                // server URL.
                                loginAddress = StringDecoder.StringDecryptor("ScKit-9661db1cc9b6e722150adddc64d7e4ee", "ScKit-962b71e88acab516") + activity.loginSuffix;
                                activity.serverUrl = activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-fe8f01ce6eed95c0aa04be1375ddd809", "ScKit-962b71e88acab516"), null);
                            }
                        }
                        // activity.serverUrl can be null here when the preference it was read from is
                        // absent.
                        activity.login(loginAddress);
                    }
                }
                return;
            case 2:
                Button button = LoginActivity.vpnButton;
                activity.getClass();
                // When Config.loginType equals this value the connection starts at once and no
                // dialog is built.
                if (Config.loginType.equals(StringDecoder.StringDecryptor("ScKit-23aa12f2aea01c0a0fd80368b636f53c", "ScKit-8d7d455d2ca49e0d"))) {
                    activity.startConnection();
                } else {
                    // Show the service switch dialog
                    View inflate = LayoutInflater.from(activity.context).inflate(R.layout.dialog_switch, null);
                    AlertDialog create = new AlertDialog.Builder(activity.context).create();
                    // dg.j receives the dialog's window, a color drawable parsed from a fixed
                    // string, the dialog, the inflated layout and the id of the first switch
                    // button, and its result is cast to that button.
                    Button switchHotStar = (Button) dg.j(create.getWindow(), new ColorDrawable(Color.parseColor(StringDecoder.StringDecryptor("ScKit-be6e3aeb19670705c4a30ec24bc41f9a", "ScKit-8d7d455d2ca49e0d"))), create, inflate, R.id.HotStar);
                    Button switchDna = (Button) inflate.findViewById(R.id.switch_dna);
                    Button switchZee5 = (Button) inflate.findViewById(R.id.zee5);
                    Button switchErosNow = (Button) inflate.findViewById(R.id.ErosNow);
                    Button close = (Button) inflate.findViewById(R.id.Close);
                    // The three image views are stored on the activity before bindDialogViews
                    // runs; each time this dialog is built they are replaced, so they refer to the
                    // most recent dialog.
                    activity.flagView = (ImageView) inflate.findViewById(R.id.flag);
                    activity.iconView = (ImageView) inflate.findViewById(R.id.icon);
                    activity.logoView = (ImageView) inflate.findViewById(R.id.logo_img);
                    activity.bindDialogViews();
                    // The four switch buttons get LoginDialogListener codes 5 to 8, each holding
                    // the dialog; the close button gets this class with action 4, which reaches
                    // the default branch and opens the VPN activity.
                    switchHotStar.setOnClickListener(new LoginDialogListener(activity, create, 5));
                    switchDna.setOnClickListener(new LoginDialogListener(activity, create, 6));
                    switchZee5.setOnClickListener(new LoginDialogListener(activity, create, 7));
                    switchErosNow.setOnClickListener(new LoginDialogListener(activity, create, 8));
                    close.setOnClickListener(new LoginClickListener(activity, 4));
                    create.show();
                }
                return;
            // Case 3 and the default branch are identical. 67108864 is
            // Intent.FLAG_ACTIVITY_CLEAR_TOP, added before the one start.
            case 3:
                Button button2 = LoginActivity.vpnButton;
                activity.getClass();
                // The intent names OpenVPNActivity explicitly, so it starts that screen inside
                // this app.
                Intent intent = new Intent(activity, OpenVPNActivity.class);
                intent.addFlags(67108864);
                // With FLAG_ACTIVITY_CLEAR_TOP, if an OpenVPNActivity is already in the task the
                // activities above it are closed instead of a second copy being stacked.
                activity.startActivity(intent);
                return;
            // Reached by every code except 0 to 3, including the 4 set on the dialog's close
            // button.
            default:
                Button button3 = LoginActivity.vpnButton;
                activity.getClass();
                Intent intent1 = new Intent(activity, OpenVPNActivity.class);
                intent1.addFlags(67108864);
                activity.startActivity(intent1);
                return;
        }
    }
}
