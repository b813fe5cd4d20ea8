/*
 * Supplies the rows for several list screens, choosing the layout by the mode fixed at
 * construction. Modes 0, 1 and 2 bind channel or category cards: a name, a logo loaded through
 * Glide and a badge shown when ChannelDatabase.isFavorite returns a given string. Any other mode
 * builds program-guide rows, placing one TextView cell per program in a FrameLayout with width
 * proportional to duration, and filling rows that have no drawable program with hour-wide empty
 * slots. getView stores the bound row in currentItem; styleProgramCell and addEmptySlots then read
 * it, so they must run inside the same bind. Static helpers show a program-details dialog and look
 * up a channel in a shared JSON array, passing results through static fields. Each guide bind
 * cancels and re-posts a shared refresh task, so it runs 500 ms after the last bind.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.CategoriesActivity;
import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import compat.DrawableLoader;
import dialogs.ConfirmClickListener;
import res.FontLoader;
import app.guide.CacheRow;
import guide.CellClickListener;
import guide.CellFocusListener;
import guide.CellLongClickListener;
import guide.DialogDismissListener;
import guide.ProgramDialogClickListener;
import guide.ProgramFilter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import listeners.ActionClickListener;
import listeners.ItemClickListener;
import prefs.PrefsManager;
import model.AdResult;
import sorting.ProgramComparator;
import data.AdConfig;
import data.ChannelDatabase;
import text.StringUtils;
import cache.CacheOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;

/**
 * getView and showOptionsDialog branch on mode: 0, 1 and 2 select card layouts and their own
 * listener codes, and every other value, including the 3 set by the EPG constructor, goes to the
 * guide-row path.
 */
public final class EpgAdapter extends BaseAdapter {
    /**
     * Static, so all adapters share it. findChannelId writes it when a JSON entry matches;
     * showProgramDialog treats an empty value as "build the link from preferences" and calls
     * equals on it, so it must be non-null before that dialog opens.
     */
    public static String channelLink;
    /**
     * Written next to channelLink by findChannelId: the array position of the matched entry as
     * text, and that entry's name value. The last match of a scan wins.
     */
    public static String channelIndex;
    public static String channelKey;

    public Object attachment;
    /**
     * Fixed at construction; getView, getCount and showOptionsDialog read it, and nothing in this
     * class changes it afterwards.
     */
    public final int mode;
    /**
     * Holds the items entry of the row most recently bound by getView or buildProgramRow.
     * styleProgramCell takes the channel id for cell tags from it, and addEmptySlots takes its tag
     * value from it, so both describe whichever row was bound last.
     */
    public HashMap currentItem;
    /**
     * Program maps for the row that buildProgramRow is drawing. It is rebuilt for each row, and
     * styleProgramCell reads it by the same index the loop uses, so the list must not be re-sorted
     * between building and styling.
     */
    public ArrayList programRows;
    /**
     * Start time of the last program drawn in the guide-row path of getView. A program whose start
     * equals it is skipped, which drops consecutive duplicates in the filtered list.
     */
    public String lastStart;
    /**
     * Passed to Glide's cross-fade transition in the card modes only. The EPG constructor leaves
     * it null, and the guide path never reads it.
     */
    public final CacheOptions cacheOptions;
    public final Context context;
    /**
     * Row data, one HashMap per row. getCount returns its size in every mode, and each bind casts
     * the entry at the requested position to HashMap.
     */
    public final ArrayList items;
    /**
     * Set only by the EPG constructor. Both guide paths cast it to SimpleDateFormat to parse
     * normalized start, end and current times, so the first constructor leaves it null.
     */
    public Object dateFormat;
    /**
     * Reused with two types: the card modes store a new ChannelDatabase here on every bind, and
     * the guide path stores the current row's filtered List of CacheRow. Code reading it must
     * match the mode that wrote it.
     */
    public Object data;
    /**
     * In the card modes it holds the value returned by dg.i, later read as an AdResult. In the
     * guide path it is the complete program list that each row filters.
     */
    public Object source;

    /**
     * Used by the channel and category list screens. All three branches set the same fields, so
     * mode only matters later, in getView. dateFormat, data and source stay null until the first
     * bind assigns data and source.
     */
    public EpgAdapter(int i, ChannelListActivity channelListActivity, ArrayList arrayList) {
        super();
        this.mode = i;
        // Obtained once and used as the starting lastStart in each branch.
        final String initialStart = StringDecoder.StringDecryptor(
                "ScKit-cea51a62337efca8bd0da70fde6328d6", "ScKit-646f69fdc99d6b5f"
        );

        // Only the order of assignments differs between these branches; the resulting state is the
        // same for mode 1, mode 2 and any other value.
        if (i == 1) {

            this.cacheOptions = new CacheOptions(300, true);
            this.currentItem = new HashMap<>();
            this.programRows = new ArrayList<>();
            this.lastStart = initialStart;

            this.context = channelListActivity;
            this.items = arrayList;

        } else if (i != 2) {

            this.currentItem = new HashMap<>();
            this.programRows = new ArrayList<>();
            this.lastStart = initialStart;
            this.cacheOptions = new CacheOptions(300, true);

            this.context = channelListActivity;
            this.items = arrayList;

        } else {

            this.currentItem = new HashMap<>();
            this.programRows = new ArrayList<>();
            this.lastStart = initialStart;
            this.cacheOptions = new CacheOptions(300, true);

            this.context = channelListActivity;
            this.items = arrayList;
        }
    }

    /**
     * Used by the guide screen. mode is fixed at 3, so getView takes its default branch. list
     * becomes source, the full program list filtered per row, and arrayList holds one channel map
     * per row.
     */
    public EpgAdapter(EPGActivityXMLTV activity, ArrayList arrayList, List list) {
        super();

        this.mode = 3;
        this.currentItem = new HashMap<>();

        // The pattern comes from StringDecoder. Times are passed through Methods.normalizeTime
        // before being parsed with this format, so that output has to match the pattern, or a
        // ParseException ends the row.
        this.dateFormat = new SimpleDateFormat(
                StringDecoder.StringDecryptor(
                        "ScKit-6b075ee6bbb76096bf2fd65de84014b7",
                        "ScKit-646f69fdc99d6b5f"
                )
        );

        // Starts as an empty list so the clear() in the first guide bind has a list to act on.
        this.data = new ArrayList<>();

        this.lastStart = "";


        // Null here because only the card modes pass cacheOptions to Glide.
        this.cacheOptions = null;

        this.context = activity;
        this.items = arrayList;
        this.source = list;
    }

