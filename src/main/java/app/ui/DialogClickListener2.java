/*
 * Handles a pick in a selection dialog. It saves a decoded string preference under one decoded key
 * and pauses the activity's VLC player. One second later it runs a follow-up task: ResumeRunnable
 * for the first item, RetryClickRunnable for any other index. The editor and the choices array
 * come from the constructor, and the player activity is reached through the
 * TrackSelectionClickListener.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;

import com.nathnetwork.fftv.PlayStreamEPGActivity;

import app.strings.StringDecoder;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final String[] choices;
    public final TrackSelectionClickListener listener;

    public DialogClickListener2(TrackSelectionClickListener trackSelectionClickListener, SharedPreferences.Editor editor, String[] strArr) {
        this.listener = trackSelectionClickListener;
        this.editor = editor;
        this.choices = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TrackSelectionClickListener trackSelectionClickListener = this.listener;
        PlayStreamEPGActivity playStreamEPGActivity = trackSelectionClickListener.activity;
        SharedPreferences.Editor editor = this.editor;
        String key = StringDecoder.StringDecryptor("ScKit-e3eda931e71b155c325996397163354db53ad7f416c0a38262f5728f1f29bbb9",
                "ScKit-b4aab75c7f83561d");
        // Index 0 stores one decoded value. Every other index stores a second value and hands that
        // index and the choices array to the retry task.
        if (i == 0) {
            editor.putString(key, StringDecoder.StringDecryptor("ScKit-e0a22fdad0a21d4b49ad1bee2ac7b2c5",
                    "ScKit-b4aab75c7f83561d"));
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the follow-up task posted below already sees the new value.
            editor.apply();
            playStreamEPGActivity.vlcPlayer.pause();
            // new Handler() binds to the looper of the thread running this click, and the dialog
            // is passed on so the delayed task can act on it.
            new Handler().postDelayed(new ResumeRunnable(trackSelectionClickListener, dialogInterface), 1000);
            return;
        }
        editor.putString(key, StringDecoder.StringDecryptor("ScKit-959407034df8c904463f58b0107b790f",
                "ScKit-b4aab75c7f83561d"));
        editor.apply();
        playStreamEPGActivity.vlcPlayer.pause();
        new Handler().postDelayed(new tasks.RetryClickRunnable(trackSelectionClickListener, this.choices, i, dialogInterface), 1000);
    }
}
