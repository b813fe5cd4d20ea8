/*
 * Supplies list rows in three layouts chosen by mode: mode 0 binds a name row with an optional
 * label and a highlight colour, mode 1 binds a detailed entry row with description, duration, time
 * and a status badge, and any other mode binds a title, a period and an info line. Each getView
 * call inflates a new row, copies items.get(position) into the shared item field and reads it
 * through string keys returned by StringDecoder.StringDecryptor. Mode 0 and the default mode
 * reload prefs on every call, while mode 1 reads static state on SeriesActivity and installs click
 * listeners on its list view.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import data.ChannelDatabase;
import listeners.ItemClickListener;
import app.model.ChannelLabel;
import prefs.PrefsManager;
import app.strings.StringDecoder;
import text.StringUtils;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.CategoriesActivity;
import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.SeriesActivity;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChannelAdapter extends BaseAdapter
{
    /**
     * Holds the map of the row bound most recently; each getView call overwrites it, so it
     * reflects the last position drawn rather than any particular row.
     */
    public HashMap<String, String> item = new HashMap<String, String>();
    public final Context context;
    /**
     * Raw list whose elements getView casts to HashMap, so any other element type throws
     * ClassCastException only when that row is bound.
     */
    public final ArrayList items;
    /**
     * Assigned only in getView for mode 0 and the default mode; it stays null until then and is
     * not read in mode 1.
     */
    public SharedPreferences prefs;
    // Selects which row layout and bindings getView uses
    public final int mode;

    /**
     * For mode 1 the map from the field initializer is kept, and for other modes it is replaced by
     * another empty map, so item starts empty either way until the first getView.
     */
    public ChannelAdapter(int mode, Context context, ArrayList items) {
        this.mode = mode;
        if (mode != 1) {
            this.item = new HashMap<String, String>();
        }
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns null for every position, so callers must take row data from items directly rather
     * than through the adapter.
     */
    public Object getItem(final int position) {
        return null;
    }

    /**
     * Returns 0 for every row, so item ids cannot tell rows apart.
     */
    public long getItemId(final int position) {
        return 0L;
    }

    /**
     * Inflates a new row on each call and never uses convertView, so no row views are reused;
     * expected and titleKey are shared by more than one branch below.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        String expected = StringDecoder.StringDecryptor("ScKit-a6cd893189899d67754964b6ea73cf91", "ScKit-8f1ce219873bb572");
        String titleKey = StringDecoder.StringDecryptor("ScKit-f716db54fa40c2b859819080d4482c5c", "ScKit-8f1ce219873bb572");
        // Inflate the layout for each list item
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.StringDecryptor("ScKit-a96e123c46c4d2632b9d49185d99b32f", "ScKit-8f1ce219873bb572"));

        switch (mode) {
            case 0: {
                // Preferences are fetched again for each row, so a value stored since the last
                // bind is seen at once.
                prefs = context.getSharedPreferences(Config.BUNDLE_ID, 0);
                View rowView = inflater.inflate(2131623965, parent, false);

                this.item = (HashMap) items.get(position);

                TextView name = rowView.findViewById(2131428620);
                FrameLayout frame = rowView.findViewById(2131428098);

                String nameKey = StringDecoder.StringDecryptor("ScKit-ff72335b26a765c1711bfc16b4ee5f84", "ScKit-f2af68792d82c03c");
                // toUpperCase is called on the lookup result, so a row map without an entry for
                // nameKey throws NullPointerException here.
                name.setText(item.get(nameKey).toUpperCase());

                String prefKey = StringDecoder.StringDecryptor("ScKit-c24808cf8dd09a43e6b540228411ff7c", "ScKit-f2af68792d82c03c");
                // The label step runs only when the stored preference equals expected; contains
                // guards the getString call, whose null default would otherwise fail on equals.
                if (prefs.contains(prefKey) && prefs.getString(prefKey, null).equals(expected)) {
                    // When StringUtils.matches holds for these three strings the plain upper-case
                    // name is kept; otherwise the labels are searched.
                    if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-08597b26383004814c0ee473814dcb51", "ScKit-f2af68792d82c03c"), StringDecoder.StringDecryptor("ScKit-73488b88b06200f872d16c7514dd8f93", "ScKit-f2af68792d82c03c"), StringDecoder.StringDecryptor("ScKit-4ba0d09b2473f834f5ac1010b8ec3dc7", "ScKit-f2af68792d82c03c"))) {
                        name.setText(item.get(nameKey).toUpperCase());
                    } else {
                        // Scans every entry of the static ChannelListActivity.labels, and each
                        // entry whose id equals this row's value replaces the text with HTML that
                        // appends the label text, so with several matches the last one wins.
                        for (int i = 0; i < ChannelListActivity.labels.size(); i++) {
                            if (item.get(StringDecoder.StringDecryptor("ScKit-d0fceb6c604f1d8efd8abb2da8c3fc60", "ScKit-f2af68792d82c03c")).equals(((ChannelLabel) ChannelListActivity.labels.get(i)).id)) {
                                name.setText(Html.fromHtml(StringDecoder.StringDecryptor("ScKit-ab6aa5596905507c89bf647981fd4e74", "ScKit-f2af68792d82c03c")
                                        + item.get(nameKey).toUpperCase()
                                        + StringDecoder.StringDecryptor("ScKit-9958dd4fa88340e33705d15e06ecc907e55423510e9a71c2d297d06c4ff977d3", "ScKit-e7af9148e146e560")
                                        + ((ChannelLabel) ChannelListActivity.labels.get(i)).text
                                        + StringDecoder.StringDecryptor("ScKit-09845bdbde32203408c01c549cb4cc8bde558d7ca61bfdca06bd3a6371e20f53", "ScKit-e7af9148e146e560")));
                            }
                        }
                    }
                }

                // Only the row whose position equals the int stored in PrefsManager gets the first
                // colour; for example a stored 3 colours just the fourth row, and every other row
                // gets the second colour.
                if (PrefsManager.getInstance().getInt(StringDecoder.StringDecryptor("ScKit-18c63034b7dfc7ac77f4653f0d2c81846fbbb67d77cb96111199abeceaca577a", "ScKit-e7af9148e146e560")) == position) {
                    name.setTextColor(Color.parseColor(StringDecoder.StringDecryptor("ScKit-77856364b3ac668a077880ddea8fddbb", "ScKit-e7af9148e146e560")));
                } else {
                    name.setTextColor(Color.parseColor(StringDecoder.StringDecryptor("ScKit-def281e990ea21ebef500444ada23770", "ScKit-e7af9148e146e560")));
                }
                return rowView;
            }
            case 1: {
                View rowView = inflater.inflate(2131623986, parent, false);

                this.item = (HashMap) items.get(position);

                TextView channelName = rowView.findViewById(2131428655);
                TextView description = rowView.findViewById(2131428652);
                TextView duration = rowView.findViewById(2131428653);
                TextView time = rowView.findViewById(2131428654);
                TextView recordingStatus = rowView.findViewById(2131428756);

                channelName.setText(item.get(titleKey).toUpperCase());

                // The description is hidden when its value is missing, empty or equal to one fixed
                // string; otherwise the value is shown as it is.
                if (item.get(StringDecoder.StringDecryptor("ScKit-ebc73dd227f6429bebffffbe0dc27a77", "ScKit-64e9a1148e1ab361")) == null || item.get(StringDecoder.StringDecryptor("ScKit-ebc73dd227f6429bebffffbe0dc27a77", "ScKit-64e9a1148e1ab361")).equals("") || item.get(StringDecoder.StringDecryptor("ScKit-ebc73dd227f6429bebffffbe0dc27a77", "ScKit-64e9a1148e1ab361")).equals(StringDecoder.StringDecryptor("ScKit-a66dd410ebb4df7f94f9048dd2bb79b9", "ScKit-64e9a1148e1ab361"))) {
                    description.setVisibility(View.GONE);
                } else {
                    description.setText(item.get(StringDecoder.StringDecryptor("ScKit-ebc73dd227f6429bebffffbe0dc27a77", "ScKit-64e9a1148e1ab361")));
                }

                // No null check is made here, so a row map without this key throws
                // NullPointerException on length.
                if (item.get(StringDecoder.StringDecryptor("ScKit-729d7846725b3a96e83752a1e9d67acd", "ScKit-64e9a1148e1ab361")).length() == 0) {
                    duration.setVisibility(View.GONE);
                } else {
                    // Text is a resource label, then a separator, then the stored value; time
                    // below is built the same way.
                    duration.setText(context.getString(2132018051) + StringDecoder.StringDecryptor("ScKit-cf8d672f3af7d34db99bf1cb4bab91f7", "ScKit-64e9a1148e1ab361") + item.get(StringDecoder.StringDecryptor("ScKit-729d7846725b3a96e83752a1e9d67acd", "ScKit-64e9a1148e1ab361")));
                }

                time.setText(context.getString(2132018125) + StringDecoder.StringDecryptor("ScKit-cf8d672f3af7d34db99bf1cb4bab91f7", "ScKit-64e9a1148e1ab361") + item.get(StringDecoder.StringDecryptor("ScKit-0dca25ac7763b386fd44b9d39941bf57", "ScKit-64e9a1148e1ab361")));

                // The status key is SeriesActivity.selectedItem.id, a separator and this row's
                // value; a null result from getValue would throw on equals.
                if (SeriesActivity.statusDb.getValue(SeriesActivity.selectedItem.id + StringDecoder.StringDecryptor("ScKit-fcf838203a5e30dcfda6bcafb417d99b", "ScKit-2be29e14adaa14a2") + item.get(StringDecoder.StringDecryptor("ScKit-a49a25a96b5e6d102dcc57099ea36cd5", "ScKit-2be29e14adaa14a2"))).equals(expected)) {
                    // The first badge shows only when the status equals expected and
                    // StringUtils.matches also holds; otherwise the badge is hidden.
                    if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-47f34af1f509dd55af5d003bdf0c8cc6", "ScKit-2be29e14adaa14a2"), StringDecoder.StringDecryptor("ScKit-fd3e561c66bc7264cac920a1d912e182", "ScKit-2be29e14adaa14a2"), StringDecoder.StringDecryptor("ScKit-fd3e561c66bc7264cac920a1d912e182", "ScKit-2be29e14adaa14a2"))) {
                        recordingStatus.setVisibility(View.VISIBLE);
                        recordingStatus.setText(StringDecoder.StringDecryptor("ScKit-7beea1ffc44bb7178278ef20a1aa1028", "ScKit-2be29e14adaa14a2"));
                        recordingStatus.setBackground(context.getDrawable(2131232799));
                    } else {
                        recordingStatus.setVisibility(View.GONE);
                    }
                } else if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-47f34af1f509dd55af5d003bdf0c8cc6", "ScKit-2be29e14adaa14a2"), StringDecoder.StringDecryptor("ScKit-fd3e561c66bc7264cac920a1d912e182", "ScKit-2be29e14adaa14a2"), StringDecoder.StringDecryptor("ScKit-fd3e561c66bc7264cac920a1d912e182", "ScKit-2be29e14adaa14a2"))) {
                    // After dg.w has written into sb, this row's value is appended and the whole
                    // string is passed to countEntries; a count above zero shows the second badge
                    // with its own drawable.
                    ChannelDatabase rc = SeriesActivity.channelDb;
                    StringBuilder sb = new StringBuilder();
                    dg.w(StringDecoder.StringDecryptor("ScKit-943773359484a3c5faad679e9924328e", "ScKit-2be29e14adaa14a2"), "", sb, StringDecoder.StringDecryptor("ScKit-fcf838203a5e30dcfda6bcafb417d99b", "ScKit-2be29e14adaa14a2"));
                    sb.append(item.get(StringDecoder.StringDecryptor("ScKit-a49a25a96b5e6d102dcc57099ea36cd5", "ScKit-2be29e14adaa14a2")));
                    if (rc.countEntries(sb.toString()) > 0) {
                        recordingStatus.setVisibility(View.VISIBLE);
                        recordingStatus.setText(StringDecoder.StringDecryptor("ScKit-f1aa09d382812501de55961de88f57b8d733e8cddc5b91c67bbffaf053c50be4", "ScKit-2be29e14adaa14a2"));
                        recordingStatus.setBackground(context.getDrawable(2131232800));
                    } else {
                        recordingStatus.setVisibility(View.GONE);
                    }
                } else {
                    recordingStatus.setVisibility(View.GONE);
                }

                // Both listeners are set on the static list view during every row bind, replacing
                // the previous pair each time, and each receives this adapter and a fixed int.
                SeriesActivity.listView.setOnItemLongClickListener(new ChannelItemLongClickListener(this, 4));

                SeriesActivity.listView.setOnItemClickListener(new ItemClickListener(this, 11));

                return rowView;
            }
            default: {
                View rowView = inflater.inflate(2131624007, parent, false);

                this.item = (HashMap) items.get(position);
                prefs = context.getSharedPreferences(Config.BUNDLE_ID, 0);

                TextView title = rowView.findViewById(2131428663);
                TextView period = rowView.findViewById(2131428662);
                TextView info = rowView.findViewById(2131428657);

                // Unlike the other modes, the title here is not upper-cased.
                title.setText(item.get(titleKey));

                String secondKey = StringDecoder.StringDecryptor("ScKit-3324793ca7ad760fdac3cad37646220c", "ScKit-8f1ce219873bb572");
                // equals is called on the lookup result, so a missing entry for secondKey throws
                // NullPointerException.
                boolean secondEmpty = item.get(secondKey).equals("");
                String separator = StringDecoder.StringDecryptor("ScKit-55fb65beedf942a1207947d2bf40d262", "ScKit-8f1ce219873bb572");
                String firstKey = StringDecoder.StringDecryptor("ScKit-83fbc166559d670a5d6b1f70fdd3a16d", "ScKit-8f1ce219873bb572");
                // Times are formatted only when both values are non-empty; otherwise the raw
                // values are joined, so an empty first value gives just the separator followed by
                // the second value.
                if (!secondEmpty && !item.get(firstKey).equals("")) {
                    // StringUtils.matches chooses between Methods.formatTimePattern with a fixed
                    // format and Methods.formatTime for both ends of the period.
                    if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-d67f966ff7ac715f1be4dedf9db54cc9", "ScKit-8f1ce219873bb572"), StringDecoder.StringDecryptor("ScKit-66ff39f33c3bb6876cd46df53504ceec", "ScKit-8f1ce219873bb572"), StringDecoder.StringDecryptor("ScKit-8aa242469883bc9e35203e05ae1384a1", "ScKit-8f1ce219873bb572"))) {
                        String firstValue = item.get(firstKey);
                        String format = StringDecoder.StringDecryptor("ScKit-6c6ee6f34432137e00c58578f1ab7e60", "ScKit-8f1ce219873bb572");
                        period.setText(Methods.formatTimePattern(context, firstValue, format) + separator + Methods.formatTimePattern(context, item.get(secondKey), format));
                    } else {
                        period.setText(Methods.formatTime(item.get(firstKey)) + separator + Methods.formatTime(item.get(secondKey)));
                    }
                } else {
                    period.setText(item.get(firstKey) + separator + item.get(secondKey));
                }

                info.setText(item.get(StringDecoder.StringDecryptor("ScKit-ecae004c340e7702181dc88125749130", "ScKit-64e9a1148e1ab361")));
                // Marks the view selected, which a TextView needs before it will run a marquee.
                info.setSelected(true);
                return rowView;
            }
        }
    }
}
