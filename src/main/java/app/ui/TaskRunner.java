/*
 * Runs one deferred job chosen by an integer id, with the job's input carried in a single untyped
 * payload that run() casts to whatever that branch expects. Several branches finish a list screen
 * once loading is done: they attach an adapter, or they hide the loading state and show a message
 * chosen by a mode string. Others build the programme guide's category and hour bars, refresh a
 * clock, keep a recording service polling, or move socket and transport objects between states and
 * emit events. Any id without its own case treats the payload as a View and invalidates it.
 */
package app.ui;

import android.view.KeyEvent;
import android.app.Instrumentation;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.SplashActivity;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;
import com.nathnetwork.fftv.services.OTRServices;
import com.nathnetwork.fftv.services.RecordingServices;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import adapters.ChannelAdapter;
import io.socket.client.SocketIOException;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;
import io.socket.engineio.parser.Packet;
import io.socket.thread.EventThread;
import prefs.PrefsManager;
import callbacks.ListCallback;
import data.MessageDialog;
import guide.EpgLoadTask;
import listeners.ClickListener;
import text.StringUtils;
import models.Recording;
import app.strings.StringDecoder;
import threads.WorkerThread;

// Runs one of several deferred UI and service tasks, selected by taskId.
public final class TaskRunner implements Runnable {
    /**
     * Values 0 through 24 have their own branch. Any other value, including a negative one, falls
     * to the default branch, which needs the payload to be a View.
     */
    public final int taskId;
    /**
     * Its runtime type must match what the branch for taskId casts it to. A mismatch throws
     * ClassCastException as soon as run() starts that branch.
     */
    public final Object payload;
    /**
     * The payload comes first and the id second, which is the reverse of the field order above.
     */
    public TaskRunner(Object t, int i) { taskId = i; payload = t; }
    /**
     * No state is kept between runs, and nothing here is synchronized. Branches that touch views
     * must run on the thread that owns those views, because Android views may only be changed from
     * their creating thread.
     */
    @Override public final void run() {
        switch (taskId) {
            case 0: {
                // The payload must be a StartupTask whose owner holds episodeList, itemRecycler,
                // progressBar and loadingImage.
                StartupTask st = (StartupTask) payload;
                if (st.owner.episodeList.size() != 0) {
                    // The returned Context is discarded. requireContext() throws
                    // IllegalStateException when the fragment is not attached, so the call stops
                    // the adapter setup for a detached fragment.
                    st.owner.requireContext();
                    CategoryAdapter2 ad = new CategoryAdapter2(st.owner, st.owner.episodeList, 0);
                    st.owner.itemRecycler.setAdapter(ad);
                    // With the RecyclerView itself not focusable, D-pad focus goes to its child
                    // item views instead of the list container.
                    st.owner.itemRecycler.setFocusable(false);
                    st.owner.itemRecycler.addItemDecoration(new ListCallback(this, 1));
                }
                // This is outside the size check, so the progress bar and loading image are hidden
                // even when there are no episodes to show.
                st.owner.progressBar.setVisibility(View.GONE);
                st.owner.loadingImage.setVisibility(View.GONE);break;
            }
            case 1: {
                // The first argument is 0 and the value is a decoded string. How the pair is
                // stored is up to PrefsManager.putInt.
                PrefsManager.getInstance().putInt(0,
                        StringDecoder.StringDecryptor(
                        "ScKit-a05585547710f4248e0e789880c79ea71cf53512486c69d3ff30b586e97bd64c",
                        "ScKit-bc07da4d69edfab4"
                ));break;
            }
            case 2: {
                // The extra list is wrapped into a JSONArray, and its serialized text is stored
                // beside it. Both favorites fields are set together, so they describe the same
                // list.
                TaskRunnable lt2 = (TaskRunnable) payload;
                ((ItemListFragment) lt2.owner).favoritesJson = new JSONArray((ArrayList) lt2.extra);
                ((ItemListFragment) lt2.owner).favoritesText = ((ItemListFragment) lt2.owner).favoritesJson.toString();
                break;
            }
            case 3: {
                TaskRunnable lt = (TaskRunnable) payload;
                // This branch has three outcomes. No results only hides loading. Results with a
                // non-empty first JSON array get an adapter. Results with an empty first array
                // hide loading and show a message. For example, 5 results with extra[0].length()
                // == 0 take the last path.
                if (((ItemListFragment) lt.owner).results.size() == 0) {
                    ((ItemListFragment) lt.owner).hideLoading();
                } else if (((JSONArray[]) lt.extra)[0].length() > 0) {
                    ((ItemListFragment) lt.owner).seriesJson = new JSONArray();
                    ((ItemListFragment) lt.owner).seriesJson = ((JSONArray[]) lt.extra)[0];
                    ((ItemListFragment) lt.owner).requireContext();
                    // The adapter is built from the fragment's own results list, which is the one
                    // checked as non-empty above.
                    ChannelListAdapter ad = new ChannelListAdapter((ItemListFragment) lt.owner, ((ItemListFragment) lt.owner).results);
                    ((ItemListFragment) lt.owner).recyclerView.setAdapter(ad);
                    ((ItemListFragment) lt.owner).recyclerView.setFocusable(false);
                    ((ItemListFragment) lt.owner).recyclerView.addItemDecoration(new ListCallback(lt.owner, 2));
                } else {
                    ((ItemListFragment) lt.owner).hideLoading();
                    // defaultCategory is compared with four decoded values, using two different
                    // key strings. When none of them matches, loading is still hidden but no
                    // message is shown.
                    if (((ItemListFragment) lt.owner).defaultCategory.equals(StringDecoder.StringDecryptor("ScKit-f2165bbeffdfe84cce313d9f7f7b6344", "ScKit-bd6ebe11d1d0769b"))) {
                        Methods.showMessage(
                                ((ItemListFragment) lt.owner).requireContext(),
                                StringDecoder.StringDecryptor("ScKit-42451ac59743edf88d5bf70a8b354eef33a3502b5310217500ead47a03db3dfa", "ScKit-bd6ebe11d1d0769b"));
                    } else if (((ItemListFragment) lt.owner).defaultCategory.equals(StringDecoder.StringDecryptor("ScKit-76b86746c3d97d40de494d6fa3cdade2", "ScKit-bd6ebe11d1d0769b"))) {
                        Methods.showMessage(
                                ((ItemListFragment) lt.owner).requireContext(),
                                StringDecoder.StringDecryptor("ScKit-671771cb70c16e10087307ecc6b48efbe007574da4e1ff52b688f687041d2d9e0ca028c79fb24bdfdf52070714d3763c", "ScKit-bd6ebe11d1d0769b"));
                    } else if (((ItemListFragment) lt.owner).defaultCategory.equals(StringDecoder.StringDecryptor("ScKit-e0b6721cf39b5d5f5bbd833ef925a9c4", "ScKit-e2923ace66487800"))) {
                        Methods.showMessage(
                                ((ItemListFragment) lt.owner).requireContext(),
                                StringDecoder.StringDecryptor("ScKit-e382224c90610f71e4b11a4d6127fa352c7c970213396c0f4046f2499e840ca669f9982763fe6622d469b3b1a12c6b58", "ScKit-e2923ace66487800"));
                    } else if (((ItemListFragment) lt.owner).defaultCategory.equals(StringDecoder.StringDecryptor("ScKit-b03a49a7dbf0c9d19d15a3dd46ebfe0d", "ScKit-e2923ace66487800"))) {
                        Methods.showMessage(
                                ((ItemListFragment) lt.owner).requireContext(),
                                StringDecoder.StringDecryptor("ScKit-f579d82d3b7ca509db9b1c1ec8c67f8ee14e04894b305d399c29a3af0beb3cf9", "ScKit-e2923ace66487800"));
                    }
                }break;
            }
            case 4: {
                PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-5d00e8f91e69471af951fcef5a0f86b642ed9ce831e32ee41cdb3656c5bb0da917a935d0dc6d6c4fec07ffb7f87d6cc7", "ScKit-620e53fad01b26d2"), true);
                Instrumentation at = new Instrumentation();
                // sendKeyDownUpSync blocks until the event is
                // handled and refuses to run on the main thread, so this task must run off the UI
                // thread. The preference flag is written first, so whatever handles the key
                // already sees it set.
                at.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_CENTER);break;
            }
            case 5: {
                // This matches case 2, except that the payload is a ChannelGridFragment owner and
                // the extra is an ArrayList array, of which only element 0 is used.
                TaskRunnable l5 = (TaskRunnable) payload;
                ((ChannelGridFragment) l5.owner).favoritesJson = new JSONArray(((ArrayList[]) l5.extra)[0]);
                ((ChannelGridFragment) l5.owner).favoritesText = ((ChannelGridFragment) l5.owner).favoritesJson.toString();break;
            }
            case 6: {
                // results and jsonOut must each have at least one element, because only index 0 of
                // each is read.
                DataLoader il = (DataLoader) payload;
                // This follows the same three-way rule as case 3, with emptyListMode choosing the
                // message.
                if (il.results[0].size() == 0) {
                    il.host.hideLoading();
                } else if (il.jsonOut[0].length() > 0) {
                    il.host.episodeArray = new JSONArray();
                    il.host.episodeArray = il.jsonOut[0];
                    il.host.requireContext();
                    // The adapter is created with mode 2, and the decoration uses id 4. Both
                    // differ from the values used in case 3.
                    ChannelAdapter ad = new ChannelAdapter(il.host, il.results[0], 2);
                    il.host.recyclerView.setAdapter(ad);
                    il.host.recyclerView.setFocusable(false);
                    il.host.recyclerView.addItemDecoration(new ListCallback(il.host, 4));
                } else {
                    il.host.hideLoading();
                    // The four comparisons use decoded strings under two keys. When no value
                    // matches, only hideLoading() takes effect.
                    if (il.host.emptyListMode.equals(StringDecoder.StringDecryptor("ScKit-a3978fe4cdfe6f46ec0d3e1d4c4041fe", "ScKit-9043d0d4b838d8cd"))) {
                        Methods.showMessage(
                                il.host.requireContext(),
                                StringDecoder.StringDecryptor("ScKit-beb3ce2c1203578335164bbbe279d450e2c8256ac1dc209b5c8596528449cb62", "ScKit-9043d0d4b838d8cd"));
                    } else if (il.host.emptyListMode.equals(StringDecoder.StringDecryptor("ScKit-ebbd27039f5f8b002b5967fb69f041aa", "ScKit-9043d0d4b838d8cd"))) {
                        Methods.showMessage(
                                il.host.requireContext(),
                                StringDecoder.StringDecryptor("ScKit-ade78a138ecfb29cea07950e94d2dc94d984aeeed2ffbfa961d67807fbdcfd3be63ab7012830467f5d54d11af1810ce1", "ScKit-4e16e0990b6b637c"));
                    } else if (il.host.emptyListMode.equals(StringDecoder.StringDecryptor("ScKit-99969aee71364eecaeb65c0ad3bba06f", "ScKit-4e16e0990b6b637c"))) {
                        Methods.showMessage(
                                il.host.requireContext(),
                                StringDecoder.StringDecryptor("ScKit-ade78a138ecfb29cea07950e94d2dc94b9043fe87aac26feede405ae9ea038e97fd489cdf7ec9f7e05e9ec630d662ce8", "ScKit-4e16e0990b6b637c"));
                    } else if (il.host.emptyListMode.equals(StringDecoder.StringDecryptor("ScKit-d0eddc5a82429e08a033f08e36d2192c", "ScKit-4e16e0990b6b637c"))) {
                        Methods.showMessage(
                                il.host.requireContext(),
                                StringDecoder.StringDecryptor("ScKit-9c34d8d0a313bc0c68cc9e3b9e5c0a2b", "ScKit-620e53fad01b26d2"));
                    }
                }break;
            }
            case 7: {
                PlayStreamEPGActivity psEPG = (PlayStreamEPGActivity) payload;
                // Pausing only while playing makes a repeated run on a paused player do nothing.
                if (psEPG.player.isPlaying()) {
                    psEPG.player.pause();
                }break;
            }
            case 8:
                // The payload is a SplashTask, and only its activity field is passed on to the
                // static continueLaunch.
                SplashActivity.continueLaunch(((SplashTask) payload).activity);break;
            case 9: {
                // This branch picks the initial category, rebuilds the category button bar, starts
                // the activity's refresh thread, and rebuilds the hour labels. It calls
                // finishLoading() last.
                EpgLoadTask ca2 = (EpgLoadTask) payload;
                // The default selection is changed only when there are at least two categories.
                // With 0 or 1 categories, categoryName, categoryId and selectedIndex keep their
                // earlier values. Otherwise the hasFavorites result is compared with a decoded
                // constant: a match selects entry 0, and anything else selects entry 1.
                if (ca2.activity.categories.size() > 1) {
                    if (ca2.activity.database.hasFavorites(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-7a58453c32740a39ff2572b960220ef7", "ScKit-c66d9159a4736f1c"), ""), PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-7a58453c32740a39ff2572b960220ef7", "ScKit-c66d9159a4736f1c"), "") + StringDecoder.StringDecryptor("ScKit-8df9fcae3b832d94266c8690976d9a64", "ScKit-a4142561ac96c9b7")).equals(StringDecoder.StringDecryptor("ScKit-6d494b79c89ee96d456f9c9792a1583d", "ScKit-a4142561ac96c9b7"))) {
                        EPGActivityXMLTV.categoryName = (String) ((HashMap) ca2.activity.categories.get(0)).get(StringDecoder.StringDecryptor("ScKit-893ac42bee448678c9fdb730ff2e42db", "ScKit-c66d9159a4736f1c"));
                        EPGActivityXMLTV.categoryId = (String) ((HashMap) ca2.activity.categories.get(0)).get(StringDecoder.StringDecryptor("ScKit-5062ad6f2010b36f7972a28fe185a250", "ScKit-c66d9159a4736f1c"));
                        ca2.activity.selectedIndex = 0;
                    } else {
                        EPGActivityXMLTV.categoryName = (String) ((HashMap) ca2.activity.categories.get(1)).get(StringDecoder.StringDecryptor("ScKit-893ac42bee448678c9fdb730ff2e42db", "ScKit-c66d9159a4736f1c"));
                        EPGActivityXMLTV.categoryId = (String) ((HashMap) ca2.activity.categories.get(1)).get(StringDecoder.StringDecryptor("ScKit-5062ad6f2010b36f7972a28fe185a250", "ScKit-c66d9159a4736f1c"));
                        ca2.activity.selectedIndex = 1;
                    }
                }
                // This runs even when the block above was skipped, so the stored name may be a
                // value left over from an earlier load.
                PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-ef3e4ec029c141a042757881fd57d137", "ScKit-a4142561ac96c9b7"), EPGActivityXMLTV.categoryName);
                Log.d(StringDecoder.StringDecryptor("ScKit-862e2fa0277e873ab881e6988d0abbdb", "ScKit-0795659ceecb9e4c"), StringDecoder.StringDecryptor("ScKit-d0d34c5c3a0c21eac24993dae12058e15cb1dc4aa24b03ef84a1ca4b45a019e86e69199374deef22573e90f50a7e32ed4b8b23ef672829b4332275abd5726b02", "ScKit-0795659ceecb9e4c"));
                // Colour 0 is fully transparent. The bar is emptied first so that running this
                // again does not add a second set of buttons.
                ca2.activity.categoryBar.setBackgroundColor(0);
                ca2.activity.categoryBar.removeAllViews();
                // The gap is ten units. With unit 3 it is 30 px, used as the right margin and the
                // left and right padding, and the bottom padding is 6 px.
                int paddingDp2 = EPGActivityXMLTV.unit * 10;
                for (int i2 = 0; i2 < ca2.activity.categories.size(); i2++) {
                    EPGActivityXMLTV context = ca2.activity.context;
                    Button btnTag = new Button(context);
                    // Width stays WRAP_CONTENT, but the height is forced to buttonHeight on the
                    // next lines. That gives every category button the same height.
                    ViewGroup.MarginLayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(0, 0, paddingDp2, 0);
                    params2.height = EPGActivityXMLTV.buttonHeight;
                    btnTag.setLayoutParams(params2);
                    btnTag.setTextSize(EPGActivityXMLTV.buttonTextSize);
                    btnTag.setPadding(paddingDp2, 0, paddingDp2, EPGActivityXMLTV.unit * 2);
                    btnTag.setBackgroundColor(0);
                    // 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) combined with
                    // CENTER_HORIZONTAL (1).
                    btnTag.setGravity(17);
                    // When this preference is true, each label is a decoded prefix followed by the
                    // index, so the third button reads that prefix plus "2". Otherwise the
                    // category's name from its map is used.
                    if (PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-0473396ba3c598c5e7bd16288c6b1537", "ScKit-0795659ceecb9e4c"), false) == true) {
                        btnTag.setText(StringDecoder.StringDecryptor("ScKit-badc6b1483b27a592ef80120eb228d20", "ScKit-3db99a87f4347423") + String.valueOf(i2));
                    } else {
                        btnTag.setText((CharSequence) ((HashMap) ca2.activity.categories.get(i2)).get(StringDecoder.StringDecryptor("ScKit-893ac42bee448678c9fdb730ff2e42db", "ScKit-c66d9159a4736f1c")));
                    }
                    // The button's tag holds the category's id value, so the id can be read back
                    // from the view itself.
                    btnTag.setTag(((HashMap) ca2.activity.categories.get(i2)).get(StringDecoder.StringDecryptor("ScKit-5062ad6f2010b36f7972a28fe185a250", "ScKit-c66d9159a4736f1c")));
                    // Every button starts with one font resource. The button at selectedIndex is
                    // switched to a second font below.
                    btnTag.setTypeface(ResourcesCompat.getFont(context, 2131296260));
                    ca2.activity.categoryBar.addView(btnTag);
                    // selectedIndex can only be 0 or 1 in this branch, so only the first two
                    // buttons are ever checked for the highlighted font.
                    if (i2 == 0 && ca2.activity.selectedIndex == 0) {
                        btnTag.setTypeface(ResourcesCompat.getFont(context, 2131296257));
                    }
                    if (i2 == 1 && ca2.activity.selectedIndex == 1) {
                        btnTag.setTypeface(ResourcesCompat.getFont(context, 2131296257));
                    }
                    // Every button gets its own click listener built with id 26, and its own focus
                    // listener that receives the button itself.
                    ClickListener clickListener = new ClickListener(ca2.activity, 26);
                    btnTag.setOnClickListener(clickListener);
                    FocusChangeListener focusListener = new FocusChangeListener(11, ca2.activity, btnTag);
                    btnTag.setOnFocusChangeListener(focusListener);
                }
                (ca2.activity.refreshThread = new WorkerThread(ca2.activity, 6)).start();
                EPGActivityXMLTV localRef5 = ca2.activity;
                // The colour string goes to Color.parseColor, which throws
                // IllegalArgumentException if the string is not a colour it can read.
                String TIME_COLOR = StringDecoder.StringDecryptor("ScKit-86b7dccced565f3d45d9a4649098c57d", "ScKit-6e850026198b0862");
                String HOUR_COUNT = StringDecoder.StringDecryptor("ScKit-ff8a0d4271c8d5223dd3896559923e0b", "ScKit-6e850026198b0862");
                Date timeNow;
                DateFormat sdf;
                // Only timeBar is emptied here. The "now" label is added to nowBar below.
                localRef5.timeBar.removeAllViews();
                try {
                    ViewGroup.MarginLayoutParams amnd = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The scroller is shifted right by one slot plus one unit, so the hour labels
                    // start after the first column. With slotWidth 200 and unit 3, the left margin
                    // is 203.
                    amnd.setMargins(EPGActivityXMLTV.slotWidth + EPGActivityXMLTV.unit, 0, 0, 0);
                    localRef5.timeScroll.setLayoutParams(amnd);
                    localRef5.timeScroll.setHorizontalScrollBarEnabled(false);
                    EPGActivityXMLTV.currentTime = Methods.getCurrentTime();
                    // If the current-time string does not fit timeFormat, a ParseException jumps
                    // to the empty catch. The hour labels are then skipped, but finishLoading()
                    // below still runs.
                    timeNow = localRef5.timeFormat.parse(EPGActivityXMLTV.currentTime);
                    // The default is 24 hours. A stored value replaces it. Integer.parseInt throws
                    // NumberFormatException on non-numeric text, and the catch below does not
                    // handle that exception.
                    EPGActivityXMLTV.hourCount = 24;
                    if (localRef5.preferences.contains(HOUR_COUNT)) {
                        EPGActivityXMLTV.hourCount = Integer.parseInt(localRef5.preferences.getString(HOUR_COUNT, null));
                    }
                    // A stored preference, with a decoded default, decides which of two decoded
                    // date patterns formats the hour labels.
                    if(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-0dcac6f207260d18fe825808c18dd88c", "ScKit-6e850026198b0862"), StringDecoder.StringDecryptor("ScKit-87bb0250eaef104bd385031d5817f2a9", "ScKit-354333d6ebc6a6cc")).equals(StringDecoder.StringDecryptor("ScKit-8b64317db5e27a641bcfd17203912c70", "ScKit-354333d6ebc6a6cc"))){
                        sdf = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-4d6826d3573d2f65a7831394b349206b", "ScKit-354333d6ebc6a6cc"));
                    }else{
                        sdf = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-9c8c77a12e0f51a8b492d77c81c25c51", "ScKit-354333d6ebc6a6cc"));
                    }
                    // The calendar starts at the parsed current time, and each loop pass moves it
                    // forward.
                    Calendar calString = Calendar.getInstance();
                    calString.setTime(timeNow);
                    EPGActivityXMLTV context2 = localRef5.context;
                    TextView textNow = new TextView(context2);
                    ViewGroup.MarginLayoutParams amnd1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The fixed label takes exactly one slot width, which lines it up with the
                    // first column.
                    amnd1.width = EPGActivityXMLTV.slotWidth;
                    amnd1.setMargins(0, 0, 0, 0);
                    textNow.setPadding(0, 0, 0, 5);
                    textNow.setLayoutParams(amnd1);
                    textNow.setGravity(17);
                    textNow.setText(StringDecoder.StringDecryptor("ScKit-af570436217d196ae2a11aa8b0d0a3d4", "ScKit-be458423ec9c4a03"));
                    textNow.setTextColor(Color.parseColor(TIME_COLOR));
                    textNow.setBackgroundColor(0);
                    textNow.setTypeface(ResourcesCompat.getFont(context2, 2131296260));
                    localRef5.nowBar.addView(textNow);
                    int paddingLeft2 = 0;
                    // The bound is inclusive, so hourCount 24 gives 25 labels: the current hour
                    // and then each of the next 24.
                    for (int i = 0; i <= EPGActivityXMLTV.hourCount; i++) {
                        TextView currentTime = new TextView(context2);
                        if (i == 0) {
                            // Adding 0 hours on the first pass makes the first label show the
                            // current time itself. Every later pass adds one hour.
                            calString.add(Calendar.HOUR, 0);
                        } else {
                            calString.add(Calendar.HOUR, 1);
                        }
                        FrameLayout.LayoutParams amnd2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Label i is placed at i*slotWidth + unit, and is two units narrower than
                        // a slot. With slotWidth 200 and unit 3, labels sit at 3, 203, 403 and so
                        // on, each 194 px wide.
                        amnd2.width = EPGActivityXMLTV.slotWidth - (EPGActivityXMLTV.unit * 2);
                        amnd2.setMargins(paddingLeft2 + EPGActivityXMLTV.unit, 0, 0, 0);
                        currentTime.setGravity(17);
                        currentTime.setLayoutParams(amnd2);
                        String COO = sdf.format(calString.getTime());
                        // The formatted time is upper-cased, which turns any lower-case letters
                        // from the pattern, such as day-period markers, into capitals.
                        currentTime.setText(StringDecoder.StringDecryptor("ScKit-dd184660f1b33ea1ae0b995c88089675", "ScKit-be458423ec9c4a03") + COO.toUpperCase());
                        currentTime.setTypeface(ResourcesCompat.getFont(context2, 2131296260));
                        textNow.setBackgroundColor(0);
                        currentTime.setTextColor(Color.parseColor(TIME_COLOR));
                        currentTime.setPadding(0, 0, 0, 5);
                        localRef5.timeBar.addView(currentTime);
                        paddingLeft2 += EPGActivityXMLTV.slotWidth;
                        localRef5.timeFormat.format(calString.getTime());
                    }
                } catch (ParseException e) {
                }
                // This runs whether or not the time bar was built, so the activity always leaves
                // its loading state.
                ca2.activity.finishLoading();break;
            }
            case 10: {
                WorkerThread rTime = (WorkerThread) payload;
                // The payload is a WorkerThread whose target must be an EPGActivityXMLTV.
                TextView clockText = ((EPGActivityXMLTV) rTime.target).clockText;
                DateFormat clockFormat;
                // StringUtils.matches is given three decoded strings, and its result picks which
                // of two decoded patterns formats the clock.
                if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-f42b54ce38c5353d3bd7e6f9d019e5b3", "ScKit-724fbc7be5d7c66a"), StringDecoder.StringDecryptor("ScKit-18876d1d62bf266524b7e7d152eed31a", "ScKit-724fbc7be5d7c66a"), StringDecoder.StringDecryptor("ScKit-2974e7d85bcc7eb99e050c4a1086f5c8", "ScKit-724fbc7be5d7c66a"))) {
                    clockFormat = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-72bf65529e5fbe5d692803fd0a255fa7", "ScKit-724fbc7be5d7c66a"));
                } else {
                    clockFormat = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-ea8c1ce1d309c0bac428b01c802aac79", "ScKit-c66d9159a4736f1c"));
                }
                // The clock shows the time at the moment this task runs, not the time it was
                // posted.
                clockText.setText(clockFormat.format(new Date()));break;
            }
            case 11:
                // progressDialog is static and shared. Dismissing it only while it is showing lets
                // this run more than once.
                if (EPGActivityXMLTV.progressDialog.isShowing()) {
                    EPGActivityXMLTV.progressDialog.dismiss();
                }break;
            case 12: {
                OTRServices otrService = (OTRServices) payload;
                // Every run creates and starts a new thread and stores it in workerThread,
                // replacing any earlier reference.
                otrService.workerThread = new Thread(new androidx.activity.b_2(otrService, 25));
                otrService.workerThread.start();
                // Posting updateTask with updateInterval schedules the service's next update on
                // its handler.
                otrService.handler.postDelayed(otrService.updateTask, otrService.updateInterval);break;
            }
            case 13: {
                // Each run is one poll. If the flag is clear, the poll looks for a recording due
                // now. If the flag is set, it checks whether the active recording has reached its
                // end time. The poll always reposts itself at the end.
                RecordingServices recorder = (RecordingServices) payload;
                Log.d(StringDecoder.StringDecryptor("ScKit-0d6f2f1d2de5d5c0f7cd43e68e81ae80", "ScKit-fdd22a052f419b05"), StringDecoder.StringDecryptor("ScKit-c7ef8c9be7e7b9ee61bf711ec1c06cf43c7adea22e3e7f00c1913acf95f8065c2967c0c415f1d84f08e3e63b15a47758", "ScKit-fdd22a052f419b05"));
                // Without network, the poll only logs. It is still rescheduled by the last line of
                // this case.
                if (Methods.isNetworkAvailable(recorder.appContext)) {
                    // The flag is set only when a recording starts at 355. So false means nothing
                    // is being recorded, and true means a recording is running.
                    if (PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-8bc8848b0a419ebfb4dbe554657fd4f5d0003c539f08e8bd335a30417775ec7f", "ScKit-fdd22a052f419b05"), false) == false) {
                        recorder.database = new MessageDialog(recorder, 3);
                        SharedPreferences sharedPreferences = recorder.getSharedPreferences(Config.BUNDLE_ID, 0);
                        // The old list is emptied, and then the field is replaced with a fresh
                        // query result.
                        recorder.recordings.clear();
                        recorder.recordings = recorder.database.query(StringDecoder.StringDecryptor("ScKit-dafb8e69dc89636c1cafccb88c5a7529", "ScKit-fdd22a052f419b05"));
                        // recordingList is rebuilt on every poll, with one map per queried
                        // recording in query order.
                        recorder.recordingList = new ArrayList<>();
                        for (int i = 0; i < recorder.recordings.size(); i++) {
                            HashMap<String, String> recordingMap = new HashMap<String, String>();
                            String context_id = ((Recording) recorder.recordings.get(i)).id;
                            recordingMap.put(StringDecoder.StringDecryptor("ScKit-bf2499675dbc92db3553f0bbdaff1a0e", "ScKit-4a6178f28add2137"), context_id);
                            String channel_id = ((Recording) recorder.recordings.get(i)).channelId;
                            recordingMap.put(StringDecoder.StringDecryptor("ScKit-dff616e15781c79332f9a827d9bc2eeb", "ScKit-4a6178f28add2137"), channel_id);
                            String program_start = ((Recording) recorder.recordings.get(i)).programStart;
                            recordingMap.put(StringDecoder.StringDecryptor("ScKit-a5c0833c3276f2a42b35a1b7b07ca164", "ScKit-4a6178f28add2137"), program_start);
                            String mpd_url = ((Recording) recorder.recordings.get(i)).url;
                            recordingMap.put(StringDecoder.StringDecryptor("ScKit-9aeaba3f96a839a89478b06a861d348a", "ScKit-4a6178f28add2137"), mpd_url);
                            String channel_name = ((Recording) recorder.recordings.get(i)).channelName;
                            recordingMap.put(StringDecoder.StringDecryptor("ScKit-30e9c9fc10a57bbbfd0498828d22d240", "ScKit-4a6178f28add2137"), channel_name);
                            String duration_mins = ((Recording) recorder.recordings.get(i)).durationMinutes;
                            recordingMap.put(StringDecoder.StringDecryptor("ScKit-0c08563c98188850b1f55c43a1a69499", "ScKit-370f932c185390c9"), duration_mins);
                            String service_type = ((Recording) recorder.recordings.get(i)).startTime;
                            recordingMap.put(StringDecoder.StringDecryptor("ScKit-572bdb95211a6a6e9f6b18d4b881c771", "ScKit-370f932c185390c9"), service_type);
                            // A start is detected only by exact string equality. A poll must run
                            // while Methods.getNow() returns the same text as the recording's
                            // startTime. If two recordings share that startTime, each one starts a
                            // new player and the last one is kept.
                            if (Methods.getNow().equals(((Recording) recorder.recordings.get(i)).startTime)) {
                                recorder.recordingId = ((Recording) recorder.recordings.get(i)).id;
                                recorder.programStart = ((Recording) recorder.recordings.get(i)).programStart;
                                recorder.streamUrl = ((Recording) recorder.recordings.get(i)).url;
                                // durationMinutes must be an integer string. Otherwise
                                // Integer.parseInt throws NumberFormatException.
                                int minutes = Integer.parseInt(((Recording) recorder.recordings.get(i)).durationMinutes);
                                String simpleDatePattern = StringDecoder.StringDecryptor("ScKit-3b7c6c9bf2407f566dc478345334ef8b60fb5748675b708248a7773ca47a712a", "ScKit-370f932c185390c9");
                                DateFormat format = new SimpleDateFormat(simpleDatePattern);
                                String timeStr = Methods.getNow();
                                Date date = null;
                                try {
                                    date = format.parse(timeStr);
                                } catch (ParseException e) {
                                }
                                Calendar calString = Calendar.getInstance();
                                calString.setTime(date);
                                // The end time is the current time plus the duration, formatted
                                // with the same pattern. A start at 20:00 with 90 minutes gives
                                // 21:30.
                                calString.add(Calendar.MINUTE, minutes);
                                recorder.endTime = format.format(calString.getTime());
                                // Setting the flag here sends the following polls to the end-time
                                // check in the else branch.
                                PrefsManager.getInstance().putBoolean(StringDecoder.StringDecryptor("ScKit-8bc8848b0a419ebfb4dbe554657fd4f5d0003c539f08e8bd335a30417775ec7f", "ScKit-fdd22a052f419b05"), true);
                                String FOR_RECORDING_PROVIDER = recorder.recordingId;
                                String MPD_URL = recorder.streamUrl;
                                String PROGRAM_START = recorder.programStart;
                                recorder.database = new MessageDialog(recorder, 3);
                                SharedPreferences sharedPreferences2 = recorder.getSharedPreferences(Config.BUNDLE_ID, 0);
                                // The stream URL has every match of a decoded regular expression
                                // removed before it is parsed into a Uri.
                                String rec_url = MPD_URL.replaceAll(StringDecoder.StringDecryptor("ScKit-c22cc5e0c303c5dbac4d53889688d0e0", "ScKit-8e35ee92dda77111"), "");
                                ArrayList<String> options = new ArrayList<>();
                                options.add(StringDecoder.StringDecryptor("ScKit-b68be4130e29f23bb366fe4d757d76047285163ed4df57485634378cab10ff72", "ScKit-8e35ee92dda77111"));
                                options.add(StringDecoder.StringDecryptor("ScKit-395caa4a243ec07157c81fd6b4c58c649cd004f85aee7b1ee77c98f1b98a01a2", "ScKit-8e35ee92dda77111"));
                                options.add(StringDecoder.StringDecryptor("ScKit-91facddeade7215c732ef52eda0e706d19349c638e8f0220f189e8541dd4a537", "ScKit-8e35ee92dda77111"));
                                // The LibVLC instance gets three decoded options. The same
                                // Config.userAgent is used as both the application name and the
                                // HTTP user agent.
                                LibVLC mp2 = new LibVLC(recorder, options);
                                mp2.setUserAgent(Config.userAgent, Config.userAgent);
                                recorder.player = new MediaPlayer(mp2);
                                Uri uri = Uri.parse(rec_url);
                                Media media = new Media(mp2, uri);
                                media.addOption(StringDecoder.StringDecryptor("ScKit-1b5c7e6f88087e00365a0895c30b1832363017f7f24525d9bf58de9327a21dd1", "ScKit-37fdab479d37e429"));
                                media.addOption(StringDecoder.StringDecryptor("ScKit-992a5ba7174fd0297abb6618fcc38211", "ScKit-37fdab479d37e429"));
                                media.addOption(StringDecoder.StringDecryptor("ScKit-3f171ead0d342ece4a0ff5e28798294f", "ScKit-37fdab479d37e429"));
                                // The recording's row is updated, by its id, before playback
                                // begins.
                                recorder.database.update(StringDecoder.StringDecryptor("ScKit-5659bf26e8b41912a87f5e137a3b90cc", "ScKit-37fdab479d37e429"), FOR_RECORDING_PROVIDER);
                                media.addOption(StringDecoder.StringDecryptor("ScKit-bc74baaedd64d8ca1ce7827888dc45f176f793b26880c34994990d0786d600479c38210adc2d3ac86088d687b75f0cb7", "ScKit-37fdab479d37e429") + PROGRAM_START + StringDecoder.StringDecryptor("ScKit-6c9f299bea4f52a5e421d4c25ce14813", "ScKit-555771a7901bcaf4"));
                                recorder.player.setMedia(media);
                                recorder.player.setVolume(95);
                                recorder.player.play();
                            }
                            recorder.recordingList.add(recordingMap);
                        }
                    } else {
                        // Like the start check, the end is matched by exact string equality, here
                        // between getNow() and the endTime computed when recording began.
                        if (Methods.getNow().equals(recorder.endTime)) {
                            recorder.database.update(StringDecoder.StringDecryptor("ScKit-df4be39a52d90aa95aaea72904176d67", "ScKit-555771a7901bcaf4"), recorder.recordingId);
                            recorder.stopRecording();
                        }
                    }
                } else {
                    Log.d(StringDecoder.StringDecryptor("ScKit-0d6f2f1d2de5d5c0f7cd43e68e81ae80", "ScKit-fdd22a052f419b05"), StringDecoder.StringDecryptor("ScKit-49e410e7a760c406957cf669c929df49d2b483c2fbfa8f7f7aa0b00593fd41f7b5047b89123d61348b77c9c10e5e7d4df3d35cabebf8134c78d8fe697e3b15a7", "ScKit-555771a7901bcaf4"));
                }
                // This runs on every path through the case, so the poll keeps repeating every
                // checkInterval. An exception thrown earlier in the case skips it.
                recorder.handler.postDelayed(recorder.checkTask, recorder.checkInterval);break;
            }
            case 14: {
                f5.f_2 connection = (f5.f_2) payload;
                // The check makes this a one-time step. Once A has moved from 2 to 3, running the
                // same task again finds A is not 2 and does nothing.
                if (connection.A == 2) {
                    connection.A = 3;
                    if (connection.B == 2) {
                        connection.B = 3;
                    }
                    ((f5.z_2) connection.z).c(connection.a());
                }break;
            }
            case 15: {
                f5.z_2 service = (f5.z_2) payload;
                // The port number is turned into its decimal string before it is passed to h.
                String port = Integer.toString(9050);
                service.h(3, StringDecoder.StringDecryptor("ScKit-e8fcf3883a9117834595a979fb333149", "ScKit-022d08769b75dfad"), port, false);
                f5.B_2.b().c(service.M);break;
            }
            case 16:
                throw null;
            case 17:
                throw null;
            case 18: {
                // The ordering follows the socket.io client's EventThread.exec, which runs a task
                // inline when already on the event thread and queues it otherwise. The emit below
                // runs on the current thread, so listeners may see the error before or after the
                // queued task.
                w5.d_2 od = (w5.d_2) payload;
                Logger logger = w5.l_2.r;
                logger.fine(String.format(
                        StringDecoder.StringDecryptor("ScKit-6a9ae98f4cb5a35a89831374cfdbcd065dd7339d4d77ea7d22c9347e43669fe431108775f80e8a7cc033469d6e4f58c4", "ScKit-022d08769b75dfad"),
                        new Object[]{od.y}));
                od.z.destroy();
                y5.l_2 lpx = od.A;
                EventThread.exec(new y5.d_2(lpx, 1));
                // The same od.A object is used here as an Emitter, and above as a y5.l_2.
                Emitter emitter = od.A;
                SocketIOException event = new SocketIOException(StringDecoder.StringDecryptor("ScKit-323a3c6adcda0cef8ed2c78edff10ee7", "ScKit-022d08769b75dfad"));
                emitter.emit(StringDecoder.StringDecryptor("ScKit-8512eaa15cff8eebcfeece0f05277f90", "ScKit-022d08769b75dfad"), new Object[]{event});break;
            }
            case 19: {
                w5.i_2 d = (w5.i_2) payload;
                // emit calls listeners synchronously, and a listener may change d.y.c. The second
                // check at 431 stops the follow-up task from being scheduled once that has
                // happened.
                if (false == d.y.c) {
                    w5.l_2.r.fine(StringDecoder.StringDecryptor("ScKit-3ba4f4dc25490b7de298de63d44cee62eac2ecfb6ad9aad25b5ab03902642631", "ScKit-e0813d66e6a3bc01"));
                    d.y.emit(StringDecoder.StringDecryptor("ScKit-298da1c93a2957df42c3f553ed8f9b4dfaaa4e0d7edc041a0a4921f6a141165a", "ScKit-e0813d66e6a3bc01"), new Object[]{d.y.g.getAttempts()});
                    if (false == d.y.c) {
                        m2.g_2 ap3 = new m2.g_2(this, 28);
                        EventThread.exec(new w5.f_2(0, d.y, ap3));
                    }
                }break;
            }
            case 20: {
                y5.l_2 pres = (y5.l_2) ((j5.c_2) payload).z;
                // The u call happens only when A is not 4, so running this task on an object
                // already at 4 does nothing.
                if (4 != pres.A) {
                    pres.u(StringDecoder.StringDecryptor("ScKit-3c8652e81328093f18d2c5f55fbc261e", "ScKit-e0813d66e6a3bc01"), null);
                }break;
            }
            case 21: {
                y5.g_2 d4 = (y5.g_2) payload;
                y5.i_2 rall = (y5.i_2) d4.b;
                // Steps run only when a[0] is false and the owner's A is not 4. The order matters:
                // e[0] runs first, then the static r call, the queued packet send and the emit,
                // which all still use c[0]. Only after that is c[0] cleared, e reset to false and
                // t() called.
                if (true != rall.a[0] && 4 != rall.d.A) {
                    y5.l_2.B.fine(StringDecoder.StringDecryptor("ScKit-e179e0bfa51fd319ea2d8fc437c8eb38273d2d3fc19da6c4f53cb3eb06cb737dd671d9711857bff5b539890804d0093d", "ScKit-e0813d66e6a3bc01"));
                    ((y5.i_2) d4.b).e[0].run();
                    y5.i_2 rp = (y5.i_2) d4.b;
                    y5.l_2.r(rp.d, rp.c[0]);
                    String st5 = StringDecoder.StringDecryptor("ScKit-78cfc203c4181c58c117b11e2b3184fb", "ScKit-e0813d66e6a3bc01");
                    Packet oks = new Packet(st5, null);
                    Transport o2 = ((y5.i_2) d4.b).c[0];
                    Packet[] array = new Packet[]{oks};
                    EventThread.exec(new j5.c_2(6, o2, array));
                    y5.i_2 call = (y5.i_2) d4.b;
                    call.d.emit(st5, call.c[0]);
                    y5.i_2 d5 = (y5.i_2) d4.b;
                    // The transport is cleared only after it has been used for the send and the
                    // emit above, so those steps still receive it.
                    d5.c[0] = null;
                    y5.l_2 owner = d5.d;
                    owner.e = false;
                    owner.t();
                }break;
            }
            case 22:
                ((Runnable) ((y5.e_2) payload).b).run();break;
            case 23: {
                z5.i_2 d6 = ((z5.h_2) payload).a;
                // k is set before the emit, so listeners that read k during the event already see
                // 3.
                d6.k = 3;
                d6.emit(StringDecoder.StringDecryptor("ScKit-eb86eb1c4e04d9e5fe0602882d4a49db", "ScKit-0dc651638c1c1494"), new Object[0]);break;
            }
            case 24: {
                z5.i_2 d7 = (z5.i_2) ((j5.c_2) payload).z;
                // b is set to true before the emit, so listeners see the new value while the event
                // is being handled.
                d7.b = true;
                d7.emit(StringDecoder.StringDecryptor("ScKit-d1b5ff5acae335985d0ca927dc4e8b51", "ScKit-0dc651638c1c1494"), new Object[0]);break;
            }
            default:
                ((View) payload).invalidate();break;
        }
    }
}
