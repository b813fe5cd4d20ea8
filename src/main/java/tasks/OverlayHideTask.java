/*
 * Runs one of several player-screen actions chosen by the mode given at construction, reading and
 * writing the fields of the PlayStreamEPGActivity it holds. Mode 0 is a once-a-second tick: it
 * latches the stream duration, raises interval and end events, moves the seek bar and position
 * text, and shows the up-next prompt near the end, then posts the activity's progressRunnable
 * again. Modes 1, 2 and 6 hide or fade views, and mode 5 turns progress tracking back on. Modes 3
 * and 4 reload the category's channel list, find the current stream's position in
 * activity.channels and start a PlayStreamEpgTask. Any other mode calls onTimeout.
 */
package tasks;

import android.view.View;
import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;
import app.ui.PlayStreamEpgTask;
import playback.PlaybackController;
import loaders.ChannelListLoader;
import prefs.PrefsManager;
import text.StringUtils;

public final class OverlayHideTask implements Runnable {
    /**
     * Selects the branch in run; 0 to 6 have their own cases and any other value, negative ones
     * included, falls to onTimeout.
     */
    public final int mode;
    /**
     * Owner of every view and field this task touches; since run changes views, Android requires
     * it to run on the thread that created them.
     */
    public final PlayStreamEPGActivity activity;