    /**
     * Static, with the adapter passed in for its context. It finds the program with the given
     * start on the given channel, builds a playback link, and shows a dialog with play, record and
     * cancel buttons that receive the collected values. It reads several EPGActivityXMLTV statics,
     * so that screen must have set them first.
     */
    public static void showProgramDialog(
            EpgAdapter epgAdapter,
            String start,
            String programTitle,
            String streamId,
            String channel
    ) {
        SharedPreferences sharedPreferences = epgAdapter.context.getSharedPreferences(
                Config.BUNDLE_ID,
                0
        );

        // Read from PrefsManager with "" as default, so ua is empty when the preference is absent;
        // it becomes the first entry of the record data.
        String ua = PrefsManager.getInstance().getString(
                StringDecoder.StringDecryptor(
                        "ScKit-6b4e40a837a1dfd5d03e461b5cd815c2",
                        "ScKit-646f69fdc99d6b5f"
                ),
                ""
        );

        // These static values are captured now; later changes do not reach this dialog's
        // listeners.
        String infoPrimary = EPGActivityXMLTV.dialogInfoPrimary;
        String infoSecondary = EPGActivityXMLTV.dialogInfoSecondary;

        String checkKey = StringDecoder.StringDecryptor(
                "ScKit-18d6062abb8fbe41495fbe455385c5cc",
                "ScKit-646f69fdc99d6b5f"
        );
        String checkValue = StringDecoder.StringDecryptor(
                "ScKit-9ebf022f6c25c26472911e82222aca4f",
                "ScKit-d37036c6b6913d95"
        );
        // StringUtils.matches is called with constant arguments only, so for a given build this
        // picks the same lookup path on every call: the EPG database query or a scan of
        // Config.programList.
        boolean useDatabase = StringUtils.matches(checkKey, checkValue, checkValue);

        String prefKey = StringDecoder.StringDecryptor(
                "ScKit-7dd1f21c418314b98c7f9e5340604936",
                "ScKit-d37036c6b6913d95"
        );
        String linkTail = StringDecoder.StringDecryptor(
                "ScKit-5cb6d11cb213d423826cba8a57a0d1bb",
                "ScKit-d37036c6b6913d95"
        );
        String linkSeparator = StringDecoder.StringDecryptor(
                "ScKit-216ea0a449218fe8fea1aebe89632eb7",
                "ScKit-d37036c6b6913d95"
        );
        String linkJoin = StringDecoder.StringDecryptor(
                "ScKit-f350873f0e2a6f3c33f177256981ff90",
                "ScKit-d37036c6b6913d95"
        );

        String startTime;
        String endTime;
        String programName;
        String programInfo;
        String link;

        if (useDatabase) {

            // Asks the database for programs with this start and channel, plus a constant third
            // argument. Only the first returned row is used.
            ArrayList arrayList = EPGActivityXMLTV.epgDatabase.queryPrograms(
                    start,
                    channel,
                    StringDecoder.StringDecryptor(
                            "ScKit-21022b822ea9415f4b1792dcc18664d3",
                            "ScKit-d37036c6b6913d95"
                    )
            );

            // When the query returns no rows, all four values fall back to "", so the dialog still
            // opens with empty times and text.
            if (arrayList.size() > 0) {

                startTime = Methods.normalizeTime(((CacheRow) arrayList.get(0)).start);
                endTime = Methods.normalizeTime(((CacheRow) arrayList.get(0)).stop);
                programName = ((CacheRow) arrayList.get(0)).title;
                programInfo = ((CacheRow) arrayList.get(0)).description;
            } else {
                programInfo = "";
                startTime = "";
                endTime = "";
                programName = "";
            }

            // Joins the three EPGActivityXMLTV link parts with the separator and join strings. The
            // StringBuilder goes through StringUtils.concat together with linkEnd and linkJoin.
            String linkBase = StringUtils.concat(
                    new StringBuilder()
                            .append(EPGActivityXMLTV.linkPrefix)
                            .append(linkSeparator)
                            .append(EPGActivityXMLTV.linkMiddle)
                            .append(linkJoin),
                    EPGActivityXMLTV.linkEnd,
                    linkJoin
            );

            // A non-empty channelLink, normally left by findChannelId, wins. Otherwise the link
            // comes from dg.m, which receives the preferences, prefKey and a builder holding
            // linkBase, the stream id and linkTail. The two branches build the link identically.
            link = channelLink.equals("")
                    ? dg.m(sharedPreferences, prefKey, null,
                            new StringBuilder().append(linkBase).append(streamId).append(linkTail))
                    : channelLink;

        } else {

            // Without database access the in-memory Config.programList is searched. A null or
            // empty list leaves all fields at "".
            List list = Config.programList;

            startTime = "";
            endTime = "";
            programName = "";
            programInfo = "";

            if (list != null && list.size() > 0) {

                // Linear scan that needs both start and channel to match exactly. If start is null
                // the equals call on the row's start still works, but a row with a null start or
                // channel throws.
                for (int i = 0; i < Config.programList.size(); i++) {

                    if (((CacheRow) Config.programList.get(i)).start.equals(start)
                            && ((CacheRow) Config.programList.get(i)).channel.equals(channel)) {

                        startTime = Methods.normalizeTime(((CacheRow) Config.programList.get(i)).start);
                        endTime = Methods.normalizeTime(((CacheRow) Config.programList.get(i)).stop);
                        programName = ((CacheRow) Config.programList.get(i)).title;
                        programInfo = ((CacheRow) Config.programList.get(i)).description;

                        // Stops at the first match, so with duplicate start and channel the
                        // earliest row in the list is shown.
                        break;
                    }
                }
            }

            String linkBase = StringUtils.concat(
                    new StringBuilder()
                            .append(EPGActivityXMLTV.linkPrefix)
                            .append(linkSeparator)
                            .append(EPGActivityXMLTV.linkMiddle)
                            .append(linkJoin),
                    EPGActivityXMLTV.linkEnd,
                    linkJoin
            );

            link = channelLink.equals("")
                    ? dg.m(sharedPreferences, prefKey, null,
                            new StringBuilder().append(linkBase).append(streamId).append(linkTail))
                    : channelLink;
        }

        // Eleven values in fixed positions for the record listener (code 1).
        // ProgramDialogClickListener receives the array as is, so each value is identified only by
        // its index.
        String[] info = new String[11];
        // startTime and endTime are already normalized, or "", before this second normalizeTime,
        // which gives the display form used in positions 7 and 8.
        String displayStart = Methods.formatTime(Methods.normalizeTime(startTime));
        String displayEnd = Methods.formatTime(Methods.normalizeTime(endTime));
        String savedLink = channelLink;
        String marker = StringDecoder.StringDecryptor(
                "ScKit-11b6a212d07e84e73214b81084ea9a80",
                "ScKit-d37036c6b6913d95"
        );
        info[0] = ua;
        info[1] = programTitle;
        info[2] = programName;
        info[3] = programInfo;
        info[4] = streamId;
        info[5] = infoPrimary;
        info[6] = infoSecondary;
        info[7] = displayStart;
        info[8] = displayEnd;
        info[9] = marker;
        info[10] = savedLink;

        // Five values for the play listener (code 0): title, program name, the link built above,
        // and the normalized start and end.
        String[] shareList = {programTitle, programName, link, startTime, endTime};

        // Inflated without a parent because the dialog supplies the window that will hold it.
        View view = LayoutInflater.from(epgAdapter.context).inflate(2131624255, null);

        AlertDialog alertDialog = new AlertDialog.Builder(epgAdapter.context).create();

        // Color.parseColor throws IllegalArgumentException if the string is not a valid color,
        // which would stop the dialog before it is shown.
        ColorDrawable colorDrawable =
                new ColorDrawable(
                        Color.parseColor(
                                StringDecoder.StringDecryptor(
                                        "ScKit-d367fcc90c683391ea6098db2f828cb4",
                                        "ScKit-d37036c6b6913d95"
                                )
                        )
                );

        // The play button comes back from dg.j, which is given the dialog window, the background
        // drawable, the dialog, the inflated view and the button's id; the cast shows a Button is
        // expected.
        Button playButton =
                (Button) dg.j(
                        alertDialog.getWindow(),
                        colorDrawable,
                        alertDialog,
                        view,
                        2131427602
                );

        Button recordButton = (Button) view.findViewById(2131427593);
        Button cancelButton = (Button) view.findViewById(2131427495);

        // The same listener class gets the shareList for play with code 0 and the info array for
        // record with code 1. Each receives the dialog, presumably so it can close it.
        playButton.setOnClickListener(new ProgramDialogClickListener(epgAdapter, shareList, alertDialog, 0));
        recordButton.setOnClickListener(new ProgramDialogClickListener(epgAdapter, info, alertDialog, 1));
        cancelButton.setOnClickListener(new DialogDismissListener(alertDialog, 0));

        // show() comes after the listeners are attached, so each button is wired before the user
        // can touch it.
        alertDialog.show();
    }

    /**
     * Scans the shared channelsJson array for entries whose name field equals channelName and
     * returns the id field of the last match, or "" when none match. On each match it also
     * overwrites the static channelLink, channelIndex and channelKey, so callers read those after
     * calling.
     */
    public static String findChannelId(String channelName) {
        String str2 =
                StringDecoder.StringDecryptor(
                        "ScKit-e29e91eb48c3b714277816df3dd7615f",
                        "ScKit-1b5e14c3aff7ed2a"
                );

        String matchId = "";

        // Does not stop at a match: all entries are visited, and a later match overwrites both the
        // return value and the statics.
        for (int j = 0; j < EPGActivityXMLTV.channelsJson.length(); j++) {
            try {

                JSONObject jSONObject = EPGActivityXMLTV.channelsJson.getJSONObject(j);

                // The result is discarded, but the call still throws for an entry lacking the key,
                // and the catch below skips that entry.
                jSONObject.getString(str2);

                if (!jSONObject.getString(str2).equals(channelName)) {
                    continue;
                }

                // Any entry that throws between here and channelKey leaves the earlier fields of
                // that match already written, so the statics can be partly updated from one entry.
                matchId = jSONObject.getString(
                        StringDecoder.StringDecryptor(
                                "ScKit-c2e42f88b92d08d9bd764a9f83c4c50d",
                                "ScKit-1b5e14c3aff7ed2a"
                        )
                );

                channelLink = jSONObject.getString(
                        StringDecoder.StringDecryptor(
                                "ScKit-ec20777ed953135ed9e618a662c8eec3",
                                "ScKit-1b5e14c3aff7ed2a"
                        )
                );

                // Stored as text, for example "4" for the fifth entry of the array.
                channelIndex = String.valueOf(j);
                channelKey = jSONObject.getString(str2);

            } catch (JSONException unused) {
            }
        }

        // "" means no entry matched; in that case the statics keep whatever a previous call wrote.
        return matchId;
    }

    /**
     * Formats one program cell, sets its tag to "start, separator, channel id, separator,
     * channel", and adds it to parent. position must index the list the matched check selects: the
     * CacheRow list in data when true, programRows otherwise. The caller sets layout params and
     * background before calling.
     */
    public final void styleProgramCell(TextView cellView, String title, FrameLayout parent, int position) {
        cellView.setTypeface(FontLoader.load(this.context, 2131296260));
        cellView.setPadding(0, 0, 0, 0);
        // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 combined with CENTER_VERTICAL 16).
        cellView.setGravity(17);
        cellView.setLines(EPGActivityXMLTV.cellLines);

        // When this boolean preference is true, the cell shows a constant prefix plus the list
        // position, for example prefix followed by "3", instead of the program title.
        if (PrefsManager.getInstance().getBoolean(
                StringDecoder.StringDecryptor(
                        "ScKit-ea62d39f54b40d137fb577da8d541f40",
                        "ScKit-1b5e14c3aff7ed2a"
                ),
                false
        )) {

            cellView.setText(
                    new StringBuilder(
                            StringDecoder.StringDecryptor(
                                    "ScKit-edb88cb31654fc5f9796d064a684a720",
                                    "ScKit-1b5e14c3aff7ed2a"
                            )
                    )
                            .append(String.valueOf(position))
                            .toString()
            );

        } else {
            cellView.setText(title);
        }

        String str =
                StringDecoder.StringDecryptor(
                        "ScKit-cc871a6cb1d6d8b1b469f218ea15905a",
                        "ScKit-1b5e14c3aff7ed2a"
                );

        String checkValue =
                StringDecoder.StringDecryptor(
                        "ScKit-4328ef2fc03cd35a0b88f36a2ae25e40",
                        "ScKit-1b5e14c3aff7ed2a"
                );

        // Constant arguments again, so the tag source is the same for every cell in a given build.
        boolean matched = StringUtils.matches(str, checkValue, checkValue);

        String idKey =
                StringDecoder.StringDecryptor(
                        "ScKit-e29e91eb48c3b714277816df3dd7615f",
                        "ScKit-1b5e14c3aff7ed2a"
                );

        String separator =
                StringDecoder.StringDecryptor(
                        "ScKit-d3f2c9137802feb0cc1ec08b6f707b2d",
                        "ScKit-1b5e14c3aff7ed2a"
                );

        // The tag concatenates values with +, so a null start, id or channel appears as the text
        // "null" rather than throwing.
        if (matched) {

            cellView.setTag(
                    ((CacheRow) ((List) this.data).get(position)).start
                            + separator
                            + (String) this.currentItem.get(idKey)
                            + separator
                            + ((CacheRow) ((List) this.data).get(position)).channel
            );

            // The cell enters the layout here, so anything that must apply before the view is
            // attached has to be set by the caller first.
            parent.addView(cellView);
            cellView.setTextSize(14.0F);

        } else {

            // Same tag shape, built from the programRows map at position and read with two keys
            // from StringDecoder.
            cellView.setTag(
                    (String) ((HashMap) this.programRows.get(position)).get(
                            StringDecoder.StringDecryptor(
                                    "ScKit-163eb6a05e7ded8471b6211be3732aa3",
                                    "ScKit-1b5e14c3aff7ed2a"
                            )
                    )
                            + separator
                            + (String) this.currentItem.get(idKey)
                            + separator
                            + (String) ((HashMap) this.programRows.get(position)).get(
                            StringDecoder.StringDecryptor(
                                    "ScKit-c27569139c799d826c1af1bdcb9b8870",
                                    "ScKit-1b5e14c3aff7ed2a"
                            )
                    )
            );

            parent.addView(cellView);
            cellView.setTextSize(14.0F);
        }
    }

