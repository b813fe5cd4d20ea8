/*
 * Binds one grid cell per HashMap in items for a LiveTvFragment host, each cell having a square
 * thumbnail sized from LiveTvFragment.columnWidth, a caption and an indicator image. A boolean
 * preference decides whether the caption is a constant followed by the position or a value from
 * the map, and also decides how Glide sizes the thumbnail. Thumbnail URLs go through a three-step
 * replaceAll chain that ends by inserting a decrypted token from PrefsManager. The indicator is
 * shown only when parent.channelRepository.isFavorite, asked about the id at the same position in
 * parent.gridItems, returns a specific constant.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nathnetwork.fftv.encryption.Encrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

import data.ChannelDatabase;
import prefs.PrefsManager;
import app.strings.StringDecoder;

public final class ImageGridAdapter extends BaseAdapter {
    /**
     * getView reads channelRepository, adConfig and gridItems from this host.
     */
    public final LiveTvFragment parent;

    public HashMap currentItem = new HashMap<>();

    public final Context context;

    public final ArrayList items;

    public ImageGridAdapter(LiveTvFragment host, Context context, ArrayList arrayListOf) {
        super();
        this.parent = host;
        new ArrayList<>();
        this.context = context;
        this.items = arrayListOf;
    }

    @Override
    public final int getCount() {
        // The count follows items, but getView indexes parent.gridItems with the same position, so
        // gridItems must hold at least as many entries or getView throws
        // IndexOutOfBoundsException.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String item_imageurl;
        Context context;
        new ChannelDatabase(context = this.context);
        // convertView is never reused, so each call inflates a new cell.
        View widgetLayout = ((LayoutInflater) context.getSystemService(StringDecoder.StringDecryptor("ScKit-62917f0f6818f03b4bf64555b8beb83c", "ScKit-b47f40afbfe0ff52")))
                .inflate(2131624202, parent, false);

        // Get current item
        this.currentItem = (HashMap) this.items.get(position);

        // Get all views
        TextView item_text = (TextView) widgetLayout.findViewById(2131428633);
        ImageView item_imagethumb = (ImageView) widgetLayout.findViewById(2131427975);
        ImageView catchup_white_oval = (ImageView) widgetLayout.findViewById(2131427982);

        // The indicator starts hidden and is tagged with the item's id; the favourite check at the
        // end decides whether it becomes visible.
        catchup_white_oval.setVisibility(View.GONE);
        String idKey = StringDecoder.StringDecryptor("ScKit-ca0bfd64c41727231bc96a7a00dfe452", "ScKit-b47f40afbfe0ff52");
        catchup_white_oval.setTag(this.currentItem.get(idKey));

        String mode = LiveTvFragment.currentMode;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) item_imagethumb.getLayoutParams();
        // Setting width and height to the same columnWidth keeps every thumbnail square.
        layoutParams.height = layoutParams.width = LiveTvFragment.columnWidth;
        item_imagethumb.setLayoutParams(layoutParams);

        // When true, the caption is a constant plus the position, placeholder thumbnails load at 6
        // by 9 pixels and loaded images at 6 by 6, both centre-cropped. When false, the caption
        // comes from the map and images are fit-centred with no size override.
        boolean showNumbers = PrefsManager.getInstance()
                .getBoolean(StringDecoder.StringDecryptor("ScKit-e7ba9cd677c595fc30dbbf12c8066ad4", "ScKit-b47f40afbfe0ff52"), false);
        Integer placeholderId = 2131232660;
        String tokenPrefKey = StringDecoder.StringDecryptor("ScKit-17abb8d55fa58dfd864e759d5baf0e8a291ee34114b4e31a82935bbea5c44e72", "ScKit-b47f40afbfe0ff52");
        String tokenPlaceholder = StringDecoder.StringDecryptor("ScKit-e1c25f2eafc72bd52e53387ac3be4822", "ScKit-b47f40afbfe0ff52");
        String removedPart = StringDecoder.StringDecryptor("ScKit-8eedd8ba900aa1509d4bb22736d8b5de", "ScKit-b47f40afbfe0ff52");
        String replacement = StringDecoder.StringDecryptor("ScKit-14a8c330dad6905858201bf4aa576763", "ScKit-b47f40afbfe0ff52");
        String replacedPart = StringDecoder.StringDecryptor("ScKit-0d5da13bcedffe5764fd4933b8b24c36", "ScKit-5db916297ecdb4c7");
        String imageKey = StringDecoder.StringDecryptor("ScKit-1e594f854435e28376f6f655e5bf9cdf", "ScKit-5db916297ecdb4c7");

        // Set texts
        if (showNumbers) {
            // The position is zero-based, so the first cell shows the constant followed by 0.
            item_text.setText(StringDecoder.StringDecryptor("ScKit-4d83a819d9d5808f6b96ed515b0085de", "ScKit-5db916297ecdb4c7") + position);

            // An empty image value selects the placeholder drawable; a missing key throws
            // NullPointerException at equals.
            if (((String) this.currentItem.get(imageKey)).equals("")) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(placeholderId).centerCrop()).override(6, 9))
                        .into(item_imagethumb);
            } else {
                // The chain first substitutes replacedPart, then deletes removedPart, and inserts
                // the token last so the earlier regular expressions cannot change it.
                // quoteReplacement keeps any $ or backslash in the token literal.
                item_imageurl = ((String) this.currentItem.get(imageKey)).replaceAll(replacedPart, replacement).replaceAll(removedPart, "")
                        .replaceAll(tokenPlaceholder, Matcher.quoteReplacement(Encrypt.decrypt(PrefsManager.getInstance().getString(tokenPrefKey, ""))));
                try {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(item_imageurl).centerCrop()).override(6, 6)).placeholder(2131232660)).into(item_imagethumb);
                } catch (final Exception e) {
                    // Image load failures are ignored
                }
            }
        } else {
            // This caption key differs from the image and id keys, and its value is shown as it is
            // stored.
            item_text.setText((CharSequence) this.currentItem.get(StringDecoder.StringDecryptor("ScKit-5106bdc6a1dabf7b1de224a67e871c07", "ScKit-5db916297ecdb4c7")));

            if (((String) this.currentItem.get(imageKey)).equals("")) {
                ((RequestBuilder) Glide.with(context).load(placeholderId).fitCenter()).into(item_imagethumb);
            } else {
                item_imageurl = ((String) this.currentItem.get(imageKey)).replaceAll(replacedPart, replacement).replaceAll(removedPart, "")
                        .replaceAll(tokenPlaceholder, Matcher.quoteReplacement(Encrypt.decrypt(PrefsManager.getInstance().getString(tokenPrefKey, ""))));
                try {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(item_imageurl).fitCenter())
                            .placeholder(2131232660)).into(item_imagethumb);
                } catch (final Exception e) {
                    // Image load failures are ignored
                }
            }
        }

        LiveTvFragment liveTvFragment = this.parent;
        // The id comes from parent.gridItems rather than currentItem, and is checked together with
        // adConfig.name and a constant. Only an exact match with the constant string shows the
        // indicator; any other result hides it.
        if (liveTvFragment.channelRepository.isFavorite((String) ((HashMap) liveTvFragment.gridItems.get(position)).get(idKey),
                liveTvFragment.adConfig.name, StringDecoder.StringDecryptor("ScKit-8e3ac6715439cb2d7b4f298a9ae22834", "ScKit-5db916297ecdb4c7"))
                .equals(StringDecoder.StringDecryptor("ScKit-91725ce20af6b26fd3439df4b7294917", "ScKit-5db916297ecdb4c7"))) {
            catchup_white_oval.setVisibility(View.VISIBLE);
        } else {
            catchup_white_oval.setVisibility(View.GONE);
        }

        return widgetLayout;
    }
}
