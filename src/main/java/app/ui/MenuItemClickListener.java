/*
 * Routes list-item clicks from several screens to the matching action. The int mode fixed at
 * construction decides which type the Object target is cast to and which branch runs: 0 is the
 * main navigation menu, 1 is the stream list on the playback screen, 2 is the recordings list, and
 * any other value is the settings menu. Each branch compares the clicked entry with strings from
 * StringDecoder.StringDecryptor or from string resources. The entry is either a label from the
 * target's array or a JSON object from its list. The branch then swaps a fragment, starts an
 * activity, builds an AlertDialog, or writes fields on the target and starts playback. The caller
 * must pair each mode with the matching target type, or the cast in onItemClick throws
 * ClassCastException on the first click.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.BackupActivity;
import com.nathnetwork.fftv.LanguagePickerActivity;
import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.OtherSettingsActivity;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.RecordsActivity;
import com.nathnetwork.fftv.SettingsMenuActivity;
import com.nathnetwork.fftv.UsersHistoryActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;
import com.nathnetwork.fftv.services.OTRServices;
import com.nathnetwork.fftv.speedtest.SpeedTestActivity;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;

import listeners.ClickListener;
import prefs.PrefsManager;
import app.strings.StringDecoder;

/**
 * One class serves four different lists; the branch is chosen by mode, not by the AdapterView that
 * fired the click. All label strings are produced again through StringDecryptor on every click,
 * and nothing is cached between clicks.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick. Only 0, 1 and 2 are matched explicitly, and every other
     * value lands in the default branch, which treats target as the settings screen.
     */
    public final int mode;
    /**
     * Held as Object and cast on each click according to mode. Mode 1 expects a PlayStreamEpgTask
     * and reaches the playback screen through its activity field.
     */
    public final Object target;

    /**
     * Both fields are final, so one instance stays bound to one screen and one branch for its
     * whole life.
     */
    public MenuItemClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Handles a click on stream row index for mode 1. It loads the row's title, URL, description
     * and id into fields of the playback activity and decides from stored preferences whether to
     * play, download or record. It then refreshes the labels and may open the EPG view. It relies
     * on activity.streamList holding JSON objects and on activity.streamUrl being non-null before
     * the first call, because that value is compared at the restart check.
     */
    private final void applyItem(int index) {
        // The cast fails with ClassCastException if this listener was built with mode 1 but a
        // different target type.
        PlayStreamEpgTask source = (PlayStreamEpgTask) this.target;
        // Despite their names, these eight strings serve as preference keys, preference values,
        // JSON field names and a charset. streamUrl is a preference key whose default is
        // recordingValue. previousUrl and streamId are JSON field names, separator joins URL
        // pieces, and encoding is the charset handed to URLEncoder.
        String streamUrl = StringDecoder.StringDecryptor("ScKit-a252d790202a0e96b1dd00f49cb00b9b53d46818db435a584bc3c015009c6fba", "ScKit-a3aaca97e562cf76");
        String previousUrl = StringDecoder.StringDecryptor("ScKit-12e284eb9a922526cb478a9e8c7b950e", "ScKit-a3aaca97e562cf76");
        String separator = StringDecoder.StringDecryptor("ScKit-5d6a3af4486fa8223aeb3de8e05eb063", "ScKit-a3aaca97e562cf76");
        String streamId = StringDecoder.StringDecryptor("ScKit-b8668f69f01e15bb972812e4484fc938", "ScKit-a3aaca97e562cf76");
        String encoding = StringDecoder.StringDecryptor("ScKit-4eaee4f0fa4f3854e0e1edf4017c7b92", "ScKit-a3aaca97e562cf76");
        String recordingKey = StringDecoder.StringDecryptor("ScKit-722ff5291f93d75a5ac4b9aab75a7d24", "ScKit-a3aaca97e562cf76");
        String recordingValue = StringDecoder.StringDecryptor("ScKit-d5d83c4d19a233e2c68dce8b5e3d28ff", "ScKit-a3aaca97e562cf76");
        String recordingMode = StringDecoder.StringDecryptor("ScKit-61fda5e4a856f803c49f5e06fe719a86", "ScKit-a3aaca97e562cf76");
        PlayStreamEPGActivity activity = source.activity;
        // Both values are fetched with an empty-string default and are later spliced into the
        // built URL between separators.
        String current = dg.o(StringDecoder.StringDecryptor("ScKit-f25b879ce0ac1cf301cf4efb5c8842cc673b38bd7226c69aa6682b72e50379d5", "ScKit-899b89018c838871"), "");
        String epgToken = dg.o(StringDecoder.StringDecryptor("ScKit-76246a1157623171b91868abe4dac5b7977048c95ed070499a720dc4b7e035aa", "ScKit-899b89018c838871"), "");
        // The values are URL-encoded so they can sit inside the built URL. If the charset name is
        // rejected, the exception is swallowed and both keep their raw, unencoded form.
        try {
            current = URLEncoder.encode(current, encoding);
            epgToken = URLEncoder.encode(epgToken, encoding);
        } catch (UnsupportedEncodingException e) {
        }
        // A JSONException from a missing field or an out-of-range index ends the rest of the
        // method silently. Any activity fields already assigned before the failure keep their new
        // values.
        try {
            // Picking the item that is already current releases the player first. Playback starts
            // again below if the item was re-selected or the rebuilt URL differs from prevUrl.
            boolean reselected = activity.currentIndex == index;
            if (reselected) {
                activity.releasePlayer();
            }
            // The old URL is captured before it is overwritten so the restart check below can tell
            // whether the selection actually changed the stream.
            String prevUrl = activity.streamUrl;
            // The title is read first because the URL built for rows without their own URL embeds
            // it.
            activity.streamTitle = activity.streamList.getJSONObject(index).getString(StringDecoder.StringDecryptor("ScKit-f1f19acd48653fc31767f76ddd51a955", "ScKit-899b89018c838871"));
            // A row whose URL field is empty gets a URL assembled from parts. The parts are the
            // decrypted stored base, a fixed piece, the encoded current value, a separator, the
            // encoded token, a separator, the title, another fixed piece and a preference value. A
            // row with a non-empty field uses that field verbatim.
            if (activity.streamList.getJSONObject(index).getString(streamId).equals("")) {
                activity.streamUrl = Encrypt.decrypt(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-31d98884c11a194948e82bba6ebe13c70f6b4926707e437c737819eb661fdc4e", "ScKit-899b89018c838871"), ""))
                        + StringDecoder.StringDecryptor("ScKit-02bba178de4e89a94d6c98e454e3c8c0", "ScKit-899b89018c838871") + current + separator + epgToken + separator + activity.streamTitle
                        + StringDecoder.StringDecryptor("ScKit-6ea78b125c30fc45a3ce4c48df66054b", "ScKit-899b89018c838871")
                        + activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-509e185d1072cbe6b8eda3b979bbae69", "ScKit-899b89018c838871"), null);
            } else {
                activity.streamUrl = activity.streamList.getJSONObject(index).getString(streamId);
            }
            // The same JSON field feeds both the on-screen description and, further down, the
            // pending recording name.
            activity.streamDescription = activity.streamList.getJSONObject(index).getString(previousUrl);
            // currentIndex is updated only after the reselection test, so the next click compares
            // against this row.
            activity.currentIndex = index;
            activity.streamId = activity.streamList.getJSONObject(index).getString(StringDecoder.StringDecryptor("ScKit-bf2d443bcc3e1075e602d11bb42d05c5", "ScKit-899b89018c838871"));
            // Playback is restarted when the row was reselected or the URL changed. For example,
            // clicking row 3 while row 3 is current releases the player above and restarts it here
            // even with an identical URL. Clicking row 5 whose URL equals the previous one starts
            // nothing and only refreshes the labels.
            if (reselected || !prevUrl.equals(activity.streamUrl)) {
                // When the stored mode under key streamUrl is missing or equals its default, the
                // URL is played. When it equals the second recognised value, the URL is downloaded
                // instead. Any other stored value starts neither.
                if (PrefsManager.getInstance().getString(streamUrl, recordingValue).equals(recordingValue)) {
                    activity.playUrl(activity.streamUrl);
                } else if (PrefsManager.getInstance().getString(streamUrl, recordingValue).equals(StringDecoder.StringDecryptor("ScKit-4d88dfc867430be7cafe500bcaf7d22b", "ScKit-899b89018c838871"))) {
                    activity.downloadStream(activity.streamUrl);
                }
            }
            // Title and subtitle views both receive the description text.
            activity.titleView.setText(activity.streamDescription);
            activity.subtitleView.setText(activity.streamDescription);
            // qualityIndex is not changed here, so it must already be a valid index into qualities
            // or this line throws ArrayIndexOutOfBoundsException.
            activity.selectedQuality = activity.qualities[activity.qualityIndex];
            // Three outcomes follow from the stored recording setting. If it is neither its
            // default nor the second recognised value, a third value triggers recording of this
            // row. If it is the default or the second value, the EPG is shown, but only when the
            // integer preference equals 0.
            if (!PrefsManager.getInstance().getString(recordingKey, recordingMode).equals(recordingMode)
                    && !PrefsManager.getInstance().getString(recordingKey, recordingMode).equals(StringDecoder.StringDecryptor("ScKit-905bb5f70235b7eb60b9ea620efc97ff", "ScKit-899b89018c838871"))) {
                if (PrefsManager.getInstance().getString(recordingKey, recordingMode).equals(StringDecoder.StringDecryptor("ScKit-b5c3f0f28c03dd75f2e71c7b7001cfdd", "ScKit-899b89018c838871"))) {
                    // pendingName must be set before startRecording, since it is the row-specific
                    // value handed over through the activity field.
                    activity.pendingName = activity.streamList.getJSONObject(index).getString(previousUrl);
                    activity.startRecording();
                }
            } else if (PrefsManager.getInstance().getInt(StringDecoder.StringDecryptor("ScKit-bc8cebb53dc6531a15069f43dcc4d5a2ccfffcf12004f131493dccd6cfaef8c3", "ScKit-899b89018c838871")) == 0) {
                // The EPG URL is derived from the stream title by the activity's epgHelper.
                activity.showEpg(activity.epgHelper.buildEpgUrl(activity.streamTitle), StringDecoder.StringDecryptor("ScKit-ce1430f41f68fa642915874c862a1491", "ScKit-899b89018c838871"));
            }
        } catch (JSONException e2) {
        }
    }

    /**
     * Only the position i is used. The adapter view, clicked view and row id are ignored, so the
     * branch logic depends entirely on the target's own arrays matching the adapter order.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Starts empty because the network-address branch appends it to the final value even when
        // no address segment could be extracted.
        String upperSegment = "";
        // Each case ends with return, so exactly one branch runs per click.
        switch (this.mode) {
            // Main-menu clicks are resolved by comparing menuTitles[i] with a chain of labels. The
            // first match wins, and a label matching none of them does nothing.
            case 0: {
                ORPlayerMainActivity activity = (ORPlayerMainActivity) this.target;
                boolean equals = activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-5fd30cdc8e833f6559f2317fc0b0022a", "ScKit-a3eccadb23309389"));
                androidx.fragment.app.FragmentActivity fragmentProvider = activity.fragmentProvider;
                if (equals) {
                    // The static homeActive flag is raised before the home fragment is swapped in,
                    // so other code reading it sees the new state once the transaction runs.
                    ORPlayerMainActivity.homeActive = true;
                    // The menu is closed before the content changes. Every branch except the last
                    // one does this first.
                    activity.closeMenu();
                    // Every fragment branch replaces the same container id, so only one of these
                    // fragments occupies the content area at a time. The transaction is stored on
                    // the activity before commit.
                    androidx.fragment.app.FragmentManager fragmentManager = fragmentProvider.getSupportFragmentManager();
                    (activity.fragmentTransaction = fragmentManager.beginTransaction()).replace(2131428052, new HomeFragment());
                    activity.fragmentTransaction.commit();
                } else {
                    boolean equals1 = activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-155e3013531ba9203aa7e5191f62b638", "ScKit-914929f321dd1c50"));
                    // Three menu entries show the same LiveTvFragment class and differ only in the
                    // value they write under this key first. The write must precede the fragment
                    // transaction so the value is in place when the new fragment is created.
                    String liveModeKey = StringDecoder.StringDecryptor("ScKit-51285abf7408ffe1107c5fc31ff0a6bc", "ScKit-914929f321dd1c50");
                    if (equals1) {
                        activity.closeMenu();
                        PrefsManager.getInstance().putString(liveModeKey, StringDecoder.StringDecryptor("ScKit-8ca34c3cda78d702abbe1ecfc9c65ddc", "ScKit-914929f321dd1c50"));
                        androidx.fragment.app.FragmentManager fragmentManager = fragmentProvider.getSupportFragmentManager();
                        (activity.fragmentTransaction = fragmentManager.beginTransaction()).replace(2131428052, new LiveTvFragment());
                        activity.fragmentTransaction.commit();
                    } else if (activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-cc9bb9078a252bdf40932f0a97aa4360", "ScKit-69e80df6bd091042"))) {
                        activity.closeMenu();
                        Intent intent = new Intent(activity, EPGActivityXMLTV.class);
                        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If the target activity
                        // already runs in the task, the activities above it are finished and the
                        // existing one is brought forward instead of a second copy being stacked.
                        intent.addFlags(67108864);
                        activity.startActivity(intent);
                    } else if (activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-e9c7072dd14e724b558d4698f793303f", "ScKit-372cf4dc4ed9a9ba"))) {
                        activity.closeMenu();
                        androidx.fragment.app.FragmentManager fragmentManager = fragmentProvider.getSupportFragmentManager();
                        (activity.fragmentTransaction = fragmentManager.beginTransaction()).replace(2131428052, new ChannelGridFragment());
                        activity.fragmentTransaction.commit();
                    } else if (activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-d875aceef6f056afe82d1b7e2bfe13ea", "ScKit-372cf4dc4ed9a9ba"))) {
                        activity.closeMenu();
                        androidx.fragment.app.FragmentManager fragmentManager = fragmentProvider.getSupportFragmentManager();
                        (activity.fragmentTransaction = fragmentManager.beginTransaction()).replace(2131428052, new ItemListFragment());
                        activity.fragmentTransaction.commit();
                    } else if (activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-3fe6e99e065269ae39f198f2ec397254", "ScKit-e6c3eeaa143c411e"))) {
                        activity.closeMenu();
                        PrefsManager.getInstance().putString(liveModeKey, StringDecoder.StringDecryptor("ScKit-f836284abbd11938360160d69c843ef4", "ScKit-e6c3eeaa143c411e"));
                        androidx.fragment.app.FragmentManager fragmentManager = fragmentProvider.getSupportFragmentManager();
                        (activity.fragmentTransaction = fragmentManager.beginTransaction()).replace(2131428052, new LiveTvFragment());
                        activity.fragmentTransaction.commit();
                    } else if (activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-c92f440fcce0b2a8f62c7cde0555395f", "ScKit-3c24cd90e3b4f27f"))) {
                        activity.closeMenu();
                        PrefsManager.getInstance().putString(liveModeKey, StringDecoder.StringDecryptor("ScKit-656459e67206b0a6aeb51b1675ed28a9", "ScKit-3c24cd90e3b4f27f"));
                        androidx.fragment.app.FragmentManager fragmentManager = fragmentProvider.getSupportFragmentManager();
                        (activity.fragmentTransaction = fragmentManager.beginTransaction()).replace(2131428052, new LiveTvFragment());
                        activity.fragmentTransaction.commit();
                    } else if (activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-b1b3cb0825443c15683f6e6786bf709e", "ScKit-7d7752a87017fc7a"))) {
                        activity.closeMenu();
                        Intent intent2 = new Intent(activity, UsersHistoryActivity.class);
                        intent2.addFlags(67108864);
                        activity.startActivity(intent2);
                    } else if (activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-2ce9b9b03b22d48624ed627f0ed55c98", "ScKit-53a25e5e4c688b6f"))) {
                        activity.closeMenu();
                        Intent intent3 = new Intent(activity, SettingsMenuActivity.class);
                        intent3.addFlags(67108864);
                        activity.startActivity(intent3);
                    } else if (activity.menuTitles[i].equals(StringDecoder.StringDecryptor("ScKit-35aef6ef1af0f73e5ceaca4b22a03571", "ScKit-b62dada1394765a3"))) {
                        // The last entry leaves the menu open and only asks the activity to show
                        // its exit dialog.
                        activity.showExitDialog();
                    }
                }
                // Returning here keeps a main-menu click from reaching any other branch.
                return;
            }
            case 1:
                // Stream-list clicks are handled entirely by applyItem, which swallows its own
                // JSON errors.
                applyItem(i);
                return;
            case 2: {
                // Recordings-list clicks copy the row's fields into the activity and open the
                // recording. The row must be a JSON object in activity.items at position i.
                RecordsActivity activity = (RecordsActivity) this.target;
                // style and streamUrl are the two type values recognised at the openRecord call
                // below, and mediaId is the JSON field name read for the record's name.
                String streamUrl = StringDecoder.StringDecryptor("ScKit-b9b3f0361d5af050de117f6be4be007c", "ScKit-508cd124d8085d86");
                String style = StringDecoder.StringDecryptor("ScKit-0ea6e657600682c89191ed9e5d54aa84", "ScKit-ec97e34b28e1ff46");
                String mediaType = StringDecoder.StringDecryptor("ScKit-7df5826de191a577e173eab6b9b2a80d", "ScKit-ec97e34b28e1ff46");
                String mediaId = StringDecoder.StringDecryptor("ScKit-be34c19e83af2e9602f26e32715a96b1", "ScKit-ec97e34b28e1ff46");
                try {
                    // name and activity.mediaId come from the same JSON field, so both always hold
                    // the same text.
                    String name = activity.items.getJSONObject(i).getString(mediaId);
                    String url = activity.items.getJSONObject(i).getString(StringDecoder.StringDecryptor("ScKit-44f9f10e5e2ecae26b1ebe364364671a", "ScKit-ec97e34b28e1ff46"));
                    activity.mediaId = activity.items.getJSONObject(i).getString(mediaId);
                    activity.streamName = activity.items.getJSONObject(i).getString(StringDecoder.StringDecryptor("ScKit-9da330f8a6b47d400e80890b00b8d6ae", "ScKit-401c7a7e9e5be566"));
                    // All matches of a pattern produced by StringDecryptor are removed from the
                    // stream name before it is stored.
                    activity.streamName = activity.streamName.replaceAll(StringDecoder.StringDecryptor("ScKit-187ad3d37550a47434b6eaba2a8c1888", "ScKit-401c7a7e9e5be566"), "");
                    // Uri.fromFile turns the stored file path into a file-scheme URI string, so
                    // the activity keeps both the raw path passed to openRecord and its URI form.
                    activity.fileUri = Uri.fromFile(new File(url)).toString();
                    activity.category = activity.items.getJSONObject(i).getString(StringDecoder.StringDecryptor("ScKit-35beb8bab8a651959c8efd6a523b9a57", "ScKit-6ee5af5a85022478"));
                    // The index is stored as text, for example position 4 becomes "4".
                    activity.selectedIndex = String.valueOf(i);
                    // openRecord receives the row's own type when it equals one of the two
                    // recognised values. Any other type, including an empty one, is replaced by a
                    // fixed fallback value.
                    if (activity.items.getJSONObject(i).getString(mediaType).equals(style)) {
                        activity.openRecord(name, url, style);
                    } else if (activity.items.getJSONObject(i).getString(mediaType).equals(streamUrl)) {
                        activity.openRecord(name, url, streamUrl);
                    } else {
                        activity.openRecord(name, url, StringDecoder.StringDecryptor("ScKit-ec49bcf0c8ef39455043b1b4ac409755", "ScKit-a3eccadb23309389"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Settings-menu clicks compare menuItems[i] with a long chain of labels, some from
            // StringDecryptor and some from string resources, and the first match wins. Most
            // matches build an AlertDialog on the activity's base context. Its buttons get
            // listeners carrying a numeric mode plus the dialog, so those listeners can act on and
            // dismiss it.
            default: {
                SettingsMenuActivity activity = (SettingsMenuActivity) this.target;
                boolean equals = activity.menuItems[i].equals(StringDecoder.StringDecryptor("ScKit-4b77b4473a82d2c3debd87d432ad56e2", "ScKit-7ca84e4d9ba183c9"));
                // The base context is used to inflate every dialog layout and build every dialog
                // in this branch.
                Context context = activity.baseContext;
                // This string is parsed by Color.parseColor for the background of the first four
                // dialogs. Dialogs from the fifth onward use dialogColor instead.
                String uCase = StringDecoder.StringDecryptor("ScKit-190e3c63b26a910f7d566778a2a651b0", "ScKit-45eee97767b664a0");
                if (equals) {
                    View dialogView = LayoutInflater.from(context).inflate(2131624244, null);
                    AlertDialog popUpWindow = new AlertDialog.Builder(context).create();
                    TextView headerValue = (TextView) dg.j(popUpWindow.getWindow(), new ColorDrawable(Color.parseColor(uCase)), popUpWindow, dialogView, 2131428613);
                    TextView serialValue = (TextView) dialogView.findViewById(2131428752);
                    TextView evm = (TextView) dialogView.findViewById(2131428674);
                    TextView expirationDate = (TextView) dialogView.findViewById(2131428634);
                    TextView activation = (TextView) dialogView.findViewById(2131428666);
                    TextView devices = (TextView) dialogView.findViewById(2131428725);
                    TextView expirationTitle = (TextView) dialogView.findViewById(2131428614);
                    TextView serialLabel = (TextView) dialogView.findViewById(2131428753);
                    TextView evmLabel = (TextView) dialogView.findViewById(2131428675);
                    TextView expirationLabel = (TextView) dialogView.findViewById(2131428635);
                    TextView activationLabel = (TextView) dialogView.findViewById(2131428667);
                    TextView devicesLabel = (TextView) dialogView.findViewById(2131428726);
                    // The stored value is read with a null default and shown upper-cased, so the
                    // key must exist when this dialog opens.
                    headerValue.setText(activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-d939a6d06fb7f52fca50fa1eaf1f6282", "ScKit-45eee97767b664a0"), null).toUpperCase());
                    String deviceKey = Config.deviceKey.toUpperCase();
                    // Only the last 12 characters of the upper-cased device key are shown. For a
                    // 16-character key that is characters 4 to 15. A key shorter than 12
                    // characters makes substring throw StringIndexOutOfBoundsException.
                    String keySuffix = deviceKey.substring(deviceKey.length() - 12);
                    evm.setText(new StringBuilder(StringDecoder.StringDecryptor("ScKit-5a543e25007e192b48dc07821c29c089", "ScKit-45eee97767b664a0")).append(keySuffix).toString());
                    expirationDate.setText(activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-92b877bd1909df03b2234e4bee217efd", "ScKit-5cc7945674fdc399"), null).toUpperCase());
                    activation.setText(activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-770d91a110c7336afa2ddbe462083930", "ScKit-5cc7945674fdc399"), null));
                    devices.setText(activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-75be229768f5cc5be16d13956d4e7bbb", "ScKit-5cc7945674fdc399"), null));
                    try {
                        // The version label joins the package's versionName, a separator, the
                        // literal code 910 and a suffix. If the package lookup throws
                        // NameNotFoundException, the label keeps its layout text.
                        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                        String versionCode = String.valueOf(910);
                        serialValue.setText(versionName + StringDecoder.StringDecryptor("ScKit-24760f7e3bbdc65f34cd3dbda7fb5946", "ScKit-5cc7945674fdc399") + versionCode + StringDecoder.StringDecryptor("ScKit-68d0be314766ac4d7bc2b2945e2ad27c", "ScKit-f96981ba2650ab2b"));
                    } catch (PackageManager.NameNotFoundException e2) {
                    }
                    Button updateButton = (Button) dialogView.findViewById(2131427653);
                    updateButton.setText(context.getString(2132018035));
                    // Both buttons share this dialog and differ only in the listener mode, 6 for
                    // the labelled button and 7 for the other.
                    updateButton.setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow, 6));
                    ((Button) dialogView.findViewById(2131427629)).setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow, 7));
                    popUpWindow.show();
                } else {
                    // The account dialog fills each row from preferences and shows a resource
                    // message in place of a placeholder. Every key it reads with a null default
                    // must exist, since the result is upper-cased straight away.
                    boolean equals1 = activity.menuItems[i].equals(context.getString(2132018012));
                    String defaultValue = StringDecoder.StringDecryptor("ScKit-ea68ed75b14927bf9e084f79ffc3208c", "ScKit-f96981ba2650ab2b");
                    if (equals1) {
                        View dialogView2 = LayoutInflater.from(context).inflate(2131624243, null);
                        AlertDialog popUpWindow2 = new AlertDialog.Builder(context).create();
                        TextView serialValue = (TextView) dg.j(popUpWindow2.getWindow(), new ColorDrawable(Color.parseColor(uCase)), popUpWindow2, dialogView2, 2131428749);
                        TextView accountName = (TextView) dialogView2.findViewById(2131428685);
                        TextView userNameReg = (TextView) dialogView2.findViewById(2131428741);
                        TextView passwordReg = (TextView) dialogView2.findViewById(2131428682);
                        TextView expr = (TextView) dialogView2.findViewById(2131428666);
                        TextView device = (TextView) dialogView2.findViewById(2131428725);
                        TextView type = (TextView) dialogView2.findViewById(2131428750);
                        // This label first shows the encrypted account name. It is overwritten
                        // further down when the stored type matches a specific value.
                        serialValue.setText(Encrypt.encrypt(activity.account.name).toUpperCase());
                        String accountKey = StringDecoder.StringDecryptor("ScKit-ec09ff454b0a12f55655af1461e5a609", "ScKit-8b24a70f7d4e6fae");
                        // The account name counts as missing only when it is empty. The user name
                        // and password below are compared with defaultValue instead.
                        if (activity.prefs.getString(accountKey, null).toUpperCase().equals("")) {
                            accountName.setText(2132017735);
                        } else {
                            accountName.setText(activity.prefs.getString(accountKey, null).toUpperCase());
                        }
                        String userNameKey = StringDecoder.StringDecryptor("ScKit-e7b1eeaf5f87bbc87b4b23a8ad8106de", "ScKit-8b24a70f7d4e6fae");
                        if (activity.prefs.getString(userNameKey, null).toUpperCase().equals(defaultValue)) {
                            userNameReg.setText(2132017937);
                        } else {
                            userNameReg.setText(activity.prefs.getString(userNameKey, null).toUpperCase());
                        }
                        String passwordKey = StringDecoder.StringDecryptor("ScHdk-4wo35p10t6dihi8692dpp9i44887g1nm", "ScKit-8b24a70f7d4e6fae");
                        if (activity.prefs.getString(passwordKey, null).toUpperCase().equals(defaultValue)) {
                            passwordReg.setText(2132017964);
                        } else {
                            passwordReg.setText(activity.prefs.getString(passwordKey, null).toUpperCase());
                        }
                        String expiryKey = StringDecoder.StringDecryptor("ScKit-0f1a13ccbcc3ce0c92309c4ec742d549", "ScKit-17f6a9072bfb0b47");
                        // Expiry has three cases. A sentinel value shows a resource message. When
                        // a second preference holds a particular value, the stored number is
                        // formatted as a date. Otherwise a fixed text is shown.
                        if (activity.prefs.getString(expiryKey, null).toUpperCase().equals(StringDecoder.StringDecryptor("ScKit-b80497d6a52afc17d2beee0b3786b321", "ScKit-17f6a9072bfb0b47"))) {
                            expr.setText(2132017732);
                        } else if (activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-fd46a5afdb781031ef671542a3c21756", "ScKit-17f6a9072bfb0b47"), null).equals(StringDecoder.StringDecryptor("ScKit-20b0862000a8ff3c184e01a4523e917f", "ScKit-3188c391a6efa966"))) {
                            // In the date case the stored text must be a whole number, or
                            // Long.parseLong throws NumberFormatException, which nothing here
                            // catches. For example, a stored 60 becomes 60000 ms for
                            // DateFormat.format.
                            String string = activity.prefs.getString(expiryKey, null);
                            // stored value is in seconds
                            long expiryMillis = Long.parseLong(string) * 1000L;
                            expr.setText(String.valueOf(DateFormat.format(StringDecoder.StringDecryptor("ScKit-0071effa0d3b8b5bdb29fea821cf01b4a88a9c7c75c1db70a958acc6b4bcb163", "ScKit-3188c391a6efa966"), expiryMillis)));
                        } else {
                            expr.setText(StringDecoder.StringDecryptor("ScKit-b2d58857c7d19a4785a850e11b4d3e48", "ScKit-3188c391a6efa966"));
                        }
                        device.setText(activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-94897e19f497bf03d199559a65994d71", "ScKit-3188c391a6efa966"), null).toUpperCase());
                        String typeKey = StringDecoder.StringDecryptor("ScKit-a1b0771d066515e00cfdf7ac0739e71f", "ScKit-b6b540d6c25e0cf8");
                        // contains is checked first so that getString with a null default is never
                        // compared when the key is absent.
                        if (activity.prefs.contains(typeKey) && activity.prefs.getString(typeKey, null).equals(StringDecoder.StringDecryptor("ScKit-51ef59ecea926588b7b34a442f0a36c0", "ScKit-b6b540d6c25e0cf8"))) {
                            type.setText(StringDecoder.StringDecryptor("ScKit-7091609fdfb4ea5d7743d155d23a3e5d", "ScKit-b6b540d6c25e0cf8"));
                            serialValue.setText(Encrypt.encrypt(activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-0f6b550c853935ab6637642947ced54b24fc5387b4d5bdef4e5b94949371adc4", "ScKit-5421f6b8601e1692"), null)));
                        }
                        Button updateButton = (Button) dialogView2.findViewById(2131427653);
                        // The second button is hidden with GONE but still gets a listener, so it
                        // acts once other code makes it visible.
                        View changeMacButton = (Button) dialogView2.findViewById(2131427652);
                        changeMacButton.setVisibility(View.GONE);
                        updateButton.setText(context.getString(2132018035));
                        updateButton.setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow2, 12));
                        changeMacButton.setOnClickListener(new ClickListener(activity, 25));
                        popUpWindow2.show();
                    } else if (activity.menuItems[i].equals(activity.getString(2132017795))) {
                        View dialogView3 = LayoutInflater.from(context).inflate(2131624262, null);
                        AlertDialog popUpWindow4 = new AlertDialog.Builder(context).create();
                        RadioGroup radio01 = (RadioGroup) dg.j(popUpWindow4.getWindow(), new ColorDrawable(Color.parseColor(uCase)), popUpWindow4, dialogView3, 2131428381);
                        RadioGroup radio02 = (RadioGroup) dialogView3.findViewById(2131428382);
                        RadioGroup radio03 = (RadioGroup) dialogView3.findViewById(2131428380);
                        RadioGroup radio04 = (RadioGroup) dialogView3.findViewById(2131428378);
                        RadioGroup radio05 = (RadioGroup) dialogView3.findViewById(2131428379);
                        RadioButton choice1A = (RadioButton) dialogView3.findViewById(2131428352);
                        RadioButton choice1B = (RadioButton) dialogView3.findViewById(2131428353);
                        RadioButton choice2A = (RadioButton) dialogView3.findViewById(2131428354);
                        RadioButton choice2B = (RadioButton) dialogView3.findViewById(2131428355);
                        RadioButton choice3A = (RadioButton) dialogView3.findViewById(2131428346);
                        RadioButton choice3B = (RadioButton) dialogView3.findViewById(2131428347);
                        RadioButton choice4A = (RadioButton) dialogView3.findViewById(2131428329);
                        RadioButton choice4B = (RadioButton) dialogView3.findViewById(2131428330);
                        RadioButton choice5A = (RadioButton) dialogView3.findViewById(2131428342);
                        RadioButton choice5B = (RadioButton) dialogView3.findViewById(2131428343);
                        String firstKey = StringDecoder.StringDecryptor("ScKit-b973e26fca7943bbb8af33af1cd52500", "ScKit-41f5bb85defa1b2a");
                        // Each key follows one rule. Present and equal to onValue checks the first
                        // button, present with any other value checks the second, and absent
                        // checks the default. Groups 1, 2 and 5 default to the first button, and
                        // groups 3 and 4 to the second.
                        boolean contains = activity.prefs.contains(firstKey);
                        String onValue = StringDecoder.StringDecryptor("ScKit-3938e56197acc2e24e64cbe772ecd1b0", "ScKit-41f5bb85defa1b2a");
                        if (contains) {
                            if (activity.prefs.getString(firstKey, null).equals(onValue)) {
                                choice1A.setChecked(true);
                            } else {
                                choice1B.setChecked(true);
                            }
                        } else {
                            choice1A.setChecked(true);
                        }
                        String secondKey = StringDecoder.StringDecryptor("ScKit-c6899b23582c8495d187b851146a36bc", "ScKit-ceee2084d57ef295");
                        if (activity.prefs.contains(secondKey)) {
                            if (activity.prefs.getString(secondKey, null).equals(onValue)) {
                                choice2A.setChecked(true);
                            } else {
                                choice2B.setChecked(true);
                            }
                        } else {
                            choice2A.setChecked(true);
                        }
                        String thirdKey = StringDecoder.StringDecryptor("ScKit-f58a1c7868bd7a8f9c62fc2745729f8b2328404b07ccc3587772a36208e675dc", "ScKit-ceee2084d57ef295");
                        if (activity.prefs.contains(thirdKey)) {
                            if (activity.prefs.getString(thirdKey, null).equals(onValue)) {
                                choice3A.setChecked(true);
                            } else {
                                choice3B.setChecked(true);
                            }
                        } else {
                            choice3B.setChecked(true);
                        }
                        String fourthKey = StringDecoder.StringDecryptor("ScKit-bee0dbe9f12361d303fb317b3477966c4353a322be0db1b7b80450e5e3da7456", "ScKit-ceee2084d57ef295");
                        if (activity.prefs.contains(fourthKey)) {
                            if (activity.prefs.getString(fourthKey, null).equals(onValue)) {
                                choice4A.setChecked(true);
                            } else {
                                choice4B.setChecked(true);
                            }
                        } else {
                            choice4B.setChecked(true);
                        }
                        String fifthKey = StringDecoder.StringDecryptor("ScKit-116324dbea61d508ab74a0616ced4389", "ScKit-12de416c6af69ea6");
                        if (activity.prefs.contains(fifthKey)) {
                            if (activity.prefs.getString(fifthKey, null).equals(onValue)) {
                                choice5A.setChecked(true);
                            } else {
                                choice5B.setChecked(true);
                            }
                        } else {
                            choice5A.setChecked(true);
                        }
                        // Listeners go on only after the initial setChecked calls, so restoring
                        // the saved state does not fire them. Each listener gets its group index 0
                        // to 4 and the dialog view.
                        radio01.setOnCheckedChangeListener(new SettingsRadioListener(activity, dialogView3, 0));
                        radio02.setOnCheckedChangeListener(new SettingsRadioListener(activity, dialogView3, 1));
                        radio03.setOnCheckedChangeListener(new SettingsRadioListener(activity, dialogView3, 2));
                        radio04.setOnCheckedChangeListener(new SettingsRadioListener(activity, dialogView3, 3));
                        radio05.setOnCheckedChangeListener(new SettingsRadioListener(activity, dialogView3, 4));
                        Button restoreButton = (Button) dialogView3.findViewById(2131427612);
                        restoreButton.setText(2132018088);
                        // The single button closes out this dialog through listener mode 0.
                        restoreButton.setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow4, 0));
                        popUpWindow4.show();
                    } else if (activity.menuItems[i].equals(activity.getString(2132017929))) {
                        View dialogView4 = LayoutInflater.from(context).inflate(2131624263, null);
                        AlertDialog popUpWindow5 = new AlertDialog.Builder(context).create();
                        TextView statusText = (TextView) dg.j(popUpWindow5.getWindow(), new ColorDrawable(Color.parseColor(uCase)), popUpWindow5, dialogView4, 2131428705);
                        ((TextView) dialogView4.findViewById(2131428738)).setText(context.getString(2132018126) + StringDecoder.StringDecryptor("ScKit-7b936a48dfa995df65c9610786f098af", "ScKit-315606652767dac7"));
                        // The status line shows one of two resource messages depending on whether
                        // the stored value equals a specific string. The key must exist, since it
                        // is read with a null default and compared directly.
                        if (activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-f29d760831483afca91abaa03d49300e", "ScKit-315606652767dac7"), null).equals(StringDecoder.StringDecryptor("ScKit-cd75f420500aa16a16caf173818f5b9a", "ScKit-b94ce678cb71a14d"))) {
                            statusText.setText(context.getString(2132018129));
                        } else {
                            statusText.setText(context.getString(2132018128));
                        }
                        Button systemButton = (Button) dialogView4.findViewById(2131427626);
                        systemButton.setText(context.getString(2132018126) + StringDecoder.StringDecryptor("ScKit-5d4034129fdd4050d5b34210b6edaef3", "ScKit-b94ce678cb71a14d"));
                        // Both choice buttons receive statusText along with the dialog, so either
                        // can update the status line in place. They differ only in mode, 0 or 1.
                        systemButton.setOnClickListener(new PreferenceConfirmListener(activity, popUpWindow5, statusText, 0));
                        Button applicationButton = (Button) dialogView4.findViewById(2131427625);
                        applicationButton.setText(context.getString(2132018126) + StringDecoder.StringDecryptor("ScKit-1ef3564f9f141bc6908ef25248fb870f", "ScKit-479659af2a602044"));
                        applicationButton.setOnClickListener(new PreferenceConfirmListener(activity, popUpWindow5, statusText, 1));
                        Button okButton = (Button) dialogView4.findViewById(2131427624);
                        okButton.setText(context.getString(2132018029));
                        // The OK button uses listener mode 1 with this dialog.
                        okButton.setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow5, 1));
                        popUpWindow5.show();
                    } else {
                        boolean equals2 = activity.menuItems[i].equals(StringDecoder.StringDecryptor("ScKit-e44acb0675c0d92ce36dcaa27a506dff", "ScKit-479659af2a602044"));
                        // From here on every dialog background uses this colour string instead of
                        // uCase.
                        String dialogColor = StringDecoder.StringDecryptor("ScKit-8fd961365cf7c953ab87c45ed2ce742e", "ScKit-479659af2a602044");
                        if (equals2) {
                            View dialogView6 = LayoutInflater.from(context).inflate(2131624246, null);
                            AlertDialog popUpWindow6 = new AlertDialog.Builder(context).create();
                            ((TextView) dg.j(popUpWindow6.getWindow(), new ColorDrawable(Color.parseColor(dialogColor)), popUpWindow6, dialogView6, 2131428740)).setText(2132017876);
                            Button confirmButton = (Button) dialogView6.findViewById(2131427653);
                            confirmButton.setText(context.getString(2132018166));
                            Button cancelButton = (Button) dialogView6.findViewById(2131427650);
                            cancelButton.setText(context.getString(2132018029));
                            confirmButton.setText(2132017152);
                            cancelButton.setText(2132017981);
                            // Confirm and cancel use listener modes 10 and 11 on the same dialog.
                            confirmButton.setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow6, 10));
                            cancelButton.setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow6, 11));
                            popUpWindow6.show();
                        } else {
                            boolean equals3 = activity.menuItems[i].equals(context.getString(2132018093));
                            String logTag = StringDecoder.StringDecryptor("ScKit-85374c4748616ef7ad6cbf1e5b374ab8", "ScKit-811c04bc73f76a90");
                            if (equals3) {
                                // The five-character random code is created only when no code is
                                // stored yet. Reopening this dialog then shows the same code
                                // instead of a new one.
                                String codeKey = StringDecoder.StringDecryptor("ScKit-a42792f0f8a58ba0b093b1f6c2196fc059a7d78a06df0cb9ac65564de4ca5a81", "ScKit-f8346dd493cb5567");
                                if (!activity.prefs.contains(codeKey)) {
                                    String code = Methods.randomString(5);
                                    SharedPreferences.Editor editor = activity.prefs.edit();
                                    editor.putString(codeKey, code);
                                    editor.apply();
                                    editor.commit();
                                    Log.d(logTag, StringDecoder.StringDecryptor("ScKit-3d113a5b7e13ca8e1c725f225a0827468822ffec80af6a8c66a669fe2a333786", "ScKit-f8346dd493cb5567"));
                                }
                                View dialogView7 = LayoutInflater.from(context).inflate(2131624253, null);
                                AlertDialog popUpWindow7 = new AlertDialog.Builder(context).create();
                                // The input field is stored in a static field of
                                // SettingsMenuActivity, and the submit button in an instance
                                // field. This lets the mode 4 listener, which receives only the
                                // activity and the dialog, read the entered text.
                                SettingsMenuActivity.codeInput = (EditText) dg.j(popUpWindow7.getWindow(), new ColorDrawable(Color.parseColor(dialogColor)), popUpWindow7, dialogView7, 2131427772);
                                ((TextView) dialogView7.findViewById(2131428636)).setText(activity.getString(2132017780) + activity.prefs.getString(codeKey, null));
                                (activity.submitButton = (Button) dialogView7.findViewById(2131427582)).setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow7, 4));
                                popUpWindow7.show();
                            } else if (activity.menuItems[i].equals(context.getString(2132018147))) {
                                View dialogView8 = LayoutInflater.from(context).inflate(2131624250, null);
                                AlertDialog popUpWindow8 = new AlertDialog.Builder(context).create();
                                // The first button gets its text but is hidden. Only the confirm
                                // (mode 2) and cancel (mode 3) buttons are usable.
                                Button hiddenButton = (Button) dg.j(popUpWindow8.getWindow(), new ColorDrawable(Color.parseColor(dialogColor)), popUpWindow8, dialogView8, 2131427520);
                                hiddenButton.setText(context.getString(2132018143));
                                hiddenButton.setVisibility(View.GONE);
                                Button confirmButton = (Button) dialogView8.findViewById(2131427518);
                                confirmButton.setText(context.getString(2132018146));
                                confirmButton.setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow8, 2));
                                Button cancelButton = (Button) dialogView8.findViewById(2131427519);
                                cancelButton.setText(context.getString(2132018029));
                                cancelButton.setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow8, 3));
                                popUpWindow8.show();
                            } else if (activity.menuItems[i].equals(context.getString(2132018048))) {
                                // hours and offset come from preferences with defaultValue as the
                                // fallback. With the hours key present, offset still falls back on
                                // its own when its key is missing. Without the hours key, both
                                // take the fallback. Each value must parse as an int or
                                // Integer.parseInt throws NumberFormatException.
                                String hoursKey = StringDecoder.StringDecryptor("ScKit-2c3807d9c618d4941f41fba882ae7060", "ScKit-9e5adebb5171a6ca");
                                if (activity.prefs.contains(hoursKey)) {
                                    activity.hours = Integer.parseInt(activity.prefs.getString(hoursKey, null));
                                    String offsetKey = StringDecoder.StringDecryptor("ScKit-cbd9aaea025024a76df4b5279481a3d9", "ScKit-93392d651c70da8b");
                                    if (activity.prefs.contains(offsetKey)) {
                                        activity.offset = Integer.parseInt(activity.prefs.getString(offsetKey, null));
                                    } else {
                                        activity.offset = Integer.parseInt(defaultValue);
                                    }
                                } else {
                                    activity.hours = Integer.parseInt(defaultValue);
                                    activity.offset = Integer.parseInt(defaultValue);
                                }
                                View dialogView5 = LayoutInflater.from(context).inflate(2131624251, null);
                                AlertDialog popUpWindow9 = new AlertDialog.Builder(context).create();
                                TextView hoursOffset = (TextView) dg.j(popUpWindow9.getWindow(), new ColorDrawable(Color.parseColor(dialogColor)), popUpWindow9, dialogView5, 2131428738);
                                // The label joins hours, a separator, the absolute offset and a
                                // suffix, so the sign is not shown. For example, hours 2 with
                                // offset -3 and with offset 3 produce the same text.
                                hoursOffset.setText((int) activity.hours + StringDecoder.StringDecryptor("ScKit-aaf5bca2695f9668c2d61b2284bdbdac", "ScKit-32583cfcbf85cb7b") + Math.abs((int) activity.offset) + StringDecoder.StringDecryptor("ScKit-baeb4971a2b4cc39d3a5002eebd4b00f", "ScKit-32583cfcbf85cb7b"));
                                ((Button) dialogView5.findViewById(2131427492)).setOnClickListener(new SettingsClickListener(activity, hoursOffset, 0));
                                ((Button) dialogView5.findViewById(2131427555)).setOnClickListener(new SettingsClickListener(activity, hoursOffset, 1));
                                ((Button) dialogView5.findViewById(2131427481)).setOnClickListener(new SettingsClickListener(activity, hoursOffset, 2));
                                ((Button) dialogView5.findViewById(2131427505)).setOnClickListener(new SettingsDialogClickListener(activity, popUpWindow9, 5));
                                popUpWindow9.show();
                            } else if (activity.menuItems[i].equals(context.getString(2132018135))) {
                                // These screens open with a plain intent and no flags, so a
                                // repeated click stacks another copy.
                                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
                            } else if (activity.menuItems[i].equals(context.getString(2132017240))) {
                                activity.startActivity(new Intent(activity, BackupActivity.class));
                            } else {
                                boolean equals4 = activity.menuItems[i].equals(context.getString(2132017826));
                                // valueType is the second argument to applyValue in the address
                                // branch and the preference branch. The about branch passes a
                                // different type.
                                String valueType = StringDecoder.StringDecryptor("ScKit-a75dae918e796b8f3c3d3f8d07a4e03a", "ScKit-561786a52bdd4ec6");
                                if (equals4) {
                                    // The value handed on is a resource prefix, a separator and
                                    // then upperSegment. upperSegment stays empty when no fourth
                                    // address piece is found.
                                    StringBuilder builder = new StringBuilder().append(activity.getString(2132018179)).append(StringDecoder.StringDecryptor("ScKit-bdb25ab54b3fad0d08a9f591cfbf50d8", "ScKit-fbdf45ba5e92f0e1"));
                                    String hostAddress;
                                    // first non-loopback address without ':' (IPv4), else empty
                                    lookup:
                                    {
                                        try {
                                            Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                                            while (iterator.hasNext()) {
                                                for (InetAddress address : Collections.list(iterator.next().getInetAddresses())) {
                                                    if (!address.isLoopbackAddress()) {
                                                        hostAddress = address.getHostAddress();
                                                        if (hostAddress.indexOf(58) < 1) {
                                                            break lookup;
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e3) {
                                        }
                                        hostAddress = "";
                                    }
                                    // When interface scanning found nothing, or found one
                                    // particular address, the Wi-Fi connection address is used
                                    // instead.
                                    if (hostAddress.equals("") || hostAddress.equals(StringDecoder.StringDecryptor("ScKit-d94499c6c6f491047adf53e2991b9530", "ScKit-17858d097845b1bd"))) {
                                        hostAddress = null;
                                        try {
                                            int ipAddress = ((WifiManager) context.getSystemService(StringDecoder.StringDecryptor("ScKit-b41785cf7d34cd506576318439f5fe82", "ScKit-17858d097845b1bd"))).getConnectionInfo().getIpAddress();
                                            // WifiManager reports the address as an int whose low
                                            // byte is the first octet, so writing it little-endian
                                            // restores the order. For example, 0x1401A8C0 becomes
                                            // bytes C0 A8 01 14, which is 192.168.1.20. The array
                                            // always has 4 bytes, a length getByAddress accepts.
                                            hostAddress = InetAddress.getByAddress(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(ipAddress).array()).getHostAddress();
                                        } catch (UnknownHostException e4) {
                                        }
                                    }
                                    Log.d(logTag, new StringBuilder(StringDecoder.StringDecryptor("ScKit-8745509841872c9f155c484b22ff34bbf11287d77d6b38d204de9398b250de36", "ScKit-cae6966e689e5434")).append(hostAddress).toString());
                                    // Only the fourth piece of the split address is used. With
                                    // fewer than four pieces, upperSegment stays empty.
                                    String[] parts = hostAddress.split(StringDecoder.StringDecryptor("ScKit-1228678b01f03958078a804cff5e3b4d", "ScKit-cae6966e689e5434"));
                                    if (parts.length > 3) {
                                        String macSegment = parts[3];
                                        // Pieces of length 1, 2 or 3 each get their own fixed
                                        // prefix. Any other length is kept as is. For example, a
                                        // piece "20" has length 2 and receives the second prefix.
                                        if (macSegment.length() == 1) {
                                            macSegment = StringDecoder.StringDecryptor("ScKit-95c00a0b89c8ccfd7fef154dce1e186d", "ScKit-f92f34123052c408").concat(macSegment);
                                        } else if (macSegment.length() == 2) {
                                            macSegment = StringDecoder.StringDecryptor("ScKit-18629238523540d1c1d9a0c8f50a7c54", "ScKit-f92f34123052c408").concat(macSegment);
                                        } else if (macSegment.length() == 3) {
                                            macSegment = StringDecoder.StringDecryptor("ScKit-67b4cd346e1e13451e1f50b582d50daa", "ScKit-f92f34123052c408").concat(macSegment);
                                        }
                                        // This pattern-stripped copy only goes to the log. The
                                        // value passed on is the upper-cased padded piece.
                                        String value = macSegment.replaceAll(StringDecoder.StringDecryptor("ScKit-581ffc8383ef8a601b78ed59ddd5649b", "ScKit-805b917413167fd7"), "");
                                        upperSegment = macSegment.toUpperCase();
                                        Log.d(logTag, StringDecoder.StringDecryptor("ScKit-3c9b490f85ab4f811a566a08f2b346e92536657d0dba1fd8a68fd5a769c626b2", "ScKit-805b917413167fd7").concat(macSegment));
                                        Log.d(logTag, new StringBuilder(StringDecoder.StringDecryptor("ScKit-916d4f85042c13cd14e45a0014775fdd0aea51024068201802dd7e8ad3c19ad4", "ScKit-805b917413167fd7")).append(value).toString());
                                    }
                                    activity.applyValue(builder.append(upperSegment).toString(), valueType);
                                } else if (activity.menuItems[i].equals(StringDecoder.StringDecryptor("ScKit-4769843292e5f2ce2a64011a5ceb0cf9", "ScKit-5f57427f3ed92b94"))) {
                                    activity.startActivity(new Intent(activity, LanguagePickerActivity.class));
                                } else if (activity.menuItems[i].equals(context.getString(2132018138))) {
                                    // The stored value is read with a null default and followed by
                                    // a separator. That builder is then passed to dg.m together
                                    // with a second key, and the result becomes the value handed
                                    // to applyValue.
                                    StringBuilder builder = new StringBuilder().append(activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-453bbc8a5baffae82ac6f1ff24e36538", "ScKit-5f57427f3ed92b94"), null)).append(StringDecoder.StringDecryptor("ScKit-2a6bba1ad5e29aa394f942737814f0ac", "ScKit-d52e08090bff3f46"));
                                    activity.applyValue(dg.m(activity.prefs, StringDecoder.StringDecryptor("ScKit-324e8574db028b10c124c99dec94623b", "ScKit-d52e08090bff3f46"), null, builder), valueType);
                                } else if (activity.menuItems[i].equals(context.getString(2132018092))) {
                                    activity.startActivity(new Intent(activity, OtherSettingsActivity.class));
                                } else if (activity.menuItems[i].equals(context.getString(2132017284))) {
                                    // This entry passes a resource string with its own type
                                    // instead of valueType.
                                    activity.applyValue(activity.getString(2132017213), StringDecoder.StringDecryptor("ScKit-56e24d38f7c5c9e11935a018fe0d636b", "ScKit-53ff978971a52912"));
                                } else if (activity.menuItems[i].equals(context.getString(2132018134))) {
                                    // OTRServices is started before the confirmation dialog
                                    // appears, so it runs whichever button is pressed. The
                                    // positive and negative buttons use LogoutConfirmListener
                                    // modes 0 and 1.
                                    Methods.startService(context, OTRServices.class);
                                    AlertDialog.Builder alertD = new AlertDialog.Builder(activity);
                                    alertD.setTitle(StringDecoder.StringDecryptor("ScKit-ff758b74e162b970d43a27652c0f9dc8", "ScKit-53ff978971a52912"));
                                    alertD.setMessage(StringDecoder.StringDecryptor("ScKit-026c778ed698ce04efd86091d7c62ed1", "ScKit-53ff978971a52912"));
                                    LogoutConfirmListener positiveListener = new LogoutConfirmListener(activity, 0);
                                    alertD.setPositiveButton(StringDecoder.StringDecryptor("ScKit-cc706ed87d0eab206d72d284e088e20d", "ScKit-508cd124d8085d86"), positiveListener);
                                    LogoutConfirmListener negativeListener = new LogoutConfirmListener(activity, 1);
                                    alertD.setNegativeButton(StringDecoder.StringDecryptor("ScKit-1e858a49426ed8093bc656a3e65d2df1", "ScKit-508cd124d8085d86"), negativeListener);
                                    alertD.create().show();
                                }
                            }
                        }
                    }
                }
                // A settings label that matches none of the entries falls through the whole chain
                // and returns without any effect.
                return;
            }
        }
    }
}
