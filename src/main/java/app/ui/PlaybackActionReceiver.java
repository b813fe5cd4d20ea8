/*
 * Turns broadcasts into playback changes on a PlayStreamEPGActivity. A receiver built with mode
 * DEFAULT only wraps the intent in a PlayerPostTask and queues it on the activity's UI thread,
 * where the intent is then handled. Any other mode matches the intent's action against one decoded
 * constant, reads a command string extra, and compares it against a chain of decoded command
 * names, where the first equal one picks the branch. The branches read and write shared activity
 * fields (controlsBlocked, streamMode, playState, player, playPauseButton, prefs and the overlay
 * handler and task) rather than keeping state of their own.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.R;

import app.strings.StringDecoder;
import text.StringUtils;
import app.task.PlayerPostTask;
import tasks.OverlayHideTask;

/**
 * Receives broadcasts for {@link PlayStreamEPGActivity}.
 * <p>
 * Mode {@link #DEFAULT} hands the intent over to the UI thread; any other mode
 * handles the player command carried as an extra of the intent.
 */
public final class PlaybackActionReceiver extends BroadcastReceiver {
    /**
     * Only this value routes to the UI-thread hand-off, and every other int selects the command
     * handling in onReceive.
     */
    public static final int DEFAULT = 0;
    /**
     * Fixed at construction, so one instance always takes the same branch of onReceive, and the
     * two behaviours need separate instances.
     */
    public final int mode;
    /**
     * Every branch acts through this activity; the default branch skips work when it is null, but
     * the command branch requires it to be non-null.
     */
    public final PlayStreamEPGActivity activity;