    /**
     * Shows a one-button dialog with message. The OK button's listener is DialogDismissListener
     * with code 1, where the other dialogs use code 0.
     */
    public final void showMessageDialog(String message) {
        View dialogView =
                LayoutInflater.from(this.context)
                        .inflate(2131624245, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this.context).create();

        // dg.j gets the window, a parsed background color, the dialog, the view and the id of the
        // message TextView, and its result is cast to that TextView.
        TextView messageText =
                (TextView) dg.j(alertDialog.getWindow(), new ColorDrawable(Color.parseColor(StringDecoder.StringDecryptor("ScKit-45a3a6600ee671bddcaa28daec94ad12", "ScKit-1b5e14c3aff7ed2a"))), alertDialog, dialogView, 2131428740);

        messageText.setText(message);

        Button okButton =
                (Button) dialogView.findViewById(2131427653);

        okButton.setText(this.context.getString(2132018088));

        // The listener holds the dialog it was built with.
        okButton.setOnClickListener(new DialogDismissListener(alertDialog, 1));

        alertDialog.show();
    }

    /**
     * Shows a two-button confirmation whose text and listener codes depend on mode. Mode 0 shows
     * string resource 2132017365 and uses codes 2 and 6; every other mode shows a text from
     * StringDecoder and uses codes 3 and 7. channelDatabase and str go to ConfirmClickListener
     * unchanged.
     */
    public final void showOptionsDialog(ChannelDatabase channelDatabase, String str) {
        int i = this.mode;

        String str3 = StringDecoder.StringDecryptor(
                "ScKit-ab1a39a1e314571f72dd22234b6e8ae1",
                "ScKit-1b5e14c3aff7ed2a"
        );

        // Only mode 0 has its own case, so modes 1, 2 and 3 share the default dialog.
        switch (i) {
            case 0: {
                View dialogView = LayoutInflater.from(this.context).inflate(2131624246, null);

                AlertDialog alertDialog = new AlertDialog.Builder(this.context).create();

                TextView textView = (TextView) dg.j(alertDialog.getWindow(), new ColorDrawable(Color.parseColor(str3)), alertDialog, dialogView, 2131428740);

                textView.setText(2132017365);

                Button button = (Button) dialogView.findViewById(2131427653);
                button.setText(this.context.getString(2132018166));
                // Code 2 tells ConfirmClickListener which confirmation this is; the default branch
                // passes 3 for the same button.
                button.setOnClickListener(new ConfirmClickListener(this, alertDialog, channelDatabase, str, 2));

                Button button2 = (Button) dialogView.findViewById(2131427650);
                button2.setText(this.context.getString(2132018081));
                // The second button gets ActionClickListener with code 6 here and 7 in the default
                // branch.
                button2.setOnClickListener(new ActionClickListener(6, this, alertDialog));

                alertDialog.show();
                return;
            }
            default: {
                View dialogView = LayoutInflater.from(this.context).inflate(2131624246, null);

                AlertDialog alertDialog = new AlertDialog.Builder(this.context).create();

                TextView textView = (TextView) dg.j(alertDialog.getWindow(), new ColorDrawable(Color.parseColor(str3)), alertDialog, dialogView, 2131428740);

                textView.setText(StringDecoder.StringDecryptor(
                        "ScKit-a2a26048715d14bea66c7d85af4d1cddc4768eb86a012d015a7fe47bf7e9b93bd06171370e9039f35ee81f10a492c866",
                        "ScKit-1b5e14c3aff7ed2a"
                ));

                Button button = (Button) dialogView.findViewById(2131427653);
                button.setText(this.context.getString(2132018166));
                // Same layout and button ids as case 0; only the message and the codes 3 and 7
                // differ.
                button.setOnClickListener(new ConfirmClickListener(this, alertDialog, channelDatabase, str, 3));

                Button button2 = (Button) dialogView.findViewById(2131427650);
                button2.setText(this.context.getString(2132018081));
                button2.setOnClickListener(new ActionClickListener(7, this, alertDialog));

                alertDialog.show();
                return;
            }
        }
    }

