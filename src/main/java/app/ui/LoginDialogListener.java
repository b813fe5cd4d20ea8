/*
 * Handles clicks in a login dialog, choosing the action by the option index given at construction.
 * Options 0 to 4 load a login built from a per-option prefix plus the activity's loginSuffix,
 * reset the login and store a value under one preference key. Options 5 to 7 select a login type
 * and show the login form, 8 opens UsersHistoryActivity, and any other value restores the
 * activity's saved login. Every branch dismisses the dialog, and all state changes go through the
 * activity's public fields and methods.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.nathnetwork.fftv.LoginActivity;
import com.nathnetwork.fftv.UsersHistoryActivity;

import app.strings.StringDecoder;

public final class LoginDialogListener implements OnClickListener {
    public final AlertDialog dialog;
    public final int option;
    public final LoginActivity activity;

    /**
     * descriptionRes is stored as the option index read by onClick, not used as a resource.
     */
    public LoginDialogListener(LoginActivity activity, AlertDialog dialog, int descriptionRes) {
        this.option = descriptionRes;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View mainMenuUI) {
    	// Both strings are produced on every click, though only options 0 to 4 use the key
    	// l_action1 and only options 3 and 4 store l_action.
    	String l_action = StringDecoder.StringDecryptor("ScKit-c61dcfefb5d4816c4d4995d577f03442", "ScKit-0847335b67a77f82");
		String l_action1 = StringDecoder.StringDecryptor("ScKit-6c0ae7de7fd25db88ab252c79041d76e5dc0195221e024c7b98e4fd7612988c9", "ScKit-0847335b67a77f82");

		switch(this.option) {
		case 0:
			// The login text is the per-option prefix concatenated with loginSuffix, so the suffix
			// has to be set before the click; a null suffix would be appended as the text "null".
			this.activity.loadLogin(StringDecoder.StringDecryptor("ScKit-7e06c3eb12965f41eb98f0c3dd034b7e", "ScKit-f8a0a2cf60d7cc11") + activity.loginSuffix);
			this.activity.resetLogin();
			// A fresh editor is taken from prefs and stored in the activity's shared editor field,
			// replacing any earlier one there.
			this.activity.editor = this.activity.prefs.edit();
			this.activity.editor.putString(l_action1, StringDecoder.StringDecryptor("ScKit-f67b89ae853afaf94b0cd3d14bb32026", "ScKit-f8a0a2cf60d7cc11"));
			// The same edit is saved through both apply() and commit() before the dialog closes.
			this.activity.editor.apply();
			this.activity.editor.commit();
			this.dialog.dismiss();
			break;
		case 1:
			this.activity.loadLogin(StringDecoder.StringDecryptor("ScKit-fe74a0469dc36cdf17013fdb86ef275f", "ScKit-f8a0a2cf60d7cc11") + activity.loginSuffix);
			this.activity.resetLogin();
			this.activity.editor = this.activity.prefs.edit();
			this.activity.editor.putString(l_action1, StringDecoder.StringDecryptor("ScKit-020886d75141f2b3454324b4f19ab66e", "ScKit-f8a0a2cf60d7cc11"));
			this.activity.editor.apply();
			this.activity.editor.commit();
			this.dialog.dismiss();
			break;
		case 2:
			this.activity.loadLogin(StringDecoder.StringDecryptor("ScKit-c91849a4855768033ea6fe5b9a63da3b", "ScKit-f8a0a2cf60d7cc11") + activity.loginSuffix);
			this.activity.resetLogin();
			this.activity.editor = this.activity.prefs.edit();
			this.activity.editor.putString(l_action1, StringDecoder.StringDecryptor("ScKit-119477dbeacaa4c761be40ca92bed0ba", "ScKit-f8a0a2cf60d7cc11"));
			this.activity.editor.apply();
			this.activity.editor.commit();
			this.dialog.dismiss();
			break;
		case 3:
			this.activity.loadLogin(StringDecoder.StringDecryptor("ScKit-9fe812a93c516334f54eb3c24854ec8e", "ScKit-f8a0a2cf60d7cc11") + activity.loginSuffix);
			this.activity.resetLogin();
			this.activity.editor = this.activity.prefs.edit();
			// Options 3 and 4 store the value resolved at the top of the method rather than a
			// per-option string.
			this.activity.editor.putString(l_action1, l_action);
			this.activity.editor.apply();
			this.activity.editor.commit();
			this.dialog.dismiss();
			break;
		case 4:
			this.activity.loadLogin(StringDecoder.StringDecryptor("ScKit-1ccbcd1b188c0df41e0829d6fce6cbc5", "ScKit-f8a0a2cf60d7cc11") + activity.loginSuffix);
			this.activity.resetLogin();
			this.activity.editor = this.activity.prefs.edit();
			this.activity.editor.putString(l_action1, l_action);
			this.activity.editor.apply();
			this.activity.editor.commit();
			this.dialog.dismiss();
			break;
		case 5:
			// Options 5 to 7 differ only in the login type passed; they leave preferences
			// untouched.
			this.activity.selectLoginType(StringDecoder.StringDecryptor("ScKit-e97bc3249cb7771354c351fa4a9235fa", "ScKit-0847335b67a77f82"));
			this.activity.showLoginForm();
			this.dialog.dismiss();
			break;
		case 6:
			this.activity.selectLoginType(StringDecoder.StringDecryptor("ScKit-133bb0fd22e616f5e903199ca9eb2419", "ScKit-0847335b67a77f82"));
			this.activity.showLoginForm();
			this.dialog.dismiss();
			break;
		case 7:
			this.activity.selectLoginType(StringDecoder.StringDecryptor("ScKit-bda2af3a36e0d1269e077de9a428dc4b", "ScKit-0847335b67a77f82"));
			this.activity.showLoginForm();
			this.dialog.dismiss();
			break;
		case 8:
			// The history screen is started on top of the login activity, which stays open.
			this.activity.startActivity(new Intent(this.activity, UsersHistoryActivity.class));
			this.dialog.dismiss();
			break;
		default:
			// Any option outside 0 to 8, negative values included, ends here and reapplies
			// savedLogin.
			this.activity.restoreLogin(this.activity.savedLogin);
			this.dialog.dismiss();
		}
    }
}