    /**
     * Any mode other than DEFAULT, including negative values, behaves the same.
     */
    public PlaybackActionReceiver(PlayStreamEPGActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        // Dispatch depends on the construction-time mode, not on the intent, so two receivers can
        // handle the same intent differently.
        switch (mode) {

            case DEFAULT: {
                if (activity != null) {
                    // The task gets the receiver and the intent, so all work for this mode is
                    // deferred to the activity's UI thread.
                    activity.runOnUiThread(
                            new PlayerPostTask(22, this, intent));
                }
                break;
            }
            default:
                // Intents with any other action are ignored, and getAction() must be non-null or
                // the equals call throws.
                if (intent.getAction().equals(StringDecoder.decode("ScKit-59cbe4eeb5a10070b717c5aa97aacf83e8d1a27f24822754f198c827e988e892618ac6b3407f37bebc1d26eb40d04952", "ScKit-6ccdd94b65e23451"))) {
                    // Every comparison below calls t.equals, so an intent without this extra
                    // throws NullPointerException at the first test.
                    final String t = intent.getStringExtra(StringDecoder.decode("ScKit-12084f357bbf26f84f8c2867b3037ed2", "ScKit-6ccdd94b65e23451"));

                    // These constants are decoded on every command broadcast, even for branches
                    // that never use them.
                    String styleOtherAlt = StringDecoder.decode("ScKit-718156f9dca1a4f12d5a379c548d80b9", "ScKit-5ce0055b44cb0e78");
                    String styleOther = StringDecoder.decode("ScKit-ecc951985c4cdd459b37ad34e3d82cfa", "ScKit-5ce0055b44cb0e78");
                    String styleDefaultAlt = StringDecoder.decode("ScKit-a8accfebf8323b9af08eade03585f196", "ScKit-5ce0055b44cb0e78");
                    String engineOther = StringDecoder.decode("ScKit-fbce70e8b407ba7ff5941d8e653e89ae", "ScKit-5ce0055b44cb0e78");
                    String pausedState = StringDecoder.decode("ScKit-856b2bdc98bc72b69de106b2d4834d8c", "ScKit-5ce0055b44cb0e78");
                    String engineDefault = StringDecoder.decode("ScKit-4ff87c8de30e6508b014f1215fb2aa15", "ScKit-5ce0055b44cb0e78");
                    String engineKey = StringDecoder.decode("ScKit-8c1826375aec140f6bee76567f467fa64a9e976ea0bf409ce838b2e90a4077ef", "ScKit-5ce0055b44cb0e78");
                    String redirectMode = StringDecoder.decode("ScKit-b6d858eb20fae32bc0c5f4400b04558a", "ScKit-5ce0055b44cb0e78");
                    String logTag = StringDecoder.decode("ScKit-1f5f908cad7252b62e5971698c52c7b5", "ScKit-5ce0055b44cb0e78");
                    String styleKey = StringDecoder.decode("ScKit-e1640d3d141a0ca739a9519ea433a603", "ScKit-5ce0055b44cb0e78");
                    String styleDefault = StringDecoder.decode("ScKit-a835a7918719186c62900cb0ddd524d5", "ScKit-5ce0055b44cb0e78");

                    // The style key is tested first against the default pair, then against the
                    // other pair, and if neither matches, the command does nothing.
                    if (t.equals(StringDecoder.decode("ScKit-75b06db3a02190e7cacac2dd716822e9", "ScKit-5ce0055b44cb0e78"))) {
                        String theme = PlayStreamEPGActivity.THEME;
                        // StringUtils.matches gets the key, its default and one candidate value,
                        // and a true result for either of the first two candidates selects the
                        // primary step.
                        if (StringUtils.matches(styleKey, styleDefault, styleDefault)
                                || StringUtils.matches(styleKey, styleDefault, styleDefaultAlt)) {
                            activity.stepForwardPrimary();
                        } else if (StringUtils.matches(styleKey, styleDefault, styleOther)
                                || StringUtils.matches(styleKey, styleDefault, styleOtherAlt)) {
                            activity.stepForwardSecondary();
                        }
                    } else if (t.equals(StringDecoder.decode("ScKit-5fdf0089e33892f0df131465ae415f5d", "ScKit-5ce0055b44cb0e78"))) {
                        // The selection is the same as in the forward branch, but it calls the
                        // back-step methods.
                        String theme = PlayStreamEPGActivity.THEME;
                        if (StringUtils.matches(styleKey, styleDefault, styleDefault)
                                || StringUtils.matches(styleKey, styleDefault, styleDefaultAlt)) {
                            activity.stepBackPrimary();
                        } else if (StringUtils.matches(styleKey, styleDefault, styleOther)
                                || StringUtils.matches(styleKey, styleDefault, styleOtherAlt)) {
                            activity.stepBackSecondary();
                        }
                    } else if (t.equals(StringDecoder.decode("ScKit-60a6e6c10351b2ab2ef793195ab311c9", "ScKit-5ce0055b44cb0e78"))) {
                        // Seek commands are dropped while controlsBlocked is set, as are the play
                        // and pause commands below.
                        if (!activity.controlsBlocked) {
                            activity.seekForward();
                        }
                    } else if (t.equals(StringDecoder.decode("ScKit-a92ebd49cb38cd9b292fdd0a162f0f04", "ScKit-6ccdd94b65e23451"))) {
                        if (!activity.controlsBlocked) {
                            activity.seekBackward();
                        }
                    } else if (t.equals(StringDecoder.decode("ScKit-7153cfedfcb6ae9f4c1fc611fde46dad", "ScKit-6ccdd94b65e23451"))) {
                        if (!activity.controlsBlocked) {
                            Log.d(logTag, StringDecoder.decode("ScKit-ca41a92acfe546d901a88e37efddef271ef6d502c0baef17ed7e4eaf0e5abd2b958c9793beaecc4a7d69c24723055066", "ScKit-bdc431f17a834ff1"));

                            // In the redirect stream mode, play and pause both just toggle, so a
                            // repeated play undoes itself, unlike the engine branches below, which
                            // ignore a repeat.
                            if (activity.streamMode.equals(redirectMode)) {
                                activity.togglePlayback();
                            } else if (StringUtils.matches(engineKey, engineDefault, engineDefault)) {
                                // For the default engine the state string is the guard: playback
                                // resumes only from pausedState, and playState is then set to
                                // another decoded value so a second play does nothing.
                                if (activity.playState.equals(pausedState)) {
                                    activity.resumePlayback();
                                    activity.playState = StringDecoder.decode("ScKit-aa181a4f2a92a27c3a92d7f6e0220268", "ScKit-bdc431f17a834ff1");
                                    activity.playPauseButton.setBackgroundResource(R.drawable.pause_q);
                                }
                            } else if (StringUtils.matches(engineKey, engineDefault, engineOther)) {
                                // The other engine consults the player directly instead of
                                // playState, so playState is not updated on this path.
                                if (!activity.player.isPlaying()) {
                                    activity.player.play();
                                    activity.playPauseButton.setBackgroundResource(R.drawable.pause_q);
                                }
                            }
                        }
                    } else if (t.equals(StringDecoder.decode("ScKit-b199fd1f257b81f4a18e1192f46ac4c3", "ScKit-6ccdd94b65e23451"))
                            || t.equals(StringDecoder.decode("ScKit-7b295dbdcf84465a76debfd4a3ba36d1", "ScKit-6ccdd94b65e23451"))) {
                        // Two different command names lead to this same pause handling.
                        if (!activity.controlsBlocked) {
                            Log.d(logTag, StringDecoder.decode("ScKit-6c8591d08558be9988ed93060eb04ca2c2b431b5d164ef56b0b96d992de7960f81e61da44167c1c356b0f85f9dc931cc", "ScKit-bdc431f17a834ff1"));

                            if (activity.streamMode.equals(redirectMode)) {
                                activity.togglePlayback();
                            } else if (StringUtils.matches(engineKey, engineDefault, engineDefault)) {
                                // This mirrors play: it pauses only when not already paused,
                                // records pausedState and shows the play icon.
                                if (!activity.playState.equals(pausedState)) {
                                    activity.pausePlayback();
                                    activity.playState = pausedState;
                                    activity.playPauseButton.setBackgroundResource(R.drawable.play_q);
                                }
                            } else if (StringUtils.matches(engineKey, engineDefault, engineOther)) {
                                // Pausing through the player leaves playState untouched, as in the
                                // play branch.
                                if (activity.player.isPlaying()) {
                                    activity.player.pause();
                                    activity.playPauseButton.setBackgroundResource(R.drawable.play_q);
                                }
                            }
                        }
                    } else if (t.equals(StringDecoder.decode("ScKit-0d05e4b1559b34c1f514a806bbde8cd6", "ScKit-6ccdd94b65e23451"))) {
                        // Nothing happens for this command unless prefs hold the saved text key.
                        String textKey = StringDecoder.decode("ScKit-87ddc5b194b0e8a7e4bdb46d29dafed5", "ScKit-5ce0055b44cb0e78");
                        if (activity.prefs.contains(textKey)) {
                            String savedText = activity.prefs.getString(textKey, null);
                            // key decides below whether the overlay is shown; a missing value
                            // yields null, which fails the equals test without throwing because
                            // the decoded constant is the receiver of equals.
                            String key = activity.prefs.getString(StringDecoder.decode("ScKit-2b57cb01153fa8c64eb4513094327283", "ScKit-bdc431f17a834ff1"), null);
                            activity.prefs.getString(StringDecoder.decode("ScKit-3a30df8a7e584c1a4ca3a819b4fc5e1a", "ScKit-bdc431f17a834ff1"), null);
                            String defaultDelay = StringDecoder.decode("ScKit-1b3f6d9eff1c53b705f7269592c17d47", "ScKit-bdc431f17a834ff1");
                            activity.prefs.getString(StringDecoder.decode("ScKit-b7ffb402bc0e38dcae1c5f426229eedf", "ScKit-bdc431f17a834ff1"), defaultDelay);
                            // The hide delay in minutes is stored as text, and defaultDelay is
                            // used when the pref is absent.
                            activity.overlayMinutes = activity.prefs.getString(StringDecoder.decode("ScKit-094981239758ad183b5b0cd2d1941a69", "ScKit-bdc431f17a834ff1"), defaultDelay);

                            if (StringDecoder.decode("ScKit-f2675327605bc03e290f32e3504a605c", "ScKit-bdc431f17a834ff1").equals(key)) {
                                activity.overlayText.setSelected(true);
                                // The field is cleared before the saved text is set, and that text
                                // may be null if the stored value was null.
                                activity.overlayText.setText("");
                                activity.overlayText.setText(savedText);

                                // Full opacity makes the overlay visible whatever alpha an earlier
                                // step left it at.
                                activity.overlayView.setAlpha(1f);
                                // The previous hide task is removed from the old handler before a
                                // new handler replaces it, or the earlier timer could still fire
                                // before the new delay ends.
                                if (activity.overlayHideTask != null) {
                                    activity.overlayHandler.removeCallbacks(activity.overlayHideTask);
                                }

                                // Hide the overlay again after the configured number of minutes
                                activity.overlayHandler = new Handler(Looper.getMainLooper());
                                activity.overlayHideTask = new OverlayHideTask(activity, 6);
                                // Minutes become milliseconds, so "5" gives 5 * 60000 = 300000 ms;
                                // non-numeric text makes Integer.parseInt throw
                                // NumberFormatException, and from 35792 minutes the int product
                                // overflows.
                                activity.overlayHandler.postDelayed(activity.overlayHideTask, Integer.parseInt(activity.overlayMinutes) * 60000);
                            }
                        }
                    }
                }

                // Every non-default path ends here, and unmatched actions or commands fall through
                // without a result or log.
                break;
        }
    }
}
