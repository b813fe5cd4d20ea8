/*
 * Lays out a list of HashMap items for a RecyclerView in one of two ways, chosen by kind. With
 * kind 0, each item becomes a sized, focusable poster card whose image is loaded with Glide. With
 * any other kind, each item becomes a titled row holding a horizontal inner list. That inner
 * list's adapter is chosen from the row's type value and fed from the owner fragment's channels,
 * movies or series list. The movies case nests a kind-0 CategoryAdapter, so this one class serves
 * both the outer rows and the inner cards.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ClickListener;
import adapters.ChannelAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nathnetwork.fftv.util.ORPlayerLinearLayoutManager;
import app.strings.StringDecoder;
import prefs.PrefsManager;
import recycler.ItemHolderBase;
import recycler.ListHost;
import views.ViewInflater;

import java.util.ArrayList;
import java.util.HashMap;

public final class CategoryAdapter extends ListHost {

    /**
     * Holds the item map of the most recent bind. It is overwritten on every onBindViewHolder
     * call, so it tracks the last position bound, not any particular holder.
     */
    public HashMap current;
    /**
     * 0 selects poster cards and any other value selects rows. It is fixed for the adapter's life
     * and read by create, bind and count alike, so the holder type made in onCreateViewHolder
     * always matches the cast in onBindViewHolder.
     */
    public final int kind;
    public final MainFragment owner;
    public final ArrayList items;

    /**
     * Both branches store the same owner and list. The list is kept by reference, so items added
     * to it later are counted by getItemCount once the adapter is notified.
     */
    public CategoryAdapter(MainFragment owner, ArrayList items, int kind) {
        super();
        this.current = new HashMap();
        this.kind = kind;
        if (kind == 1) {
            this.owner = owner;
            this.items = items;
        }
        else {
            this.owner = owner;
            this.current = new HashMap();
            this.items = items;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {

            default:
                return this.items.size();
            case 0:
                return this.items.size();

        }

    }

    @Override
    public final void onBindViewHolder(ItemHolderBase holder, int position) {
        switch (kind) {
            case 0:
                {
                    // This cast holds because onCreateViewHolder builds an ItemHolderTen whenever
                    // kind is 0.
                    ItemHolderTen itemHolder = (ItemHolderTen) holder;
                    current = (HashMap) items.get(position);
                    // The boolean preference is read on every bind. When it is false, the
                    // placeholder resource shows while the image loads. When it is true, Glide's
                    // override asks for a 6 by 9 pixel decode instead. Both paths load the URL
                    // string stored under imageKey and center-crop it.
                    boolean imageSetting = PrefsManager.getInstance().getBoolean(StringDecoder.StringDecryptor("ScKit-1da75641f3f3de168dc4c6ddb9762109", "ScKit-8fef63e3778677b4"), false);
                    String imageKey = StringDecoder.StringDecryptor("ScKit-ef4823bbca22394ff75d9f5c7d807f20", "ScKit-8fef63e3778677b4");
                    if (!imageSetting) {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(owner.getContext())
                                .load((String) current.get(imageKey)).placeholder(2131232903)).centerCrop()).into(itemHolder.posterView);
                    } else {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(owner.getContext())
                                .load((String) current.get(imageKey)).override(6, 9)).centerCrop()).into(itemHolder.posterView);
                    }
                    // The badge is tagged with one of the item's values, so it can be found later
                    // with findViewWithTag. It starts hidden on every bind, including when a
                    // holder is recycled.
                    itemHolder.badgeView.setTag(current.get(StringDecoder.StringDecryptor("ScKit-ee0ac15ba6a4eb89fb6c5474c921ef78", "ScKit-41bde03854bcbea6")));
                    itemHolder.badgeView.setVisibility(View.GONE);
                    View cardView = itemHolder.cardView;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
                    // Every card takes the owner's cardWidth and cardHeight, so all cards in a row
                    // share one size. The cast requires the card's parent to be a FrameLayout.
                    layoutParams.height = owner.cardHeight;
                    layoutParams.width = owner.cardWidth;
                    cardView.setLayoutParams(layoutParams);
                    cardView.setBackgroundResource(2131232756);
                    cardView.setFocusable(true);
                    // The position is stored as text, for example position 3 becomes the tag "3".
                    // Being focusable lets remote or keyboard focus land on the card.
                    cardView.setTag(String.valueOf(position));
                    TextView titleView = itemHolder.titleView;
                    // The title stays hidden, but its text is still filled from the item.
                    titleView.setVisibility(View.GONE);
                    titleView.setText((CharSequence) current.get(StringDecoder.StringDecryptor("ScKit-0570061b71bcf5f18339503e924553d4", "ScKit-41bde03854bcbea6")));
                    // Fresh focus and click listeners are attached on each bind, replacing those
                    // left over from the holder's previous position.
                    cardView.setOnFocusChangeListener(new FocusChangeListener(10, this, itemHolder));
                    cardView.setOnClickListener(new ClickListener(this, 24));
                    return;
                }

            default:
                {
                    RowViewHolder rowHolder = (RowViewHolder) holder;
                    // The row's title and type values must be present strings; a missing one would
                    // throw when it is cast or uppercased.
                    HashMap map = current = (HashMap) items.get(position);
                    TextView titleView = rowHolder.titleView;
                    String titleKey = StringDecoder.StringDecryptor("ScKit-748f8aa1d7b61f8193fb754b7e5586a3", "ScKit-8fef63e3778677b4");
                    titleView.setText(((String) map.get(titleKey)).toUpperCase());
                    String title = ((String) current.get(titleKey)).toUpperCase();
                    Log.d(StringDecoder.StringDecryptor("ScKit-75344ee0f05d0f25e0ca5d3311e2c581", "ScKit-8fef63e3778677b4"), title);
                    HashMap row = current;
                    String typeKey = StringDecoder.StringDecryptor("ScKit-1cdd462a723a2270fd78b431c115d453", "ScKit-8fef63e3778677b4");
                    // The type value is compared against three constants, and the match picks both
                    // the inner adapter and its RowItemDecoration index, 0, 1 or 2.
                    boolean equals = ((String) row.get(typeKey))
                            .equals(StringDecoder.StringDecryptor("ScKit-743bd774fae048e80ed7aaff324fd9e3", "ScKit-8fef63e3778677b4"));
                    RecyclerView rowList = rowHolder.rowList;
                    if (equals) {
                        ArrayList list = owner.channels;
                        // The inner adapter is replaced on every bind because a recycled row may
                        // have shown a different type before.
                        rowList.setAdapter(new PosterAdapter(owner, list));
                        while (rowList.getItemDecorationCount() > 0) rowList.removeItemDecorationAt(0);
                        // The loop above first removes every decoration, so a row bound many times
                        // still carries exactly one spacing decoration rather than one per bind.
                        rowList.addItemDecoration(new RowItemDecoration(0));
                    } else if (((String) current.get(typeKey))
                            .equals(StringDecoder.StringDecryptor("ScKit-dbac3e17901f76a10012f88621467997", "ScKit-8fef63e3778677b4"))) {
                        ArrayList list = owner.movies;
                        // The inner list for this type is another CategoryAdapter in kind 0, which
                        // draws poster cards.
                        rowList.setAdapter(new CategoryAdapter(owner, list, 0));
                        while (rowList.getItemDecorationCount() > 0) rowList.removeItemDecorationAt(0);
                        rowList.addItemDecoration(new RowItemDecoration(1));
                    } else if (((String) current.get(typeKey))
                            .equals(StringDecoder.StringDecryptor("ScKit-e46f961024e3ea3e2152f6cd82a81fbb", "ScKit-8fef63e3778677b4"))) {
                        ArrayList list = owner.series;
                        rowList.setAdapter(new ChannelAdapter(owner, list));
                        while (rowList.getItemDecorationCount() > 0) rowList.removeItemDecorationAt(0);
                        rowList.addItemDecoration(new RowItemDecoration(2));
                    }
                    return;
                }
        }


    }


    @Override
    public final ItemHolderBase onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 inflates the card layout and caches its four child views in the
                    // holder, so binding needs no findViewById lookups.
                    View itemView = ViewInflater.inflate(parent, 2131624210, parent, false);
                    ItemHolderTen itemHolder = new ItemHolderTen(itemView);
                    itemHolder.titleView = (TextView) itemView.findViewById(2131428689);
                    itemHolder.posterView = (ImageView) itemView.findViewById(2131427997);
                    itemHolder.badgeView = (ImageView) itemView.findViewById(2131427982);
                    itemHolder.cardView = (CardView) itemView.findViewById(2131427661);
                    return itemHolder;
                }
            default:
                {
                    View itemView = ViewInflater.inflate(parent, 2131624209, parent, false);
                    RowViewHolder rowHolder = new RowViewHolder(itemView);
                    rowHolder.titleView = (TextView) itemView.findViewById(2131428620);
                    RecyclerView rowList = rowHolder.rowList = (RecyclerView) itemView.findViewById(2131428388);
                    // Each row gets its own layout manager, because a RecyclerView cannot share
                    // one. It is set once here, while the inner adapter is swapped at bind time.
                    rowList.setLayoutManager(new ORPlayerLinearLayoutManager(0));
                    return rowHolder;
                }
        }

    }
}
