/*
 * Builds list rows from an ArrayList of HashMap entries, one row per element, in one of two
 * layouts fixed at construction: viewType 0 when a MainFragment is the host, viewType 1 when a
 * UsersHistoryActivity is. getView stores the map at the requested position in currentItem and
 * fills the row's views from keys returned by StringDecoder. In the first layout it also loads an
 * image through Glide, after rewriting the image URL with a token read from PrefsManager and
 * passed through Encrypt.decrypt. In the second layout it labels each entry from
 * SharedPreferences, marks the entry whose name equals a stored preference value, and installs a
 * click dispatcher on UsersHistoryActivity.listView.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nathnetwork.fftv.UsersHistoryActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

import listeners.ItemClickDispatcher;
import prefs.PrefsManager;
import app.strings.StringDecoder;
import text.StringUtils;

public final class HistoryListAdapter extends BaseAdapter {
    /**
     * Chooses the branch in getView; only the constructors set it, to 0 or 1, and getView treats
     * any value other than 0 as the second layout.
     */
    public final int viewType;
    /**
     * getView casts this to MainFragment only in the first layout, so only the first constructor
     * may be paired with viewType 0.
     */
    public final Object host;
    /**
     * Overwritten on every getView call, so it holds only the map for the position bound most
     * recently.
     */
    public HashMap currentItem = new HashMap<>();
    /**
     * Scratch slot reused by getView: the first layout keeps the image URL here at each rewrite
     * step, and the second keeps the SharedPreferences instance that supplies labels.
     */
    public Object obj;
    public final Context context;
    /**
     * Each element must be a HashMap, because getView casts it and a different type throws
     * ClassCastException.
     */
    public final ArrayList items;

    public HistoryListAdapter(MainFragment mainFragment, Context context, ArrayList arrayList) {
        super();
        this.viewType = 0;
        this.host = mainFragment;
        // Starts as an empty string; the second constructor leaves it null until getView assigns
        // it.
        this.obj = "";
        this.context = context;
        this.items = arrayList;
    }

    public HistoryListAdapter(UsersHistoryActivity usersHistoryActivity, UsersHistoryActivity usersHistoryActivity2, ArrayList arrayList) {
        super();
        this.viewType = 1;
        this.host = usersHistoryActivity;
        // This second activity argument supplies the context used for inflation, preferences and
        // string resources.
        this.context = usersHistoryActivity2;
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        // Both branches return the list size, so the row count does not depend on viewType; an
        // empty list gives zero rows and getView is never called.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final Object getItem(int pos) {
        // Callers cannot get row data through the adapter and must read items directly.
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        // Every row reports the same id, 0.
        return 0L;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // nameKey is used by both layouts: the first shows its value upper-cased, and the second
        // compares it with a stored preference and scans it for markers.
        String nameKey = StringDecoder.StringDecryptor("ScKit-b229a370df038ea8c8f71c414a872ffd", "ScKit-f81ce464e5c59e54");
        // Passed to getSystemService to obtain the LayoutInflater; convertView is never reused, so
        // every call inflates a new row.
        String inflaterService = StringDecoder.StringDecryptor("ScKit-ba7523fd64b3b4484d86cb4fe3d9256e", "ScKit-f81ce464e5c59e54");
        switch (this.viewType) {
            case 0: {
                // attachToRoot is false so that the ListView attaches the returned view itself.
                View inflate = ((LayoutInflater) this.context.getSystemService(inflaterService)).inflate(2131624072, parent, false);
                this.currentItem = (HashMap) this.items.get(pos);
                TextView nameText = (TextView) inflate.findViewById(2131428632);
                TextView firstInfoText = (TextView) inflate.findViewById(2131428663);
                TextView secondInfoText = (TextView) inflate.findViewById(2131428662);
                TextView thirdInfoText = (TextView) inflate.findViewById(2131428657);
                ImageView imageView = (ImageView) inflate.findViewById(2131427977);
                // The value under nameKey must be a non-null String, or toUpperCase throws
                // NullPointerException.
                nameText.setText(((String) this.currentItem.get(nameKey)).toUpperCase());
                firstInfoText.setText((CharSequence) this.currentItem.get(StringDecoder.StringDecryptor("ScKit-a3451c167d77d6226abb4189d570eb49", "ScKit-05d94903cb8bc4c5")));
                secondInfoText.setText((CharSequence) this.currentItem.get(StringDecoder.StringDecryptor("ScKit-1c40be803a80917a4243407c47e452f0", "ScKit-05d94903cb8bc4c5")));
                thirdInfoText.setText((CharSequence) this.currentItem.get(StringDecoder.StringDecryptor("ScKit-e234a564050ab586fd24b281af03ac3a", "ScKit-05d94903cb8bc4c5")));
                String imageKey = StringDecoder.StringDecryptor("ScKit-d83ae52b17b65aa7cebb0ea10c5b718e", "ScKit-f45f167ea2ec1d10");
                // An empty string selects the placeholder drawable; a missing key throws
                // NullPointerException at equals.
                boolean noImage = ((String) this.currentItem.get(imageKey)).equals("");
                Object host = this.host;
                if (noImage) {
                    ((RequestBuilder) Glide.with(((MainFragment) host).getContext()).load(2131232660).centerCrop()).into(imageView);
                } else {
                    // Build the image URL by substituting its placeholders
                    String url = (String) this.currentItem.get(imageKey);
                    this.obj = url;
                    // The order is fixed: substitute, then remove, then insert the token. Because
                    // the token goes in last, the earlier patterns cannot alter it. replaceAll
                    // reads each pattern as a regular expression; the token is quoted so that $
                    // and backslash are taken literally.
                    String replaced = url.replaceAll(StringDecoder.StringDecryptor("ScKit-965f27e6755f703c95769cecd6c22546", "ScKit-f45f167ea2ec1d10"),
                            StringDecoder.StringDecryptor("ScKit-268e4dd1d89b7b4c655d7343dd4df988", "ScKit-f45f167ea2ec1d10"));
                    this.obj = replaced;
                    // The pattern is read as a regular expression, and every match is deleted.
                    String stripped = replaced.replaceAll(StringDecoder.StringDecryptor("ScKit-b633c24ab20f2d3cba1404d0832a248f", "ScKit-f45f167ea2ec1d10"), "");
                    this.obj = stripped;
                    // The stored preference is read with an empty default and passed through
                    // Encrypt.decrypt; each match of the token pattern below is then replaced with
                    // the result.
                    String token = Encrypt.decrypt(PrefsManager.getInstance()
                            .getString(StringDecoder.StringDecryptor("ScKit-b3cf61b5da58f870374f3b4da0c018d7953e5cca6758de684d345fb14bd2d52f", "ScKit-f45f167ea2ec1d10"), ""));
                    this.obj = stripped.replaceAll(StringDecoder.StringDecryptor("ScKit-621a643580d029027a862119f8fefcbd", "ScKit-f45f167ea2ec1d10"), Matcher.quoteReplacement(token));
                    // When this preference is false, which is also its default, the full image
                    // loads centre-cropped with the placeholder as its error image, inside a try
                    // that drops exceptions raised while starting the request. When it is true,
                    // the same URL loads at 6 by 6 pixels, fit-centred, with no error image and no
                    // try.
                    if (!PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-ef22838cc531a01ee05af2d13d3bd128", "ScKit-f45f167ea2ec1d10"), false)) {
                        try {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(((MainFragment) host).getContext())
                                    .load((String) this.obj).centerCrop()).error(2131232660)).into(imageView);
                        } catch (Exception e) {
                            // Image load failures are ignored
                        }
                    } else {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(((MainFragment) host).getContext())
                                .load((String) this.obj).override(6, 6)).fitCenter()).into(imageView);
                    }
                }
                return inflate;
            }
            default: {
                // Opens the preferences file named by Config.BUNDLE_ID in private mode (0) and
                // keeps it in obj as the label source for the marker branches below.
                this.obj = this.context.getSharedPreferences(Config.BUNDLE_ID, 0);
                View inflate2 = ((LayoutInflater) this.context.getSystemService(inflaterService)).inflate(2131624028, parent, false);
                this.currentItem = (HashMap) this.items.get(pos);
                TextView nameText = (TextView) inflate2.findViewById(2131428690);
                TextView detailText = (TextView) inflate2.findViewById(2131428746);
                // The entry matching the stored value is marked as the current one
                boolean isCurrent = PrefsManager.getInstance()
                        .getString(StringDecoder.StringDecryptor("ScKit-4f92225f5d04ef7da6b9733d98247173", "ScKit-f81ce464e5c59e54"),
                                StringDecoder.StringDecryptor("ScKit-a1beda0a0e416e4a63ae99dbe1930431", "ScKit-c4a5f1fcd9e2119b"))
                        .equals(this.currentItem.get(nameKey));
                String fifthLabelKey = StringDecoder.StringDecryptor("ScKit-c89cae103646d9a8edf75617e1ab9b1d", "ScKit-c4a5f1fcd9e2119b");
                String fifthMarker = StringDecoder.StringDecryptor("ScKit-b4c99d9344a3710ff5047cff287e7e34", "ScKit-c4a5f1fcd9e2119b");
                String fourthLabelKey = StringDecoder.StringDecryptor("ScKit-74b4585a90f4e776a948d99341bbc27d", "ScKit-c4a5f1fcd9e2119b");
                String fourthMarker = StringDecoder.StringDecryptor("ScKit-45a3b6df9dcdcb100ccac67fd5cbf77f", "ScKit-c4a5f1fcd9e2119b");
                String thirdLabelKey = StringDecoder.StringDecryptor("ScKit-482a0520ebdec21fe99116cd6114063e", "ScKit-c4a5f1fcd9e2119b");
                String thirdMarker = StringDecoder.StringDecryptor("ScKit-efa43056e3619476844af69754adb182", "ScKit-c4a5f1fcd9e2119b");
                String secondLabelKey = StringDecoder.StringDecryptor("ScKit-5d02198b6a80e36a389a9d7417c7ba65", "ScKit-c4a5f1fcd9e2119b");
                String secondMarker = StringDecoder.StringDecryptor("ScKit-f73bd115ad686d0648f863e6bf383c99", "ScKit-c4a5f1fcd9e2119b");
                String firstLabelKey = StringDecoder.StringDecryptor("ScKit-b8caec5561c9db5d438af94faea19abc", "ScKit-c4a5f1fcd9e2119b");
                String firstMarker = StringDecoder.StringDecryptor("ScKit-4211a02a58c97487d8f9489aefa844e8", "ScKit-c4a5f1fcd9e2119b");
                // For the current entry the label chosen below gets activeSuffix appended and the
                // text is recoloured; other rows run the same marker checks without a suffix.
                if (isCurrent) {
                    // Markers are tested in a fixed order, first to fifth, and the first one found
                    // in the name wins, so a name holding several markers gets the earliest one's
                    // label. getString defaults to null, and concatenation then renders an absent
                    // label as the text "null" followed by the suffix.
                    boolean contains = ((String) this.currentItem.get(nameKey)).contains(firstMarker);
                    String activeSuffix = StringDecoder.StringDecryptor("ScKit-7ca567289c5563ebfc5e7148248915a8", "ScKit-45b00e727e953723");
                    if (contains) {
                        nameText.setText(((SharedPreferences) this.obj).getString(firstLabelKey, null) + activeSuffix);
                    } else if (((String) this.currentItem.get(nameKey)).contains(secondMarker)) {
                        nameText.setText(((SharedPreferences) this.obj).getString(secondLabelKey, null) + activeSuffix);
                    } else if (((String) this.currentItem.get(nameKey)).contains(thirdMarker)) {
                        nameText.setText(((SharedPreferences) this.obj).getString(thirdLabelKey, null) + activeSuffix);
                    } else if (((String) this.currentItem.get(nameKey)).contains(fourthMarker)) {
                        nameText.setText(((SharedPreferences) this.obj).getString(fourthLabelKey, null) + activeSuffix);
                    } else if (((String) this.currentItem.get(nameKey)).contains(fifthMarker)) {
                        nameText.setText(((SharedPreferences) this.obj).getString(fifthLabelKey, null) + activeSuffix);
                    } else {
                        // No marker matched, so the raw name is shown with the suffix.
                        nameText.setText((String) this.currentItem.get(nameKey) + activeSuffix);
                    }
                    // Green
                    nameText.setTextColor(-16711936);
                } else if (((String) this.currentItem.get(nameKey)).contains(firstMarker)) {
                    nameText.setText(((SharedPreferences) this.obj).getString(firstLabelKey, null));
                } else if (((String) this.currentItem.get(nameKey)).contains(secondMarker)) {
                    nameText.setText(((SharedPreferences) this.obj).getString(secondLabelKey, null));
                } else if (((String) this.currentItem.get(nameKey)).contains(thirdMarker)) {
                    nameText.setText(((SharedPreferences) this.obj).getString(thirdLabelKey, null));
                } else if (((String) this.currentItem.get(nameKey)).contains(fourthMarker)) {
                    nameText.setText(((SharedPreferences) this.obj).getString(fourthLabelKey, null));
                } else if (((String) this.currentItem.get(nameKey)).contains(fifthMarker)) {
                    nameText.setText(((SharedPreferences) this.obj).getString(fifthLabelKey, null));
                } else {
                    // No marker matched, so the raw name is shown unchanged.
                    nameText.setText((CharSequence) this.currentItem.get(nameKey));
                }
                String detailKey = StringDecoder.StringDecryptor("ScKit-2e6fbcbc4751a9dddbb1fc6d490795b4", "ScKit-45b00e727e953723");
                // A detail value that is present and differs from a specific constant is decrypted
                // and shown. Otherwise StringUtils.matches on three constant strings decides
                // between a resource-based message and a fixed constant.
                if (this.currentItem.get(detailKey) != null
                        && !((String) this.currentItem.get(detailKey))
                        .equals(StringDecoder.StringDecryptor("ScKit-97507a20a5028f8fc2e9d3fec10008c4", "ScKit-45b00e727e953723"))) {
                    // The text is a string resource, then a constant separator, then the decrypted
                    // stored value.
                    detailText.setText(this.context.getString(2132018152)
                            + StringDecoder.StringDecryptor("ScKit-87429ccc33d57e2b1a47ccc2286772a1", "ScKit-45b00e727e953723")
                            + Encrypt.decrypt((String) this.currentItem.get(detailKey)));
                } else if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-9e24ed8ee533987e8025c21279b83839", "ScKit-05d94903cb8bc4c5"),
                        StringDecoder.StringDecryptor("ScKit-bdfeb672b73fb3ea201d1841637acf17", "ScKit-05d94903cb8bc4c5"),
                        StringDecoder.StringDecryptor("ScKit-b61a81a872eaddbc3ee427f5a63e9bf9", "ScKit-05d94903cb8bc4c5"))) {
                    detailText.setText(this.context.getString(2132018152)
                            + StringDecoder.StringDecryptor("ScKit-f0ca68338239e76543aee8ede9d25421", "ScKit-05d94903cb8bc4c5"));
                } else {
                    detailText.setText(StringDecoder.StringDecryptor("ScKit-b24f2f0b7bc0f3d47aa67c89658382123eaf665d781adaf4e45a09783b06c8d8", "ScKit-05d94903cb8bc4c5"));
                }
                // Runs on every row bind and replaces the listener on the static listView each
                // time; the dispatcher receives this adapter and the integer 22.
                UsersHistoryActivity.listView.setOnItemClickListener(new ItemClickDispatcher(this, 22));
                return inflate2;
            }
        }
    }
}