    public OverlayHideTask(PlayStreamEPGActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String THEME = "ScKit-913f1d4d16be01d7";
        String THEME2 = "ScKit-c93919d7718dbba1";
        String THEME3 = "ScKit-dd71432db62e5977";
        // These four values are decoded on every run even though only modes 3 and 4 use them: the
        // first two are passed to ChannelListLoader.load, the last two are JSON keys.
        String filterParam = StringDecoder.StringDecryptor("ScKit-1d62a7d2b9b417ab68fa2216623f450e", THEME);
        String sourceParam = StringDecoder.StringDecryptor("ScKit-fdff3edbfda433b8edeb3a65739ef96d", THEME);
        String matchKey = StringDecoder.StringDecryptor("ScKit-076413b4aeb486e0abcee6de8bcd15bd", THEME);
        String lookupKey = StringDecoder.StringDecryptor("ScKit-cfa1d19f73ca976273ae509466829ee9", THEME);
        PlayStreamEPGActivity playStreamEPGActivity = this.activity;
        switch (this.mode) {
            case 0: {
                // Refreshes duration, progress and the up-next prompt, then reschedules itself every second
                String str5 = StringDecoder.StringDecryptor("ScKit-ddfddae29ac6a7bfacd70f330c404d88", THEME2);
                String str2 = StringDecoder.StringDecryptor("ScKit-a717979163ae85f159a90c8782f6694c33d670d4072fb36596d4e4d97bc645f5", THEME2);
                String str3 = StringDecoder.StringDecryptor("ScKit-a539fd2a116f996432aced881c92e51c", THEME2);
                // The duration is re-read on every tick until it exceeds 1000 ms, after which
                // durationLoaded stays true and this block is skipped; a reading of 800 ms is
                // shown but retried on the next tick.
                if (!playStreamEPGActivity.durationLoaded) {
                    StringBuilder builder = new StringBuilder();
                    dg.w(StringDecoder.StringDecryptor("ScKit-598b7b261c99fb15604ffa833b4f8154", THEME2), "", builder, StringDecoder.StringDecryptor("ScKit-fb8c4b21afabc61599ea195992afcc67", THEME2));
                    playStreamEPGActivity.streamLabel = builder.append(playStreamEPGActivity.streamId).toString();
                    // Two player objects are supported and these checks decide which supplies the
                    // duration; the `player` value is read only while it is playing, and if
                    // neither check passes durationMs keeps its previous value.
                    if (StringUtils.matches(str2, str3, str3) && playStreamEPGActivity.player.isPlaying()) {
                        playStreamEPGActivity.durationMs = (int) playStreamEPGActivity.player.getDuration();
                    }
                    if (StringUtils.matches(str2, str3, str5)) {
                        playStreamEPGActivity.durationMs = (int) playStreamEPGActivity.mediaPlayer.getLength();
                    }
                    // durationMs is in milliseconds and formatTime gets whole seconds, so
                    // 5,400,000 ms is passed as 5400.
                    playStreamEPGActivity.durationText.setText(Methods.formatTime(playStreamEPGActivity.durationMs / 1000));
                    if (playStreamEPGActivity.durationMs > 1000) {
                        playStreamEPGActivity.durationLoaded = true;
                    }
                }
                // The stored value picks the player branch: equal to str3 goes to the `player`
                // block below, equal to str5 goes to the mediaPlayer block, and any other value
                // updates nothing except the reschedule at the end.
                String stringDecryptor = PrefsManager.getInstance().getString(str2, str3);
                boolean equals = stringDecryptor.equals(str3);
                String str11 = StringDecoder.StringDecryptor("ScKit-271f2180327a3063ea1972ed1747d881", THEME2);
                String str12 = StringDecoder.StringDecryptor("ScKit-096bfd1ad2e72fd9eacb85d003ae9bb6", THEME2);
                String str10 = StringDecoder.StringDecryptor("ScKit-6845c93f98c55387e732e4d67ce5afb848d21720a5818cd7bcd071485901db9187f68229bed997158a314f34d9e8cd0e", THEME3);
                String str8 = StringDecoder.StringDecryptor("ScKit-af8c278962a8b0e15838e42d7dd95bd8", THEME3);
                String str14 = StringDecoder.StringDecryptor("ScKit-007115cde5d1021aa38c5f441032591a", THEME3);
                String str9 = StringDecoder.StringDecryptor("ScKit-ddaff0f807ef4fc0ac3a7598c62a08ee", THEME3);
                String str7 = StringDecoder.StringDecryptor("ScKit-95fb558866485bdda39cb8cfdfe15c74", THEME3);
                String str6 = StringDecoder.StringDecryptor("ScKit-d1dfaa4a055490548a2312639362fe75", THEME3);
                if (!equals) {
                    if (stringDecryptor.equals(str5)) {
                        if (playStreamEPGActivity.contentType.equals(str14) && Config.intervalsEnabled) {
                            if (StringUtils.matches(str6, str7, str8)) {
                                // Position in whole minutes; 1,830,000 ms becomes 1830 s and then
                                // 30.
                                int time3 = (int) ((playStreamEPGActivity.mediaPlayer.getTime() / 1000) / 60);
                                // Fires when the minute is a multiple of primaryInterval, which
                                // must be nonzero since % by zero throws ArithmeticException;
                                // lastIntervalMinute stops the roughly sixty ticks within that
                                // minute from firing again. With an interval of 15, minute 30
                                // fires once, and minute 0 also qualifies unless
                                // lastIntervalMinute already holds 0.
                                if (time3 % playStreamEPGActivity.primaryInterval == 0 && playStreamEPGActivity.lastIntervalMinute != time3) {
                                    playStreamEPGActivity.lastIntervalMinute = time3;
                                    playStreamEPGActivity.onInterval(false);
                                }
                                // When endOffset equals 14400000 this end check is skipped.
                                // Otherwise, with durationMs 3,600,000 and endOffset 300,000, it
                                // fires once when the position passes 3,300,000, and endReached
                                // keeps it from repeating.
                                if (!playStreamEPGActivity.endReached && playStreamEPGActivity.endOffset != 14400000 && ((int) playStreamEPGActivity.mediaPlayer.getTime()) > playStreamEPGActivity.durationMs - playStreamEPGActivity.endOffset) {
                                    playStreamEPGActivity.endReached = true;
                                    playStreamEPGActivity.onInterval(true);
                                }
                            } else if (StringUtils.matches(str6, str7, str9)) {
                                // Same minute test as above but against secondaryInterval, which
                                // likewise must be nonzero.
                                int time4 = (int) ((playStreamEPGActivity.mediaPlayer.getTime() / 1000) / 60);
                                if (time4 % playStreamEPGActivity.secondaryInterval == 0 && playStreamEPGActivity.lastIntervalMinute != time4) {
                                    playStreamEPGActivity.lastIntervalMinute = time4;
                                    playStreamEPGActivity.onInterval(false);
                                }
                                if (!playStreamEPGActivity.endReached && playStreamEPGActivity.endOffset != 14400000 && ((int) playStreamEPGActivity.mediaPlayer.getTime()) > playStreamEPGActivity.durationMs - playStreamEPGActivity.endOffset) {
                                    playStreamEPGActivity.endReached = true;
                                    playStreamEPGActivity.onInterval(true);
                                }
                            }
                        }
                        // The seek bar works in seconds, so its max is the duration divided by
                        // 1000; nothing here runs once the position reaches durationMs.
                        int i4 = playStreamEPGActivity.durationMs / 1000;
                        if (((int) playStreamEPGActivity.mediaPlayer.getTime()) < playStreamEPGActivity.durationMs) {
                            playStreamEPGActivity.seekBar.setMax(i4);
                            int time5 = (int) (playStreamEPGActivity.mediaPlayer.getTime() / 1000);
                            // While the bar has focus, key presses step it by 30 units (30 seconds
                            // here) and the automatic advance is held back so the user's seek
                            // position is not moved under them.
                            if (playStreamEPGActivity.seekBar.isFocused()) {
                                playStreamEPGActivity.seekBar.setKeyProgressIncrement(30);
                            } else {
                                // Without focus the bar advances one second per tick; when
                                // progressTracking is on, it is then overwritten with the exact
                                // position, which corrects any drift.
                                playStreamEPGActivity.seekBar.incrementProgressBy(1);
                                if (playStreamEPGActivity.progressTracking) {
                                    playStreamEPGActivity.seekBar.setProgress(time5);
                                }
                            }
                            playStreamEPGActivity.positionText.setText(Methods.formatTime(time5));
                            // In the last 16 seconds, and only for the str9 case, the controls are
                            // swapped for the up-next prompt; this block repeats on every tick in
                            // that window, re-requesting focus and resetting the source each time.
                            if (playStreamEPGActivity.mediaPlayer.getTime() > playStreamEPGActivity.durationMs - 16000 && StringUtils.matches(str6, str7, str9)) {
                                playStreamEPGActivity.controlsLayout.setVisibility(View.GONE);
                                playStreamEPGActivity.nextLayout.setVisibility(View.VISIBLE);
                                playStreamEPGActivity.nextButton.setFocusable(true);
                                playStreamEPGActivity.nextButton.requestFocus();
                                StringBuilder w2 = new StringBuilder();
                                dg.w(StringDecoder.StringDecryptor("ScKit-598b7b261c99fb15604ffa833b4f8154", THEME2), "", w2, StringDecoder.StringDecryptor("ScKit-fb8c4b21afabc61599ea195992afcc67", THEME2));
                                String label = w2.append(playStreamEPGActivity.streamId).toString();
                                playStreamEPGActivity.nextStream.setSource(label);
                                playStreamEPGActivity.nextShown = true;
                                // Seconds left, taken mod 60, are formatted with str11 and wrapped
                                // in str10 and str12 as HTML; 12,500 ms left gives 12.
                                playStreamEPGActivity.nextButton.setText(Html.fromHtml(str10 + String.format(str11, Integer.valueOf((playStreamEPGActivity.durationMs - (int) playStreamEPGActivity.mediaPlayer.getTime()) / 1000 % 60)) + str12));
                                // Within the final second, playNext is called.
                                if (playStreamEPGActivity.mediaPlayer.getTime() > playStreamEPGActivity.durationMs - 1000) {
                                    playStreamEPGActivity.playNext();
                                }
                            }
                        }
                    }
                } else {
                    // In the `player` branch an interval pauses playback directly with
                    // setPlayWhenReady(false), sets pausedForInterval and shows the interval
                    // views, instead of calling onInterval(false); the end check still goes
                    // through onInterval(true).
                    if (playStreamEPGActivity.contentType.equals(str14) && Config.intervalsEnabled) {
                        if (StringUtils.matches(str6, str7, str8)) {
                            int time = (int) ((playStreamEPGActivity.player.getCurrentPosition() / 1000) / 60);
                            if (time % playStreamEPGActivity.primaryInterval == 0 && playStreamEPGActivity.lastIntervalMinute != time) {
                                playStreamEPGActivity.lastIntervalMinute = time;
                                playStreamEPGActivity.pausedForInterval = true;
                                playStreamEPGActivity.player.setPlayWhenReady(false);
                                playStreamEPGActivity.intervalOverlay.setVisibility(View.VISIBLE);
                                playStreamEPGActivity.intervalLayout.setVisibility(View.VISIBLE);
                                playStreamEPGActivity.showIntervalContent(false, false);
                            }
                            if (!playStreamEPGActivity.endReached && playStreamEPGActivity.endOffset != 14400000 && ((int) playStreamEPGActivity.player.getCurrentPosition()) > playStreamEPGActivity.durationMs - playStreamEPGActivity.endOffset) {
                                playStreamEPGActivity.endReached = true;
                                playStreamEPGActivity.onInterval(true);
                            }
                        } else if (StringUtils.matches(str6, str7, str9)) {
                            int time2 = (int) ((playStreamEPGActivity.player.getCurrentPosition() / 1000) / 60);
                            if (time2 % playStreamEPGActivity.secondaryInterval == 0 && playStreamEPGActivity.lastIntervalMinute != time2) {
                                playStreamEPGActivity.lastIntervalMinute = time2;
                                playStreamEPGActivity.pausedForInterval = true;
                                playStreamEPGActivity.player.setPlayWhenReady(false);
                                playStreamEPGActivity.intervalOverlay.setVisibility(View.VISIBLE);
                                playStreamEPGActivity.intervalLayout.setVisibility(View.VISIBLE);
                                playStreamEPGActivity.showIntervalContent(false, false);
                            }
                            if (!playStreamEPGActivity.endReached && playStreamEPGActivity.endOffset != 14400000 && ((int) playStreamEPGActivity.player.getCurrentPosition()) > playStreamEPGActivity.durationMs - playStreamEPGActivity.endOffset) {
                                playStreamEPGActivity.endReached = true;
                                playStreamEPGActivity.onInterval(true);
                            }
                        }
                    }
                    // Unlike the mediaPlayer branch, progress here is updated only while the
                    // player is actually playing, so a paused or buffering stream leaves the bar
                    // and text unchanged.
                    if (playStreamEPGActivity.player.isPlaying() && playStreamEPGActivity.player.getCurrentPosition() < playStreamEPGActivity.durationMs) {
                        // Logs the constant 0 on each tick that reaches this point.
                        Log.d(StringDecoder.StringDecryptor("ScKit-6bc49df46a775445a3bb694b172b65f4", "ScKit-52fa150dcaf2854c"), String.valueOf(0));
                        int i = playStreamEPGActivity.durationMs;
                        int i2 = i / 1000;
                        int v = (int) (playStreamEPGActivity.player.getCurrentPosition() / 1000);
                        playStreamEPGActivity.seekBar.setMax(i2);
                        if (playStreamEPGActivity.seekBar.isFocused()) {
                            playStreamEPGActivity.seekBar.setKeyProgressIncrement(30);
                        } else {
                            playStreamEPGActivity.seekBar.incrementProgressBy(1);
                            if (playStreamEPGActivity.progressTracking) {
                                playStreamEPGActivity.seekBar.setProgress(v);
                            }
                        }
                        playStreamEPGActivity.positionText.setText(Methods.formatTime((int) (playStreamEPGActivity.player.getCurrentPosition() / 1000)));
                        if (playStreamEPGActivity.player.getCurrentPosition() > playStreamEPGActivity.durationMs - 16000 && StringUtils.matches(str6, str7, str9)) {
                            playStreamEPGActivity.controlsLayout.setVisibility(View.GONE);
                            playStreamEPGActivity.nextLayout.setVisibility(View.VISIBLE);
                            playStreamEPGActivity.nextButton.setFocusable(true);
                            playStreamEPGActivity.nextButton.requestFocus();
                            // The label used here is streamLabel, which is assigned only while the
                            // duration is still unlatched, whereas the mediaPlayer branch rebuilds
                            // its label on each tick.
                            playStreamEPGActivity.nextStream.setSource(playStreamEPGActivity.streamLabel);
                            playStreamEPGActivity.nextShown = true;
                            // The remaining milliseconds are cast to int before dividing, then
                            // reduced to seconds mod 60, as in the other branch.
                            playStreamEPGActivity.nextButton.setText(Html.fromHtml(str10 + String.format(str11, Integer.valueOf((((int) (playStreamEPGActivity.durationMs - playStreamEPGActivity.player.getCurrentPosition())) / 1000) % 60)) + str12));
                            if (playStreamEPGActivity.player.getCurrentPosition() > playStreamEPGActivity.durationMs - 1000) {
                                playStreamEPGActivity.playNext();
                            }
                        }
                    }
                }
                // Posted on every mode-0 run whatever branch was taken, so the tick keeps
                // repeating every second until its callback is removed from the handler.
                playStreamEPGActivity.handler.postDelayed(playStreamEPGActivity.progressRunnable, 1000);
                return;
            }
            case 1:
                // Mode 1 hides the hint view and its layout.
                playStreamEPGActivity.hintView.setVisibility(View.GONE);
                playStreamEPGActivity.hintLayout.setVisibility(View.GONE);
                return;
            case 2:
                // Mode 2 hides the channel, controls and info layouts and clears controlsShown, so
                // the flag agrees with what is on screen.
                playStreamEPGActivity.channelLayout.setVisibility(View.GONE);
                playStreamEPGActivity.controlsLayout.setVisibility(View.GONE);
                playStreamEPGActivity.infoLayout.setVisibility(View.GONE);
                playStreamEPGActivity.controlsShown = false;
                return;
            case 3:
                try {
                    new ArrayList();
                    // Mode 3 loads the category's channels, keeps the entries whose lookupKey
                    // value equals streamId, and looks for the same matchKey value in
                    // activity.channels.
                    ArrayList v3 = ChannelListLoader.load(playStreamEPGActivity.context, false, sourceParam, playStreamEPGActivity.categoryId, filterParam);
                    // The list is wrapped as a JSONArray, so getJSONObject throws JSONException
                    // unless each element is a JSONObject or a map.
                    JSONArray jSONArray = new JSONArray(v3);
                    for (int i5 = 0; i5 < jSONArray.length(); i5++) {
                        JSONObject jsonObject = jSONArray.getJSONObject(i5);
                        if (jsonObject.getString(lookupKey).equals(playStreamEPGActivity.streamId)) {
                            String string = jsonObject.getString(matchKey);
                            for (int i6 = 0; i6 < playStreamEPGActivity.channels.length(); i6++) {
                                // Each match sets channelIndex and starts a PlayStreamEpgTask, so
                                // duplicate matches start several tasks and channelIndex ends at
                                // the last matching index.
                                if (string.equals(playStreamEPGActivity.channels.getJSONObject(i6).getString(matchKey))) {
                                    playStreamEPGActivity.channelIndex = i6;
                                    new PlayStreamEpgTask(playStreamEPGActivity, null).execute(new Void[0]);
                                }
                            }
                        }
                    }
                    return;
                } catch (JSONException unused) {
                    return;
                }
            case 4:
                new ArrayList();
                Context context = playStreamEPGActivity.context;
                try {
                    // The list is loaded before the category checks, so it is fetched even when
                    // one of the first two branches ignores it.
                    ArrayList v4 = ChannelListLoader.load(context, false, sourceParam, playStreamEPGActivity.categoryId, filterParam);
                    // If the category name equals this string resource, the first channel (index
                    // 0) is played without searching.
                    if (playStreamEPGActivity.categoryName.equals(context.getString(2132018054))) {
                        playStreamEPGActivity.channelIndex = 0;
                        new PlayStreamEpgTask(playStreamEPGActivity, null).execute(new Void[0]);
                    } else if (playStreamEPGActivity.categoryName.toLowerCase().toLowerCase().equals(StringDecoder.StringDecryptor("ScKit-f5df2d693fd5a8e3b5aa1e94a8d1fe17", THEME))) {
                        playStreamEPGActivity.channelIndex = 1;
                        new PlayStreamEpgTask(playStreamEPGActivity, null).execute(new Void[0]);
                    } else {
                        JSONArray jSONArray2 = new JSONArray(v4);
                        for (int i7 = 0; i7 < jSONArray2.length(); i7++) {
                            JSONObject jsonObject2 = jSONArray2.getJSONObject(i7);
                            if (jsonObject2.getString(lookupKey).equals(playStreamEPGActivity.streamId)) {
                                String string2 = jsonObject2.getString(matchKey);
                                for (int i8 = 0; i8 < playStreamEPGActivity.channels.length(); i8++) {
                                    if (string2.equals(playStreamEPGActivity.channels.getJSONObject(i8).getString(matchKey))) {
                                        playStreamEPGActivity.channelIndex = i8;
                                        new PlayStreamEpgTask(playStreamEPGActivity, null).execute(new Void[0]);
                                    }
                                }
                            }
                        }
                    }
                    return;
                } catch (JSONException ignored) {
                    return;
                }
            case 5:
                // Mode 5 turns progressTracking back on, so the next unfocused tick writes the
                // exact position to the seek bar.
                playStreamEPGActivity.progressTracking = true;
                return;
            case 6:
                // Alpha 0 makes fadeView fully transparent but leaves its visibility unchanged, so
                // it still takes part in layout.
                playStreamEPGActivity.fadeView.setAlpha(0.0f);
                return;
            default:
                playStreamEPGActivity.onTimeout();
                return;
        }
    }
}