    /**
     * Builds a guide row from the global Config.programList instead of the adapter's source.
     * getView's default branch uses it when its StringUtils.matches check is false. Programs for
     * the row's channel are copied into maps, sorted, and those whose end time passes checks
     * against now and rangeEnd are drawn as cells.
     */
    public final View buildProgramRow(int pos, ViewGroup parent) {
        View rowView = ((LayoutInflater) this.context.getSystemService(
                StringDecoder.StringDecryptor(
                        "ScKit-b1ed305c4b6532e591c7d51608f38ee3",
                        "ScKit-b4d3c3e8aab3bce3"
                )
        )).inflate(2131623984, parent, false);

        // Stored in the field because styleProgramCell and addEmptySlots read the channel data
        // from currentItem, not from pos.
        this.currentItem = (HashMap) this.items.get(pos);

        FrameLayout framehdgrid =
                (FrameLayout) rowView.findViewById(2131428047);

        // Current time as text; it is compared with each end time and parsed as the start of the
        // first drawn program.
        String now = Methods.getCurrentTime();

        this.context.getSharedPreferences(
                Config.BUNDLE_ID,
                0
        );

        // The end of the visible window, EPGActivityXMLTV.hourSlots hours after now; end times are
        // also compared with it below.
        String rangeEnd = Methods.timeAfterHours(EPGActivityXMLTV.hourSlots);

        // Cancels and re-posts the shared refresh for this row, before any program is drawn.
        scheduleRefresh();

        // Programs are placed only when the channel-id value is non-empty and differs from a
        // constant string; other rows go straight to the empty slots.
        if (!((String) this.currentItem.get(
                StringDecoder.StringDecryptor(
                        "ScKit-8c5bff76bcd380432be4ca0df34623cc",
                        "ScKit-b4d3c3e8aab3bce3"
                )
        )).equals("")
                && !((String) this.currentItem.get(
                        StringDecoder.StringDecryptor(
                                "ScKit-8c5bff76bcd380432be4ca0df34623cc",
                                "ScKit-b4d3c3e8aab3bce3"
                        )
                )).equals(
                        StringDecoder.StringDecryptor(
                                "ScKit-c8e7b1778e5dffc35e40eb082454eec3",
                                "ScKit-b4d3c3e8aab3bce3"
                        )
                )
                && this.currentItem.get(
                        StringDecoder.StringDecryptor(
                                "ScKit-8c5bff76bcd380432be4ca0df34623cc",
                                "ScKit-b4d3c3e8aab3bce3"
                        )
                ) != null) {

            try {

                // A fresh list for each row, so programs of the previous row never leak into this
                // one.
                this.programRows = null;
                this.programRows = new ArrayList<>();

                List list = Config.programList;
                if (list != null && list.size() > 0) {

                    // Keeps rows whose channel equals the current item's channel id. Rows with a
                    // null channel are skipped by the first test, so they do not throw.
                    for (int i = 0; i < Config.programList.size(); i++) {

                        if (((CacheRow) Config.programList.get(i)).channel != null
                                && ((CacheRow) Config.programList.get(i)).channel.equals(
                                this.currentItem.get(
                                        StringDecoder.StringDecryptor(
                                                "ScKit-8c5bff76bcd380432be4ca0df34623cc",
                                                "ScKit-b4d3c3e8aab3bce3"
                                        )
                                )
                        )) {

                            // Five entries copied from the CacheRow: title, description, start,
                            // stop and channel, each under a key from StringDecoder. The loop
                            // below reads them back with the same keys.
                            HashMap hashMap = new HashMap<>();

                            hashMap.put(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-173a67c9139d877799a6665684ab905f",
                                            "ScKit-b4d3c3e8aab3bce3"
                                    ),
                                    ((CacheRow) Config.programList.get(i)).title
                            );

                            hashMap.put(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-1ef9e0e90266aa2301e6abeed7a18581",
                                            "ScKit-ccd5b5ad45625bd4"
                                    ),
                                    ((CacheRow) Config.programList.get(i)).description
                            );

                            hashMap.put(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-3fc8e4be74606caa1d09ad39585da3d7",
                                            "ScKit-ccd5b5ad45625bd4"
                                    ),
                                    ((CacheRow) Config.programList.get(i)).start
                            );

                            hashMap.put(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-d4b08b53c71dc8b7f3b25ef8b67e07a5",
                                            "ScKit-ccd5b5ad45625bd4"
                                    ),
                                    ((CacheRow) Config.programList.get(i)).stop
                            );

                            hashMap.put(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-4c369fa79c1f1aa6dcaf48d5f3e853bb",
                                            "ScKit-ccd5b5ad45625bd4"
                                    ),
                                    ((CacheRow) Config.programList.get(i)).channel
                            );

                            this.programRows.add(hashMap);
                        }
                    }
                }

                if (this.programRows.size() > 0) {
                    // ProgramComparator with code 3 orders the maps before layout; cells are
                    // placed left to right in this order, so the order decides positions on
                    // screen.
                    Collections.sort(this.programRows, new ProgramComparator(3));
                }

                // programRows was assigned a new list above, so this test passes whenever
                // execution reaches it.
                if (this.programRows != null) {

                    int shownCount = 0;
                    int firstShown = 0;
                    int offset = 0;

                    // shownCount counts drawn programs, firstShown marks whether the first one has
                    // been placed, and offset is the running left edge in pixels.
                    for (int i = 0; i < this.programRows.size(); i++) {

                        // Called for every program, so the shared refresh is pushed back to 500 ms
                        // after the last program of the last bound row.
                        scheduleRefresh();

                        String startTime = Methods.normalizeTime(
                                (String) ((HashMap) this.programRows.get(i)).get(
                                        StringDecoder.StringDecryptor(
                                                "ScKit-3fc8e4be74606caa1d09ad39585da3d7",
                                                "ScKit-ccd5b5ad45625bd4"
                                        )
                                )
                        );

                        String endTime = Methods.normalizeTime(
                                (String) ((HashMap) this.programRows.get(i)).get(
                                        StringDecoder.StringDecryptor(
                                                "ScKit-d4b08b53c71dc8b7f3b25ef8b67e07a5",
                                                "ScKit-ccd5b5ad45625bd4"
                                        )
                                )
                        );

                        // compareTimes returns a string, and a program is drawn only when the
                        // result for (end, now) equals one constant and the result for (end,
                        // rangeEnd) equals another.
                        if (Methods.compareTimes(endTime, now).equals(
                                StringDecoder.StringDecryptor(
                                        "ScKit-7befffc0f6a98ddd155ff647ce989fea",
                                        "ScKit-ccd5b5ad45625bd4"
                                )
                        )
                                && Methods.compareTimes(endTime, rangeEnd).equals(
                                StringDecoder.StringDecryptor(
                                        "ScKit-a6b65129f13be0fe392d24df8c0ad44a",
                                        "ScKit-ccd5b5ad45625bd4"
                                )
                        )) {

                            shownCount++;

                            // Both parse calls can throw ParseException, which leaves the loop and
                            // goes to the catch at the end of this method.
                            Date date = ((SimpleDateFormat) this.dateFormat).parse(startTime);
                            Date date2 = ((SimpleDateFormat) this.dateFormat).parse(endTime);

                            TextView linkText = new TextView(this.context);

                            // The full duration in minutes, used for every drawn program except
                            // the first.
                            int diffMinutes = Methods.minutesBetween(date, date2);

                            String title = (String) ((HashMap) this.programRows.get(i)).get(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-75c72ea9c500682b1d9aead35a0ec915",
                                            "ScKit-e978f00f7330e4a7"
                                    )
                            );

                            // The first drawn program's width uses only its remaining part, from
                            // now to its end, so the row starts at the current time.
                            if (firstShown == 0) {

                                // The first program is measured from the current time.
                                int firstMinutes = Methods.minutesBetween(
                                        ((SimpleDateFormat) this.dateFormat).parse(now),
                                        date2
                                );

                                if (firstMinutes > 60) {

                                    // For example 150 minutes left gives rest 30: the loop below
                                    // adds cells at minutes 0 and 60 (120 plus 60 exceeds 150, so
                                    // it stops), then one 30-minute cell.
                                    int rest = firstMinutes % 60;

                                    // Programs longer than an hour are split into hourly cells.
                                    for (int minute = 0; minute + 60 <= firstMinutes; minute += 60) {

                                        TextView linkText_2 = new TextView(this.context);

                                        FrameLayout.LayoutParams layoutParams =
                                                new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                        // Each hourly cell is one hourWidth minus a margin on both
                                        // sides; with hourWidth 300 and cellMargin 2 that is 296
                                        // pixels.
                                        layoutParams.width = EPGActivityXMLTV.hourWidth - EPGActivityXMLTV.cellMargin * 2;
                                        layoutParams.height = EPGActivityXMLTV.cellHeight;

                                        int margin = EPGActivityXMLTV.cellMargin;
                                        // The left margin places the cell: offset 0 gives left 2,
                                        // and the second hourly cell (offset 300) gets left 302.
                                        layoutParams.setMargins(offset + margin, margin, margin, margin);

                                        linkText_2.setLayoutParams(layoutParams);

                                        // offset moves by the full hourWidth, margins included, so
                                        // cells sit back to back with a gap of twice the margin.
                                        offset += EPGActivityXMLTV.hourWidth;

                                        // Only the first hourly cell of the first program gets
                                        // this background; its later cells and all other programs
                                        // use the other drawable.
                                        if (minute == 0) {
                                            Context cellContext = this.context;
                                            linkText_2.setBackground(DrawableLoader.get(cellContext, 2131232116));
                                        } else {
                                            Context cellContext = this.context;
                                            linkText_2.setBackground(DrawableLoader.get(cellContext, 2131232115));
                                        }

                                        // Passing i lets the cell tag name this program; all cells
                                        // of one split program share the same tag.
                                        styleProgramCell(linkText_2, title, framehdgrid, i);

                                        linkText_2.setFocusable(true);

                                        attachCellListeners(linkText_2);
                                    }

                                    if (rest > 0) {

                                        TextView linkText_3 = new TextView(this.context);

                                        FrameLayout.LayoutParams layoutParams_2 =
                                                new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                        // Integer math multiplies before dividing: with hourWidth
                                        // 300, rest 30 gives 300 × 30 / 60 − 4 = 146 pixels.
                                        layoutParams_2.width = EPGActivityXMLTV.hourWidth * rest / 60 - EPGActivityXMLTV.cellMargin * 2;
                                        layoutParams_2.height = EPGActivityXMLTV.cellHeight;

                                        int margin = EPGActivityXMLTV.cellMargin;
                                        layoutParams_2.setMargins(offset + margin, margin, margin, margin);

                                        linkText_3.setLayoutParams(layoutParams_2);

                                        // After 150 minutes offset has grown by 300 + 300 + 150 =
                                        // 750, equal to 150 × 300 / 60, so the next program starts
                                        // right after.
                                        offset += rest * EPGActivityXMLTV.hourWidth / 60;

                                        Context cellContext = this.context;
                                        linkText_3.setBackground(DrawableLoader.get(cellContext, 2131232115));

                                        styleProgramCell(linkText_3, title, framehdgrid, i);

                                        linkText_3.setFocusable(true);

                                        attachCellListeners(linkText_3);
                                    }

                                } else {

                                    FrameLayout.LayoutParams layoutParams_3 =
                                            new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                    // One cell for a first program with 60 or fewer minutes left:
                                    // 20 minutes with hourWidth 300 and margin 2 gives 300 × 20 /
                                    // 60 − 4 = 96 pixels.
                                    layoutParams_3.width = EPGActivityXMLTV.hourWidth * firstMinutes / 60 - EPGActivityXMLTV.cellMargin * 2;
                                    layoutParams_3.height = EPGActivityXMLTV.cellHeight;

                                    int margin = EPGActivityXMLTV.cellMargin;
                                    layoutParams_3.setMargins(offset + margin, margin, margin, margin);

                                    linkText.setLayoutParams(layoutParams_3);

                                    Context cellContext = this.context;
                                    linkText.setBackground(DrawableLoader.get(cellContext, 2131232116));

                                    // Advances by the unshrunk width (100 in the example), so the
                                    // next cell starts one margin after this one's slot.
                                    offset += firstMinutes * EPGActivityXMLTV.hourWidth / 60;

                                    styleProgramCell(linkText, title, framehdgrid, i);
                                }

                                // Every later program in the row is sized by its full start-to-end
                                // duration instead of the time left from now.
                                firstShown = 1;

                            } else {

                                // Reads the title again for this branch; it matches title above.
                                String title_2 = (String) ((HashMap) this.programRows.get(i)).get(
                                        StringDecoder.StringDecryptor(
                                                "ScKit-75c72ea9c500682b1d9aead35a0ec915",
                                                "ScKit-e978f00f7330e4a7"
                                        )
                                );

                                // Same splitting as for the first program, but every hourly cell
                                // here uses the regular background.
                                if (diffMinutes > 60) {

                                    int rest = diffMinutes % 60;

                                    for (int minute = 0; minute + 60 <= diffMinutes; minute += 60) {

                                        TextView linkText_4 = new TextView(this.context);

                                        FrameLayout.LayoutParams layoutParams_4 =
                                                new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                        layoutParams_4.width = EPGActivityXMLTV.hourWidth - EPGActivityXMLTV.cellMargin * 2;
                                        layoutParams_4.height = EPGActivityXMLTV.cellHeight;

                                        int margin = EPGActivityXMLTV.cellMargin;
                                        layoutParams_4.setMargins(offset + margin, margin, margin, margin);

                                        linkText_4.setLayoutParams(layoutParams_4);

                                        offset += EPGActivityXMLTV.hourWidth;

                                        Context cellContext = this.context;
                                        linkText_4.setBackground(DrawableLoader.get(cellContext, 2131232115));

                                        styleProgramCell(linkText_4, title_2, framehdgrid, i);

                                        linkText_4.setFocusable(true);

                                        attachCellListeners(linkText_4);
                                    }

                                    if (rest > 0) {

                                        TextView linkText_5 = new TextView(this.context);

                                        FrameLayout.LayoutParams layoutParams_5 =
                                                new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                        layoutParams_5.width = EPGActivityXMLTV.hourWidth * rest / 60 - EPGActivityXMLTV.cellMargin * 2;
                                        layoutParams_5.height = EPGActivityXMLTV.cellHeight;

                                        int margin = EPGActivityXMLTV.cellMargin;
                                        layoutParams_5.setMargins(offset + margin, margin, margin, margin);

                                        linkText_5.setLayoutParams(layoutParams_5);

                                        offset += rest * EPGActivityXMLTV.hourWidth / 60;

                                        Context cellContext = this.context;
                                        linkText_5.setBackground(DrawableLoader.get(cellContext, 2131232115));

                                        styleProgramCell(linkText_5, title_2, framehdgrid, i);

                                        linkText_5.setFocusable(true);

                                        attachCellListeners(linkText_5);
                                    }

                                } else {

                                    FrameLayout.LayoutParams layoutParams_6 =
                                            new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                    // For 45 minutes with hourWidth 300 and margin 2: 300 × 45 /
                                    // 60 − 4 = 221 pixels. A zero-length program gives a width of
                                    // minus twice the margin.
                                    layoutParams_6.width = EPGActivityXMLTV.hourWidth * diffMinutes / 60 - EPGActivityXMLTV.cellMargin * 2;
                                    layoutParams_6.height = EPGActivityXMLTV.cellHeight;

                                    int margin = EPGActivityXMLTV.cellMargin;
                                    layoutParams_6.setMargins(offset + margin, margin, margin, margin);

                                    linkText.setLayoutParams(layoutParams_6);

                                    offset += diffMinutes * EPGActivityXMLTV.hourWidth / 60;

                                    Context cellContext = this.context;
                                    linkText.setBackground(DrawableLoader.get(cellContext, 2131232115));

                                    styleProgramCell(linkText, title_2, framehdgrid, i);
                                }
                            }

                            // Applied to linkText, the single cell used in the branches with 60 or
                            // fewer minutes; styleProgramCell already set text size 14.
                            linkText.setTextSize(14.0F);
                            linkText.setTypeface(FontLoader.load(this.context, 2131296260));
                            attachCellListeners(linkText);
                        }
                    }

                    // A row with at least one drawn program returns here. Otherwise, including
                    // when no program matched the channel, it is filled with hour-wide empty
                    // slots. A ParseException keeps any cells already added; a row with none gets
                    // the empty slots.
                    if (shownCount != 0) {
                        return rowView;
                    }
                }

                // Reached when no program passed the checks or the channel had no programs, so the
                // row still shows hourSlots empty, clickable slots.
                addEmptySlots(
                        EPGActivityXMLTV.hourWidth,
                        EPGActivityXMLTV.cellMargin,
                        EPGActivityXMLTV.cellParamHeight,
                        EPGActivityXMLTV.cellParamWidth,
                        framehdgrid
                );

            } catch (ParseException unused) {
                // A parse failure after some cells keeps them as a partial row; only an empty row
                // gets filled.
                if (framehdgrid.getChildCount() == 0) addEmptySlots(
                        EPGActivityXMLTV.hourWidth,
                        EPGActivityXMLTV.cellMargin,
                        EPGActivityXMLTV.cellParamHeight,
                        EPGActivityXMLTV.cellParamWidth,
                        framehdgrid
                );
            }

        } else {

            // Rows that fail the channel-id checks get only the empty slots.
            addEmptySlots(
                    EPGActivityXMLTV.hourWidth,
                    EPGActivityXMLTV.cellMargin,
                    EPGActivityXMLTV.cellParamHeight,
                    EPGActivityXMLTV.cellParamWidth,
                    framehdgrid
            );
        }

        // The same inflated view is returned on every path; only the cells inside framehdgrid
        // differ.
        return rowView;
    }

    /**
     * Debounces the guide refresh. Any pending task on the shared handler is removed, then a new
     * Handler and TaskRunner (code 11) are created and posted with a 500 ms delay, so only the
     * last call in a burst runs. The no-argument Handler constructor uses the calling thread's
     * Looper, so this must run on a Looper thread such as the UI thread in getView.
     */
    public final void scheduleRefresh() {
        if (EPGActivityXMLTV.refreshRunnable != null) {
            // removeCallbacksAndMessages(null) also removes any other pending messages on the old
            // handler, not just this runnable.
            EPGActivityXMLTV.refreshHandler.removeCallbacks(EPGActivityXMLTV.refreshRunnable);
            EPGActivityXMLTV.refreshHandler.removeCallbacksAndMessages(null);
        }
        // The handler and task are stored in EPGActivityXMLTV statics so later calls, from any
        // adapter, can cancel them.
        EPGActivityXMLTV.refreshHandler = new Handler();
        EPGActivityXMLTV.refreshRunnable = new TaskRunner(this, 11);
        EPGActivityXMLTV.refreshHandler.postDelayed(EPGActivityXMLTV.refreshRunnable, 500L);
    }

    /**
     * Every case returns items.size(), so the row count does not depend on mode.
     */
    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Returns null for every position, so listeners get the row's data from items by position
     * rather than through getItem.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    /**
     * Builds a new view for each call; convertView is not reused. Cases 0 to 2 bind card layouts,
     * and the default case builds a guide row, either inline from source or through
     * buildProgramRow.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Drawable resource loaded when a card has no usable logo.
        Integer placeholder = 2131232660;
        // Declared for the whole method because the guide loop keeps hourly-cell progress here; it
        // is reset to 0 after each program.
        int slotMinute = 0;

        switch (this.mode) {
            case 0: {
                // A new ChannelDatabase and AdConfig are created on every bind; data is replaced
                // each time, so it belongs only to the row now being bound.
                this.data = new ChannelDatabase(this.context);

                AdConfig adConfig = new AdConfig(this.context, 0);

                String msgKid = StringDecoder.StringDecryptor(
                        "ScKit-f1e5b3ec614addd504706464c5137d29",
                        "ScKit-f9102369962e7ecd"
                );

                // The result is stored in source and later read as AdResult, whose value is passed
                // to isFavorite.
                this.source = dg.i(
                        StringDecoder.StringDecryptor(
                                "ScKit-3e5fd0f3003168d0b95113350ced21bf",
                                "ScKit-f9102369962e7ecd"
                        ),
                        msgKid,
                        adConfig
                );

                View inflatedView = ((LayoutInflater) this.context.getSystemService(
                        StringDecoder.StringDecryptor(
                                "ScKit-4d6983f42da01f0242a8e2869940e48b",
                                "ScKit-7b3c58ec97547dac"
                        )
                )).inflate(2131624029, viewGroup, false);

                // Stored so later steps of this bind, and listeners that read the adapter, see
                // this row.
                this.currentItem = (HashMap) this.items.get(i);

                TextView channelNameText = (TextView) inflatedView.findViewById(2131428633);

                ImageView channelLogo = (ImageView) inflatedView.findViewById(2131427975);

                HashMap map = this.currentItem;
                String nameKey = StringDecoder.StringDecryptor(
                        "ScKit-0c7975599fe53bdc5aef1e40ccef498e",
                        "ScKit-7b3c58ec97547dac"
                );

                // Overwritten a few lines below with the upper-cased name; both read the same key,
                // so a missing name throws at the later toUpperCase.
                channelNameText.setText((CharSequence) map.get(nameKey));

                ImageView tagNew = (ImageView) inflatedView.findViewById(2131427982);

                CardView cardView = (CardView) inflatedView.findViewById(2131427660);

                // Cards are a sixth of three quarters of the screen width, 1.5 times as tall: a
                // 1920-pixel screen gives (int)(1440) / 6 = 240 wide and 360 tall.
                int selWidth = (int) (CategoriesActivity.screenWidth * 0.75) / 6;

                FrameLayout.LayoutParams layoutParamsLogo = (FrameLayout.LayoutParams) channelLogo.getLayoutParams();
                layoutParamsLogo.width = selWidth;
                layoutParamsLogo.height = (int) (selWidth * 1.5);
                channelLogo.setLayoutParams(layoutParamsLogo);

                FrameLayout.LayoutParams layoutParamsName = (FrameLayout.LayoutParams) channelNameText.getLayoutParams();
                layoutParamsName.width = selWidth;
                channelNameText.setLayoutParams(layoutParamsName);

                // toUpperCase() without a locale uses the device's default locale.
                channelNameText.setText(((String) this.currentItem.get(nameKey)).toUpperCase());

                HashMap map1 = this.currentItem;
                String logoKey = StringDecoder.StringDecryptor(
                        "ScKit-13dc57eccad9c54d9ecf2eb090b5f99e",
                        "ScKit-e30197befd789aca"
                );

                // An empty logo value loads the placeholder resource; a missing key gives null and
                // throws on equals.
                if (((String) map1.get(logoKey)).equals("")) {

                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(placeholder).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(this.cacheOptions)).into(channelLogo);

                } else {

                    // The first arguments of replaceAll are regular expressions; the decrypted ua
                    // is quoted below, so $ and backslash in it are taken literally.
                    String stream = ((String) this.currentItem.get(logoKey))
                            .replaceAll(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-a43ca86615c1c7b514d211e02111a912",
                                            "ScKit-e30197befd789aca"
                                    ),
                                    StringDecoder.StringDecryptor(
                                            "ScKit-ed48a47217d4b8aef068ba31c685549b",
                                            "ScKit-e30197befd789aca"
                                    )
                            )
                            .replaceAll(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-a093486e5e5d9349e6a6b1444ada9e7a",
                                            "ScKit-e30197befd789aca"
                                    ),
                                    ""
                            );

                    String ua = Encrypt.decrypt(
                            PrefsManager.getInstance().getString(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-a02f14d89430d34b013fd975a64b913309e799f873f86e84a708604648e6dd3a",
                                            "ScKit-d05324b632e67490"
                                    ),
                                    ""
                            )
                    );

                    // replaceAll treats its first argument as a regular expression; the
                    // replacement is the ua preference value after Encrypt.decrypt.
                    String streamRealUrl = stream.replaceAll(
                            StringDecoder.StringDecryptor(
                                    "ScKit-6deeafc42794a46fdeb6e8d8cff72bf2",
                                    "ScKit-d05324b632e67490"
                            ),
                            Matcher.quoteReplacement(ua)
                    );

                    // Results shorter than 10 characters show the placeholder instead of a load
                    // attempt; a 9-character string, for example, takes this branch.
                    if (streamRealUrl.length() < 10) {

                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(placeholder).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(this.cacheOptions)).into(channelLogo);

                    } else {

                        // Exceptions thrown while starting the Glide request are caught and
                        // ignored, so the card keeps whatever the image view already shows.
                        try {
                            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(streamRealUrl).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(this.cacheOptions)).placeholder(2131232660)).into(channelLogo);
                        } catch (Exception unused) {
                        }
                    }
                }

                // The favourite badge shows only when isFavorite returns exactly the constant
                // compared here; any other result hides it.
                if (((ChannelDatabase) this.data).isFavorite(
                        (String) this.currentItem.get(
                                StringDecoder.StringDecryptor(
                                        "ScKit-f37d44c30b4c17e89229aa7745b0768a",
                                        "ScKit-e9e3d7ef4a3abdde"
                                )
                        ),
                        ((AdResult) this.source).value,
                        StringDecoder.StringDecryptor(
                                "ScKit-583092e960a9196fb0c4eb74f3be3b00",
                                "ScKit-e9e3d7ef4a3abdde"
                        )
                ).equals(
                        StringDecoder.StringDecryptor(
                                "ScKit-c18619f82efd71bfbd4b8e6e17eca204",
                                "ScKit-e9e3d7ef4a3abdde"
                        )
                )) {
                    tagNew.setVisibility(View.VISIBLE);
                } else {
                    tagNew.setVisibility(View.GONE);
                }

                // Re-set on every bind of this mode; the last bound row's adapter and code 6
                // handle clicks for the whole list.
                ChannelListActivity.channelListView.setOnItemClickListener(new ItemClickListener(this, 6));

                return inflatedView;
            }

            // Same steps as case 0 with another row layout and its own keys; the card is square
            // and logos have no length check.
            case 1: {
                this.data = new ChannelDatabase(this.context);

                AdConfig adConfig = new AdConfig(this.context, 0);

                String msgKid1 = StringDecoder.StringDecryptor(
                        "ScKit-d08709fad6ef08efee54ffa6aa3f173c",
                        "ScKit-ae0fa063ef47812d"
                );

                this.source = dg.i(
                        StringDecoder.StringDecryptor(
                                "ScKit-c5a39694c0cff91b4980a94657e12469",
                                "ScKit-ae0fa063ef47812d"
                        ),
                        msgKid1,
                        adConfig
                );

                View rowView = ((LayoutInflater) this.context.getSystemService(
                        StringDecoder.StringDecryptor(
                                "ScKit-e64172b6e2fd953d59ef414169c4937b",
                                "ScKit-ae0fa063ef47812d"
                        )
                )).inflate(2131623978, viewGroup, false);

                this.currentItem = (HashMap) this.items.get(i);

                CardView cardView = (CardView) rowView.findViewById(2131427660);
                FrameLayout frameLayout = (FrameLayout) rowView.findViewById(2131428097);
                TextView textView = (TextView) rowView.findViewById(2131428633);
                ImageView imageView = (ImageView) rowView.findViewById(2131427975);
                ImageView imageView2 = (ImageView) rowView.findViewById(2131427982);

                // Sized from ChannelListActivity's width and scaleFactor: width 1920 and scale 1.0
                // give (int)(1440.0) / 6 = 240 for both sides.
                int n = (int) (ChannelListActivity.screenWidth * 0.75 * ChannelListActivity.scaleFactor) / 6;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = n;
                layoutParams.height = n;
                imageView.setLayoutParams(layoutParams);

                textView.setText(((String) this.currentItem.get(
                        StringDecoder.StringDecryptor(
                                "ScKit-89319cf0c3b8eec84af00f4adadc7f02",
                                "ScKit-dbd6a49dbd41c9ee"
                        )
                )).toUpperCase());

                HashMap hashMap = this.currentItem;
                String logoKey = StringDecoder.StringDecryptor(
                        "ScKit-75c3a848ec306255cb4d95425f6e5c3d",
                        "ScKit-dbd6a49dbd41c9ee"
                );

                // An empty logo value uses the placeholder; otherwise two regex replacements and
                // the ua substitution build the URL.
                if (((String) hashMap.get(logoKey)).equals("")) {

                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(placeholder).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(this.cacheOptions)).into(imageView);

                } else {

                    String stream = ((String) this.currentItem.get(logoKey))
                            .replaceAll(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-d8e96f56cdf1fe89cdfd569a05e7fa31",
                                            "ScKit-51c4038adba590ac"
                                    ),
                                    StringDecoder.StringDecryptor(
                                            "ScKit-94c8a850e0c4560c9eb5f4cf09dba039",
                                            "ScKit-51c4038adba590ac"
                                    )
                            )
                            .replaceAll(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-8d4d99a64589c36845769b422c25c8b2",
                                            "ScKit-51c4038adba590ac"
                                    ),
                                    ""
                            );

                    String ua = Encrypt.decrypt(
                            PrefsManager.getInstance().getString(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-4930b5400caef274c07d554444240f8c4df4791f2b6b0952ff32a5338bc01b5c",
                                            "ScKit-51c4038adba590ac"
                                    ),
                                    ""
                            )
                    );

                    String streamRealUrl = stream.replaceAll(
                            StringDecoder.StringDecryptor(
                                    "ScKit-b8573c6edbbbf0fbcecacd4f08dd6520",
                                    "ScKit-51c4038adba590ac"
                            ),
                            Matcher.quoteReplacement(ua)
                    );

                    // Load errors raised while building the request are swallowed, as in case 0.
                    try {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(streamRealUrl).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(this.cacheOptions)).placeholder(2131232660)).into(imageView);
                    } catch (Exception unused) {
                    }
                }

                // Same favourite check as case 0, with keys and constants from StringDecoder.
                if (((ChannelDatabase) this.data).isFavorite(
                        (String) this.currentItem.get(
                                StringDecoder.StringDecryptor(
                                        "ScKit-3afc6299f7598d925cf9f1b64d8ecce8",
                                        "ScKit-f9102369962e7ecd"
                                )
                        ),
                        ((AdResult) this.source).value,
                        StringDecoder.StringDecryptor(
                                "ScKit-9e1882aa33b04ae455ce1bb9017f0243",
                                "ScKit-f9102369962e7ecd"
                        )
                ).equals(
                        StringDecoder.StringDecryptor(
                                "ScKit-332b73f7d5778e74ce12695edcdb3ca4",
                                "ScKit-f9102369962e7ecd"
                        )
                )) {
                    imageView2.setVisibility(View.VISIBLE);
                } else {
                    imageView2.setVisibility(View.GONE);
                }

                // Code 7 marks this list's clicks for ItemClickListener.
                ChannelListActivity.channelListView.setOnItemClickListener(new ItemClickListener(this, 7));

                return rowView;
            }

            // Category cards: same sizes as case 0, but the logo URL only gets the two regex
            // replacements, with no ua substitution and no length check.
            case 2: {
                this.data = new ChannelDatabase(this.context);

                AdConfig adConfig = new AdConfig(this.context, 0);

                String msgKid2 = StringDecoder.StringDecryptor(
                        "ScKit-b91cd9afe3999aa2c0bb2d3248325f5c",
                        "ScKit-826a031eab84d4e6"
                );

                this.source = dg.i(
                        StringDecoder.StringDecryptor(
                                "ScKit-41a96a410020d6e0ced40970b038c697",
                                "ScKit-826a031eab84d4e6"
                        ),
                        msgKid2,
                        adConfig
                );

                View categoryView = ((LayoutInflater) this.context.getSystemService(
                        StringDecoder.StringDecryptor(
                                "ScKit-8258b8cb114544538a9cce5e74302420",
                                "ScKit-bca769b8d881dd3e"
                        )
                )).inflate(2131624029, viewGroup, false);

                this.currentItem = (HashMap) this.items.get(i);

                TextView categoryName = (TextView) categoryView.findViewById(2131428633);

                ImageView categoryLogo = (ImageView) categoryView.findViewById(2131427975);

                ImageView tagNew = (ImageView) categoryView.findViewById(2131427982);

                CardView cardView = (CardView) categoryView.findViewById(2131427660);

                // Same 0.75 / 6 width and 1.5 height ratio as case 0, from CategoriesActivity's
                // screen width.
                int n = (int) (CategoriesActivity.screenWidth * 0.75) / 6;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) categoryLogo.getLayoutParams();
                layoutParams.width = n;
                layoutParams.height = (int) (n * 1.5);
                categoryLogo.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) categoryName.getLayoutParams();
                layoutParams2.width = n;
                categoryName.setLayoutParams(layoutParams2);

                categoryName.setText(((String) this.currentItem.get(
                        StringDecoder.StringDecryptor(
                                "ScKit-669f676dcfc3617c9c50608722728d36",
                                "ScKit-bca769b8d881dd3e"
                        )
                )).toUpperCase());

                HashMap map = this.currentItem;
                String logoKey = StringDecoder.StringDecryptor(
                        "ScKit-b353a42513e5569cb318e4edf5663f16",
                        "ScKit-bca769b8d881dd3e"
                );

                if (((String) map.get(logoKey)).equals("")) {

                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(placeholder).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(this.cacheOptions)).into(categoryLogo);

                } else {

                    // Each replaceAll is a regex replacement; the second removes every match of
                    // its pattern.
                    String stream = ((String) this.currentItem.get(logoKey))
                            .replaceAll(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-4e23f51aad8133bd249ac7794c4f868c",
                                            "ScKit-af37114c989f8e46"
                                    ),
                                    StringDecoder.StringDecryptor(
                                            "ScKit-ad57cd89d05d1e722300ce6c83bf3c21",
                                            "ScKit-af37114c989f8e46"
                                    )
                            )
                            .replaceAll(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-2455d170de31a52080e415d4190db8ba",
                                            "ScKit-af37114c989f8e46"
                                    ),
                                    ""
                            );

                    // Failures are caught and ignored, leaving the card without a new image.
                    try {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(stream).fitCenter()).transition(DrawableTransitionOptions.withCrossFade(this.cacheOptions)).placeholder(2131232660)).into(categoryLogo);
                    } catch (Exception unused) {
                    }
                }

                if (((ChannelDatabase) this.data).isFavorite(
                        (String) this.currentItem.get(
                                StringDecoder.StringDecryptor(
                                        "ScKit-1439f0d39b90e29af070493938966383",
                                        "ScKit-af37114c989f8e46"
                                )
                        ),
                        ((AdResult) this.source).value,
                        StringDecoder.StringDecryptor(
                                "ScKit-d337ef28bc2503c6a1d5c5feb7bb0873",
                                "ScKit-ae0fa063ef47812d"
                        )
                ).equals(
                        StringDecoder.StringDecryptor(
                                "ScKit-3db5098104a30fae0531444ab7baf5dd",
                                "ScKit-ae0fa063ef47812d"
                        )
                )) {
                    tagNew.setVisibility(View.VISIBLE);
                } else {
                    tagNew.setVisibility(View.GONE);
                }

                // Code 8 tells ItemClickListener clicks come from the category list.
                ChannelListActivity.channelListView.setOnItemClickListener(new ItemClickListener(this, 8));

                return categoryView;
            }

            // Guide rows. The StringUtils.matches result depends only on constants, so one build
            // uses either this inline path over source or buildProgramRow for every row.
            default: {
                View rowView;
                if (StringUtils.matches(
                        StringDecoder.StringDecryptor(
                                "ScKit-2c724de4c529e8c64e65ac637b901f9f",
                                "ScKit-f1d03de6cf63222a"
                        ),
                        StringDecoder.StringDecryptor(
                                "ScKit-ffceb6afb3b43e7dd44f64425f360806",
                                "ScKit-f1d03de6cf63222a"
                        ),
                        StringDecoder.StringDecryptor(
                                "ScKit-ffceb6afb3b43e7dd44f64425f360806",
                                "ScKit-f1d03de6cf63222a"
                        )
                )) {
                    rowView = ((LayoutInflater) this.context.getSystemService(
                            StringDecoder.StringDecryptor(
                                    "ScKit-222526115779c76eaf8233acc3bbe2f1",
                                    "ScKit-1324471a803885cf"
                            )
                    )).inflate(2131623984, viewGroup, false);

                    this.currentItem = (HashMap) this.items.get(i);

                    FrameLayout layout = (FrameLayout) rowView.findViewById(2131428047);

                    String now = Methods.getCurrentTime();

                    this.context.getSharedPreferences(Config.BUNDLE_ID, 0);

                    // The result is discarded; unlike buildProgramRow, this path checks end times
                    // only against now, not against the window end.
                    Methods.timeAfterHours(EPGActivityXMLTV.hourSlots);

                    scheduleRefresh();

                    // Same channel-id checks as buildProgramRow; rows that fail them get only the
                    // empty slots.
                    if (!((String) this.currentItem.get(
                            StringDecoder.StringDecryptor(
                                    "ScKit-2d9e0b466000eaa0a12d18dd03fcb159",
                                    "ScKit-1324471a803885cf"
                            )
                    )).equals("")
                            && !((String) this.currentItem.get(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-2d9e0b466000eaa0a12d18dd03fcb159",
                                            "ScKit-1324471a803885cf"
                                    )
                            )).equals(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-6c054a10caf69b54b5a0b824225a2b71",
                                            "ScKit-1324471a803885cf"
                                    )
                            )
                            && this.currentItem.get(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-2d9e0b466000eaa0a12d18dd03fcb159",
                                            "ScKit-1324471a803885cf"
                                    )
                            ) != null) {

                        ((List) this.data).clear();

                        try {

                            // Stream filtering needs API 24 or later. On older devices data stays
                            // the list just cleared, so its size is 0 and the row gets empty
                            // slots.
                            if (Build.VERSION.SDK_INT >= 24) {
                                this.data = (List) ((List) this.source).stream().filter(new ProgramFilter(this)).collect(Collectors.toList());
                            }

                            // data now holds only the programs ProgramFilter accepted for this
                            // row; ProgramFilter is given this adapter.
                            if (((List) this.data).size() > 0) {

                                int index = 0;
                                this.lastStart = "";
                                int shownCount = 0;
                                int firstShown = 0;
                                int offset = 0;

                                // A while loop so index can advance at the bottom for skipped and
                                // drawn programs alike.
                                while (index < ((List) this.data).size()) {

                                    // Programs sharing the previous start time are skipped.
                                    if (!this.lastStart.equals(((CacheRow) ((List) this.data).get(index)).start)) {

                                        // lastStart is a field, reset to "" before each row, so
                                        // the skip above applies only within one row. The first
                                        // program is only skipped if its start is also "".
                                        this.lastStart = ((CacheRow) ((List) this.data).get(index)).start;

                                        scheduleRefresh();

                                        String startTime = Methods.normalizeTime(((CacheRow) ((List) this.data).get(index)).start);
                                        String endTime = Methods.normalizeTime(((CacheRow) ((List) this.data).get(index)).stop);

                                        // One comparison with now decides whether a program is
                                        // drawn; its result must equal the constant.
                                        if (Methods.compareTimes(endTime, now).equals(
                                                StringDecoder.StringDecryptor(
                                                        "ScKit-d4a1cecd26c4aaa26ba7263af582f74a",
                                                        "ScKit-dd213efeda0f3630"
                                                )
                                        )) {

                                            shownCount++;

                                            // A failed parse jumps to the catch below and ends the
                                            // row.
                                            Date date = ((SimpleDateFormat) this.dateFormat).parse(startTime);
                                            Date date2 = ((SimpleDateFormat) this.dateFormat).parse(endTime);

                                            TextView cellView = new TextView(this.context);

                                            int diffMinutes = Methods.minutesBetween(date, date2);

                                            String title = ((CacheRow) ((List) this.data).get(index)).title;

                                            // As in buildProgramRow, the first drawn program is
                                            // sized from now to its end and later ones by full
                                            // duration.
                                            if (firstShown == 0) {

                                                int firstMinutes = Methods.minutesBetween(
                                                        ((SimpleDateFormat) this.dateFormat).parse(now),
                                                        date2
                                                );

                                                if (firstMinutes > 60) {

                                                    int rest = firstMinutes % 60;

                                                    // slotMinute starts each program at 0 because the
                                                    // loop reset at the bottom runs after every index;
                                                    // 130 minutes left gives cells at 0 and 60, then a
                                                    // 10-minute remainder.
                                                    for (; slotMinute + 60 <= firstMinutes; slotMinute += 60) {

                                                        TextView slotView = new TextView(this.context);

                                                        FrameLayout.LayoutParams params =
                                                                new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                                        params.width = EPGActivityXMLTV.hourWidth - EPGActivityXMLTV.cellMargin * 2;
                                                        params.height = EPGActivityXMLTV.cellHeight;

                                                        int margin = EPGActivityXMLTV.cellMargin;
                                                        params.setMargins(offset + margin, margin, margin, margin);

                                                        slotView.setLayoutParams(params);

                                                        offset += EPGActivityXMLTV.hourWidth;

                                                        Context cellContext = this.context;
                                                        // Replaced at once by the if below, which gives the
                                                        // first hourly cell this same background and later
                                                        // ones the other.
                                                        slotView.setBackground(DrawableLoader.get(cellContext, 2131232116));

                                                        if (slotMinute == 0) {
                                                            slotView.setBackground(DrawableLoader.get(this.context, 2131232116));
                                                        } else {
                                                            slotView.setBackground(DrawableLoader.get(this.context, 2131232115));
                                                        }

                                                        styleProgramCell(slotView, title, layout, index);

                                                        slotView.setFocusable(true);

                                                        attachCellListeners(slotView);
                                                    }

                                                    if (rest > 0) {

                                                        TextView slotView = new TextView(this.context);

                                                        FrameLayout.LayoutParams params =
                                                                new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                                        params.width = EPGActivityXMLTV.hourWidth * rest / 60
                                                                - EPGActivityXMLTV.cellMargin * 2;
                                                        params.height = EPGActivityXMLTV.cellHeight;

                                                        int margin = EPGActivityXMLTV.cellMargin;
                                                        params.setMargins(offset + margin, margin, margin, margin);

                                                        slotView.setLayoutParams(params);

                                                        // Advances by the remainder's full share: rest 10
                                                        // with hourWidth 300 adds 50.
                                                        offset += rest * EPGActivityXMLTV.hourWidth / 60;

                                                        Context cellContext = this.context;
                                                        slotView.setBackground(DrawableLoader.get(cellContext, 2131232115));

                                                        styleProgramCell(slotView, title, layout, index);

                                                        slotView.setFocusable(true);

                                                        attachCellListeners(slotView);
                                                    }

                                                } else {

                                                    FrameLayout.LayoutParams params =
                                                            new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                                    // For example 25 minutes left with hourWidth 300 and
                                                    // margin 2 gives 300 × 25 / 60 − 4 = 121 pixels.
                                                    params.width = EPGActivityXMLTV.hourWidth * firstMinutes / 60
                                                            - EPGActivityXMLTV.cellMargin * 2;
                                                    params.height = EPGActivityXMLTV.cellHeight;

                                                    int margin = EPGActivityXMLTV.cellMargin;
                                                    params.setMargins(offset + margin, margin, margin, margin);

                                                    cellView.setLayoutParams(params);

                                                    Context cellContext = this.context;
                                                    cellView.setBackground(DrawableLoader.get(cellContext, 2131232116));

                                                    offset += firstMinutes * EPGActivityXMLTV.hourWidth / 60;

                                                    styleProgramCell(cellView, title, layout, index);
                                                }

                                                // After this, durations are measured start to end
                                                // for the rest of the row.
                                                firstShown = 1;

                                            } else {

                                                // Same title as above; it reads the same entry
                                                // again.
                                                String nextTitle = ((CacheRow) ((List) this.data).get(index)).title;

                                                if (diffMinutes > 60) {

                                                    int rest = diffMinutes % 60;

                                                    // Splits into full hours plus a remainder exactly as
                                                    // buildProgramRow does, with the regular background
                                                    // for every piece.
                                                    for (int minute = 0; minute + 60 <= diffMinutes; minute += 60) {

                                                        TextView slotView = new TextView(this.context);

                                                        FrameLayout.LayoutParams params =
                                                                new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                                        params.width = EPGActivityXMLTV.hourWidth - EPGActivityXMLTV.cellMargin * 2;
                                                        params.height = EPGActivityXMLTV.cellHeight;

                                                        int margin = EPGActivityXMLTV.cellMargin;
                                                        params.setMargins(offset + margin, margin, margin, margin);

                                                        slotView.setLayoutParams(params);

                                                        offset += EPGActivityXMLTV.hourWidth;

                                                        Context cellContext = this.context;
                                                        slotView.setBackground(DrawableLoader.get(cellContext, 2131232115));

                                                        styleProgramCell(slotView, nextTitle, layout, index);

                                                        slotView.setFocusable(true);

                                                        attachCellListeners(slotView);
                                                    }

                                                    if (rest > 0) {

                                                        TextView slotView = new TextView(this.context);

                                                        FrameLayout.LayoutParams params =
                                                                new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                                        params.width = EPGActivityXMLTV.hourWidth * rest / 60
                                                                - EPGActivityXMLTV.cellMargin * 2;
                                                        params.height = EPGActivityXMLTV.cellHeight;

                                                        int margin = EPGActivityXMLTV.cellMargin;
                                                        params.setMargins(offset + margin, margin, margin, margin);

                                                        slotView.setLayoutParams(params);

                                                        offset += rest * EPGActivityXMLTV.hourWidth / 60;

                                                        Context cellContext = this.context;
                                                        slotView.setBackground(DrawableLoader.get(cellContext, 2131232115));

                                                        styleProgramCell(slotView, nextTitle, layout, index);

                                                        slotView.setFocusable(true);

                                                        attachCellListeners(slotView);
                                                    }

                                                } else {

                                                    FrameLayout.LayoutParams params =
                                                            new FrameLayout.LayoutParams(EPGActivityXMLTV.cellParamWidth, EPGActivityXMLTV.cellParamHeight);

                                                    params.width = EPGActivityXMLTV.hourWidth * diffMinutes / 60
                                                            - EPGActivityXMLTV.cellMargin * 2;
                                                    params.height = EPGActivityXMLTV.cellHeight;

                                                    int margin = EPGActivityXMLTV.cellMargin;
                                                    params.setMargins(offset + margin, margin, margin, margin);

                                                    cellView.setLayoutParams(params);

                                                    offset += diffMinutes * EPGActivityXMLTV.hourWidth / 60;

                                                    Context cellContext = this.context;
                                                    cellView.setBackground(DrawableLoader.get(cellContext, 2131232115));

                                                    styleProgramCell(cellView, nextTitle, layout, index);
                                                }
                                            }

                                            // Styles and wires cellView, the cell used by the
                                            // single-cell branches; in the split branches each
                                            // piece was already wired in its own loop.
                                            cellView.setTextSize(14.0F);
                                            cellView.setTypeface(FontLoader.load(this.context, 2131296260));
                                            attachCellListeners(cellView);
                                        }
                                    }

                                    // slotMinute is reset here so the next program's hourly split
                                    // starts at minute 0.
                                    index++;
                                    slotMinute = 0;
                                }

                                // A row with at least one drawn program returns here without empty
                                // slots.
                                if (shownCount != 0) {
                                    return rowView;
                                }
                            }

                            // Reached when the filtered list is empty or nothing passed the time
                            // check, so the row shows hourSlots empty slots.
                            addEmptySlots(
                                    EPGActivityXMLTV.hourWidth,
                                    EPGActivityXMLTV.cellMargin,
                                    EPGActivityXMLTV.cellParamHeight,
                                    EPGActivityXMLTV.cellParamWidth,
                                    layout
                            );

                        } catch (ParseException unused) {
                            // Keeps a partial row after a ParseException and fills only a row with
                            // no cells.
                            if (layout.getChildCount() == 0) addEmptySlots(
                                    EPGActivityXMLTV.hourWidth,
                                    EPGActivityXMLTV.cellMargin,
                                    EPGActivityXMLTV.cellParamHeight,
                                    EPGActivityXMLTV.cellParamWidth,
                                    layout
                            );
                        }

                    } else {

                        addEmptySlots(
                                EPGActivityXMLTV.hourWidth,
                                EPGActivityXMLTV.cellMargin,
                                EPGActivityXMLTV.cellParamHeight,
                                EPGActivityXMLTV.cellParamWidth,
                                layout
                        );
                    }

                } else {
                    // buildProgramRow reads Config.programList instead of source and also checks
                    // the window end.
                    rowView = buildProgramRow(i, viewGroup);
                }

                return rowView;
            }
        }
    }

    /**
     * Adds EPGActivityXMLTV.hourSlots equal, focusable cells side by side, each tagged with a
     * constant prefix plus a value from currentItem, so currentItem must already hold this row.
     * height and frameLayoutParamWidth only seed the LayoutParams constructor; width and height
     * are then replaced.
     */
    public final void addEmptySlots(
            int itemWidth,
            int margin,
            int height,
            int frameLayoutParamWidth,
            FrameLayout parentLayout
    ) {
        SharedPreferences sharedPreferences =
                this.context.getSharedPreferences(
                        Config.BUNDLE_ID,
                        0
                );

        // Running left edge; each slot moves it by the full itemWidth.
        int nextLeftMargin = 0;

        // hourSlots of 0 or less adds no cells and leaves the row empty.
        for (int i = 0; i < EPGActivityXMLTV.hourSlots; i++) {

            TextView linkText = new TextView(this.context);

            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(frameLayoutParamWidth, height);

            // With itemWidth 300, margin 2 and three slots, cells are 296 wide at left margins 2,
            // 302 and 602.
            layoutParams.width = itemWidth - margin * 2;
            layoutParams.height = EPGActivityXMLTV.cellHeight;

            layoutParams.setMargins(
                    nextLeftMargin + margin,
                    margin,
                    margin,
                    margin
            );

            linkText.setLayoutParams(layoutParams);

            nextLeftMargin += itemWidth;

            Context cellContext = this.context;
            linkText.setBackground(DrawableLoader.get(cellContext, 2131232115));

            linkText.setTextSize(10.0F);
            linkText.setTypeface(FontLoader.load(this.context, 2131296260));
            linkText.setPadding(10, 0, 0, 0);
            linkText.setGravity(17);
            // Every empty slot shows the same string resource.
            linkText.setText(2132017738);

            // If currentItem lacks the key, the builder appends the text "null".
            linkText.setTag(
                    new StringBuilder(
                            StringDecoder.StringDecryptor(
                                    "ScKit-7e0ae569d2bb725f9a192e9ecf7fea90",
                                    "ScKit-ebbc35a7fd0ad2ed"
                            )
                    )
                            .append((String) this.currentItem.get(
                                    StringDecoder.StringDecryptor(
                                            "ScKit-6e17177b4e19201aed98d1c8320e88dd",
                                            "ScKit-ebbc35a7fd0ad2ed"
                                    )
                            ))
                            .toString()
            );

            parentLayout.addView(linkText);

            linkText.setFocusable(true);

            // Code 0 marks these as empty slots for the click, long-click and focus listeners;
            // program cells use code 1.
            linkText.setOnClickListener(new CellClickListener(this, sharedPreferences, 0));

            linkText.setLongClickable(true);

            linkText.setOnLongClickListener(new CellLongClickListener(this, 0));

            linkText.setOnFocusChangeListener(new CellFocusListener(this, 0));
        }
    }

    /**
     * Makes a program cell focusable and gives it click, long-click and focus listeners, each with
     * code 1, the program-cell variant. Each call fetches the preferences again and hands them to
     * the click listener.
     */
    public final void attachCellListeners(TextView linkText) {
        SharedPreferences sharedPreferences =
                this.context.getSharedPreferences(
                        Config.BUNDLE_ID,
                        0
                );

        linkText.setFocusable(true);

        // Each cell gets its own listener objects, all tied to this adapter, so they see its
        // currentItem at the time they fire, not at the time they were attached.
        linkText.setOnClickListener(new CellClickListener(this, sharedPreferences, 1));

        linkText.setLongClickable(true);

        linkText.setOnLongClickListener(new CellLongClickListener(this, 1));

        linkText.setOnFocusChangeListener(new CellFocusListener(this, 1));
    }
}
