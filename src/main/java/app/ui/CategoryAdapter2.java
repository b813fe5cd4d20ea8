/*
 * Adapts a list of HashMap rows to a RecyclerView in one of four modes fixed at construction. Mode
 * 0 binds category header rows: each header shows an upper-cased title and gives its nested
 * horizontal list a new adapter. Which adapter and which source list the header gets depends on
 * the row's type string. Modes 1 to 3 bind poster cards that are sized from the fragment's card
 * dimensions and load their image with Glide. The fragment is shared with every nested adapter,
 * and some header branches clear and refill the fragment's own lists while binding.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.util.ORPlayerLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import model.ChannelItem;
import model.ChannelItem2;
import prefs.PrefsManager;
import app.strings.StringDecoder;
import views.ViewInflater;

/**
 * The viewType field, not the itemType argument RecyclerView passes, decides which holder is
 * created and bound. Every row in one adapter instance therefore has the same layout and holder
 * class.
 */
public final class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the Glide context, the card width and height, and the lists that header rows hand
     * to nested adapters.
     */
    public final HomeFragment fragment;
    /**
     * Each element is cast to HashMap on bind, so the list must hold only HashMap rows. Indexes
     * follow RecyclerView positions directly.
     */
    public final ArrayList items;
    /**
     * Overwritten on every bind with the map at the position being bound. It starts as an empty
     * map, so it is never null before the first bind.
     */
    public HashMap currentItem;
    // 0 builds header rows that hold a nested list, 1 to 3 bind poster cards
    public final int viewType;

    /**
     * Every mode branch stores the same fragment and list and gives currentItem an empty map. An
     * unknown mode ends up in the default branch, and the adapter then behaves as mode 0 when
     * binding and creating holders.
     */
    public CategoryAdapter2(HomeFragment browseFragment, ArrayList list, int mode) {
        this.viewType = mode;
        this.currentItem = new HashMap();
        // Mode 1 keeps the empty map created just above, and the other branches replace it with
        // another empty one, so all modes start in the same state.
        switch (mode) {
            case 1:
                this.fragment = browseFragment;
                this.items = list;
                break;
            case 2:
                this.fragment = browseFragment;
                this.currentItem = new HashMap();
                this.items = list;
                break;
            case 3:
                this.fragment = browseFragment;
                this.currentItem = new HashMap();
                this.items = list;
                break;
            default:
                this.fragment = browseFragment;
                this.currentItem = new HashMap();
                this.items = list;
                break;
        }
    }

    /**
     * Decodes its map keys on each call and then dispatches on viewType. Modes 1, 2 and 3 fill
     * poster holders, and mode 0 (placed after default but still reachable by its label) fills
     * header holders. The holder must be the class that onCreateViewHolder built for the same
     * mode, or the cast throws ClassCastException.
     */
    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The decoded key names a boolean preference that picks how poster images are loaded. The
        // other decoded values are the map keys for the title, the view tag and the image URL.
        String prefKey = StringDecoder.StringDecryptor("ScKit-40e104a9d816561eab2ebd924860ccbc", "ScKit-8ec4bc52f373e40b");
        String titleKeyCipher = "ScKit-edf96d94b9c204c3e495ff538cce23ad";
        String titleKeySecret = "ScKit-9b91e7a9cb49a7f5";
        String titleKey = StringDecoder.StringDecryptor(titleKeyCipher, titleKeySecret);
        String tagKeyCipher = "ScKit-6cb5833b6068aee831072e4e9900d895";
        String tagKeySecret = "ScKit-5e204ac91d7d6b5e";
        String tagKey = StringDecoder.StringDecryptor(tagKeyCipher, tagKeySecret);
        HomeFragment browseFragment = this.fragment;
        String imageKey = StringDecoder.StringDecryptor("ScKit-4ae50ed28053bff6c98bc71bc4cb4944", "ScKit-434e498b4c51d2af");
        // A plain switch, not an if chain, so the default branch covers mode 3 and any other value
        // except 0, 1 and 2.
        switch (this.viewType) {
            case 1:
                ItemHolderFour posterViewHolder = (ItemHolderFour) holder;
                // The row map at this position becomes currentItem before any field is read, so
                // all reads below use the row being bound.
                this.currentItem = (HashMap) this.items.get(position);
                // getBoolean returns false when the preference is absent. The first branch, with a
                // placeholder drawable, is therefore the default.
                if (!PrefsManager.getInstance().getBoolean(prefKey, false)) {
                    com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(imageKey)).placeholder(2131232903).centerCrop().into(posterViewHolder.posterImage);
                } else {
                    // When the preference is true, Glide loads into an overridden 6 by 9 pixel
                    // target with no placeholder. The view still centre-crops the result.
                    com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(imageKey)).override(6, 9).centerCrop().into(posterViewHolder.posterImage);
                }
                // The badge image carries the row's tag value but is always hidden here. Code that
                // reads the tag later still finds it on the view.
                posterViewHolder.overlayImage.setTag(this.currentItem.get(tagKey));
                posterViewHolder.overlayImage.setVisibility(View.GONE);
                CardView cardView = posterViewHolder.card;
                // The cast needs the card's parent in the inflated layout to be a FrameLayout, or
                // it throws ClassCastException. The fragment's cardWidth and cardHeight then set
                // each card's size.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
                layoutParams.height = browseFragment.cardHeight;
                layoutParams.width = browseFragment.cardWidth;
                cardView.setLayoutParams(layoutParams);
                // The title is hidden but its text is still set from the row map. A missing title
                // key gives null text rather than an exception.
                posterViewHolder.titleText.setVisibility(View.GONE);
                posterViewHolder.titleText.setText((CharSequence) this.currentItem.get(titleKey));
                cardView.setBackgroundResource(2131232756);
                cardView.setFocusable(true);
                // Stores the adapter position as a string, for example position 3 becomes "3", so
                // the card itself records which row it shows.
                cardView.setTag(String.valueOf(position));
                // Each mode passes its own selector number to the shared listener classes: 4 and
                // 15 for mode 1, 5 and 16 for mode 2, 6 and 17 for mode 3. Only mode 1 also sets a
                // long-click listener.
                cardView.setOnFocusChangeListener(new FocusChangeListener(4, this, posterViewHolder));
                cardView.setOnClickListener(new listeners.ClickListener(this, 15));
                cardView.setOnLongClickListener(new ItemLongClickListener2(this, 1));
                return;
            case 2:
                // Mode 2 binds the same way as mode 1 except that it uses ItemHolderFive and the 5
                // and 16 selectors. The card fields are set before the title here, but no step
                // depends on the other.
                ItemHolderFive posterViewHolderSmall = (ItemHolderFive) holder;
                this.currentItem = (HashMap) this.items.get(position);
                if (!PrefsManager.getInstance().getBoolean(prefKey, false)) {
                    com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(imageKey)).placeholder(2131232903).centerCrop().into(posterViewHolderSmall.posterImage);
                } else {
                    com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(imageKey)).override(6, 9).centerCrop().into(posterViewHolderSmall.posterImage);
                }
                posterViewHolderSmall.overlayImage.setTag(this.currentItem.get(tagKey));
                posterViewHolderSmall.overlayImage.setVisibility(View.GONE);
                CardView smallCard = posterViewHolderSmall.card;
                FrameLayout.LayoutParams smallParams = (FrameLayout.LayoutParams) smallCard.getLayoutParams();
                smallParams.height = browseFragment.cardHeight;
                smallParams.width = browseFragment.cardWidth;
                smallCard.setLayoutParams(smallParams);
                smallCard.setBackgroundResource(2131232756);
                smallCard.setFocusable(true);
                smallCard.setTag(String.valueOf(position));
                posterViewHolderSmall.titleText.setVisibility(View.GONE);
                posterViewHolderSmall.titleText.setText((CharSequence) this.currentItem.get(titleKey));
                smallCard.setOnFocusChangeListener(new FocusChangeListener(5, this, posterViewHolderSmall));
                smallCard.setOnClickListener(new listeners.ClickListener(this, 16));
                return;
            default:
                // Holders from the default branch of onCreateViewHolder are ItemHolderSix, which
                // matches this cast for mode 3.
                ItemHolderSix posterViewHolderCompact = (ItemHolderSix) holder;
                this.currentItem = (HashMap) this.items.get(position);
                if (!PrefsManager.getInstance().getBoolean(prefKey, false)) {
                    com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(imageKey)).placeholder(2131232903).centerCrop().into(posterViewHolderCompact.posterImage);
                } else {
                    com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(imageKey)).override(6, 9).centerCrop().into(posterViewHolderCompact.posterImage);
                }
                posterViewHolderCompact.overlayImage.setTag(this.currentItem.get(tagKey));
                posterViewHolderCompact.overlayImage.setVisibility(View.GONE);
                CardView compactCard = posterViewHolderCompact.card;
                FrameLayout.LayoutParams compactParams = (FrameLayout.LayoutParams) compactCard.getLayoutParams();
                compactParams.height = browseFragment.cardHeight;
                compactParams.width = browseFragment.cardWidth;
                compactCard.setLayoutParams(compactParams);
                compactCard.setBackgroundResource(2131232756);
                compactCard.setFocusable(true);
                compactCard.setTag(String.valueOf(position));
                posterViewHolderCompact.titleText.setVisibility(View.GONE);
                posterViewHolderCompact.titleText.setText((CharSequence) this.currentItem.get(titleKey));
                compactCard.setOnFocusChangeListener(new FocusChangeListener(6, this, posterViewHolderCompact));
                compactCard.setOnClickListener(new listeners.ClickListener(this, 17));
                return;
            // Header rows carry a title and a type string. The type picks the nested adapter, and
            // the first matching comparison wins.
            case 0:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                HashMap rowItem = (HashMap) this.items.get(position);
                this.currentItem = rowItem;
                // Every row map must hold a String under this decoded key, because toUpperCase on
                // a missing entry throws NullPointerException.
                headerViewHolder.titleText.setText(((String) rowItem.get(StringDecoder.StringDecryptor("ScKit-3c73f70957630d40193f80c1aefeb7b6", "ScKit-434e498b4c51d2af"))).toUpperCase());
                String typeKeyCipher = "ScEkd-8hc9zp86a758d703i15tp77s481xt2c4";
                String typeKeySecret = "ScKit-e9dbf0ec297de29e";
                // The type lookup also needs a non-null String, since equals is called on the
                // looked-up value. This first match reuses the fragment's filteredItems list
                // directly in a PosterAdapter.
                if (((String) this.currentItem.get(StringDecoder.StringDecryptor(typeKeyCipher, typeKeySecret))).equals(StringDecoder.StringDecryptor("ScMsd-73q725m554kck9006tl5deul575fiye6", typeKeySecret))) {
                    headerViewHolder.rowList.setAdapter(new PosterAdapter(this.fragment, browseFragment.filteredItems));
                    // Each branch installs a different RowItemDecoration index (0 to 6) through
                    // setRowDecoration. A recycled header therefore shows only the spacing for its
                    // current type.
                    setRowDecoration(headerViewHolder.rowList, new RowItemDecoration(0));
                    return;
                } else if (((String) this.currentItem.get(StringDecoder.StringDecryptor(typeKeyCipher, typeKeySecret))).equals(StringDecoder.StringDecryptor("ScKit-693de15e332353151ace05483bcfaf40", typeKeySecret))) {
                    // mainItems is the fragment's own list, cleared and refilled on every bind of
                    // this header. The nested adapter receives that same list object, not a copy.
                    ArrayList channelMaps = browseFragment.mainItems;
                    channelMaps.clear();
                    // Turns each ChannelItem2 into a HashMap keyed by decoded strings, so the
                    // nested CategoryAdapter2 can read it like any other row. An empty
                    // channelItems2 leaves the nested list empty.
                    for (int index = 0; index < browseFragment.channelItems2.size(); index++) {
                        HashMap channelMap = new HashMap();
                        String idKeyCipher = "ScKit-ca88a95b9f6a24db94617705e07f8dc6";
                        String idKeySecret = "ScKit-e9dbf0ec297de29e";
                        channelMap.put(StringDecoder.StringDecryptor(idKeyCipher, idKeySecret), ((ChannelItem2) browseFragment.channelItems2.get(index)).id);
                        // The title entry uses the same key that the poster bind reads through
                        // titleKey. The tag and image entries likewise match tagKey and imageKey.
                        channelMap.put(StringDecoder.StringDecryptor(titleKeyCipher, titleKeySecret), ((ChannelItem2) browseFragment.channelItems2.get(index)).name);
                        channelMap.put(StringDecoder.StringDecryptor("ScKit-696b7beb3c309386c916deb50e47eff1", "ScKit-1877d7ae68a28984"), ((ChannelItem2) browseFragment.channelItems2.get(index)).subtitle);
                        channelMap.put(StringDecoder.StringDecryptor(tagKeyCipher, tagKeySecret), ((ChannelItem2) browseFragment.channelItems2.get(index)).tag);
                        channelMap.put(StringDecoder.StringDecryptor("ScKit-4ae50ed28053bff6c98bc71bc4cb4944", "ScKit-434e498b4c51d2af"), ((ChannelItem2) browseFragment.channelItems2.get(index)).imageUrl);
                        channelMap.put(StringDecoder.StringDecryptor("ScKit-9118d92816980dfcd09c55037a92481d", idKeySecret), ((ChannelItem2) browseFragment.channelItems2.get(index)).groupId);
                        channelMap.put(StringDecoder.StringDecryptor("ScEic-8705w6a7s51h3t7iw73b199z97g491xs", idKeySecret), ((ChannelItem2) browseFragment.channelItems2.get(index)).order);
                        channelMap.put(StringDecoder.StringDecryptor("ScKit-cce2f9fd64d5d4bee57bd62f66638ac0", "ScKit-1877d7ae68a28984"), ((ChannelItem2) browseFragment.channelItems2.get(index)).added);
                        channelMap.put(StringDecoder.StringDecryptor("ScEkd-8hc9zp86a758d703i15tp77s481xt2c4", typeKeySecret), ((ChannelItem2) browseFragment.channelItems2.get(index)).type);
                        channelMap.put(StringDecoder.StringDecryptor("ScKit-bdd0b9b6747250a1509929760c000c195f1cb6dcaca00d3e1641f63be2635db3", "ScKit-1877d7ae68a28984"), ((ChannelItem2) browseFragment.channelItems2.get(index)).details);
                        channelMap.put(StringDecoder.StringDecryptor("ScKit-be74e7ce6af737df6ed195286e3db29e", "ScKit-1877d7ae68a28984"), ((ChannelItem2) browseFragment.channelItems2.get(index)).extra);
                        channelMap.put(StringDecoder.StringDecryptor("ScKit-6855013a81817d26e0a414e95e1306d8", "ScKit-1877d7ae68a28984"), ((ChannelItem2) browseFragment.channelItems2.get(index)).link);
                        channelMaps.add(channelMap);
                    }
                    // Nests another CategoryAdapter2 in mode 2, so these cards use ItemHolderFive
                    // and the 5 and 16 listener selectors.
                    headerViewHolder.rowList.setAdapter(new CategoryAdapter2(this.fragment, channelMaps, 2));
                    setRowDecoration(headerViewHolder.rowList, new RowItemDecoration(1));
                    return;
                } else {
                    String channelKeySecret = "ScKit-c6fb187a7dfe9607";
                    // Each decoded comparison value is paired with its own secret. Only the type
                    // key lookup is shared across every branch.
                    if (((String) this.currentItem.get(StringDecoder.StringDecryptor(typeKeyCipher, typeKeySecret))).equals(StringDecoder.StringDecryptor("ScKit-0234458e79886bf337cd17084d3745ae", "ScKit-c6fb187a7dfe9607"))) {
                        // recentItems is rebuilt from channelItems the same way mainItems is
                        // rebuilt above, but with the wider ChannelItem field set. It is then
                        // handed to a CategoryAdapter3 in mode 1.
                        ArrayList channelMaps = browseFragment.recentItems;
                        channelMaps.clear();
                        for (int index = 0; index < browseFragment.channelItems.size(); index++) {
                            HashMap channelMap = new HashMap();
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-ca88a95b9f6a24db94617705e07f8dc6", "ScKit-e9dbf0ec297de29e"), ((ChannelItem) browseFragment.channelItems.get(index)).id);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-edf96d94b9c204c3e495ff538cce23ad", "ScKit-9b91e7a9cb49a7f5"), ((ChannelItem) browseFragment.channelItems.get(index)).name);
                            channelMap.put(StringDecoder.StringDecryptor("ScSwq-28606412r24r5635dz22i4921p6cet42", channelKeySecret), ((ChannelItem) browseFragment.channelItems.get(index)).subtitle);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-704a3139820d704ac981914178217b83", channelKeySecret), ((ChannelItem) browseFragment.channelItems.get(index)).description);
                            channelMap.put(StringDecoder.StringDecryptor("ScPgd-9bc1j2lh9a471x9xv8lu5ll0w42zi336", channelKeySecret), ((ChannelItem) browseFragment.channelItems.get(index)).credits);
                            channelMap.put(StringDecoder.StringDecryptor("ScTys-1eu1km8s6r9f3986lko963i0p9472j99", channelKeySecret), ((ChannelItem) browseFragment.channelItems.get(index)).creator);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-1ecb5d658722511786bb3887ce9d536f", "ScKit-4ca88b729570d8b3"), ((ChannelItem) browseFragment.channelItems.get(index)).genre);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-94bb127ad841859fd5e7abfa7bc8634d", "ScKit-4ca88b729570d8b3"), ((ChannelItem) browseFragment.channelItems.get(index)).releaseDate);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-05a8832fb70c2be554b5b59f0202bdc8", "ScKit-4ca88b729570d8b3"), ((ChannelItem) browseFragment.channelItems.get(index)).rating);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-aa5f7aacac65a6135348bfc9e1e2698a", "ScKit-4ca88b729570d8b3"), ((ChannelItem) browseFragment.channelItems.get(index)).duration);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-9118d92816980dfcd09c55037a92481d", "ScKit-e9dbf0ec297de29e"), ((ChannelItem) browseFragment.channelItems.get(index)).groupId);
                            channelMap.put(StringDecoder.StringDecryptor("ScEic-8705w6a7s51h3t7iw73b199z97g491xs", "ScKit-e9dbf0ec297de29e"), ((ChannelItem) browseFragment.channelItems.get(index)).order);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-caba65c49f6dda0294b2e63a5193457a", "ScKit-4ca88b729570d8b3"), ((ChannelItem) browseFragment.channelItems.get(index)).backdropUrl);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-1630d3f7e8ea6f1fecdccd59df49cc7d", "ScKit-4ca88b729570d8b3"), ((ChannelItem) browseFragment.channelItems.get(index)).trailerUrl);
                            channelMap.put(StringDecoder.StringDecryptor("ScKit-eb1cdc1603c4e25b405e9fc2029f9c290f1ea0b8e508c1512de0021c57c80ae0", "ScKit-44a2342d91d84366"), ((ChannelItem) browseFragment.channelItems.get(index)).details);
                            channelMap.put(StringDecoder.StringDecryptor("ScEkd-8hc9zp86a758d703i15tp77s481xt2c4", "ScKit-e9dbf0ec297de29e"), ((ChannelItem) browseFragment.channelItems.get(index)).type);
                            channelMaps.add(channelMap);
                        }
                        headerViewHolder.rowList.setAdapter(new CategoryAdapter3(this.fragment, channelMaps, 1));
                        setRowDecoration(headerViewHolder.rowList, new RowItemDecoration(2));
                        return;
                    } else {
                        String sectionKeySecret = "ScKit-44a2342d91d84366";
                        // The remaining branches pass the fragment's lists straight through
                        // without building new maps. Those lists must already hold rows in the
                        // shape their nested adapter expects.
                        if (((String) this.currentItem.get(StringDecoder.StringDecryptor(typeKeyCipher, typeKeySecret))).equals(StringDecoder.StringDecryptor("ScBxe-66pt7179590e2x3a8591ay79ocw50133", sectionKeySecret))) {
                            // Search rows use a mode 3 CategoryAdapter2, so they get ItemHolderSix
                            // cards with the 6 and 17 listener selectors.
                            headerViewHolder.rowList.setAdapter(new CategoryAdapter2(this.fragment, browseFragment.searchItems, 3));
                            setRowDecoration(headerViewHolder.rowList, new RowItemDecoration(3));
                            return;
                        } else if (((String) this.currentItem.get(StringDecoder.StringDecryptor(typeKeyCipher, typeKeySecret))).equals(StringDecoder.StringDecryptor("ScBug-e8671k3h576607t092ep99n96df21690", sectionKeySecret))) {
                            // Favourites go to a CategoryAdapter3 in mode 2, while history below
                            // uses mode 0 of the same class.
                            headerViewHolder.rowList.setAdapter(new CategoryAdapter3(this.fragment, browseFragment.favoriteItems, 2));
                            setRowDecoration(headerViewHolder.rowList, new RowItemDecoration(4));
                            return;
                        } else if (((String) this.currentItem.get(StringDecoder.StringDecryptor(typeKeyCipher, typeKeySecret))).equals(StringDecoder.StringDecryptor("ScOit-6k56k71m7wq0v6351569971h9j40qgyh", "ScKit-88ad140b58fcc36a"))) {
                            // The continueItems list is shown with mode 1 cards, the only mode
                            // here that attaches a long-click listener.
                            headerViewHolder.rowList.setAdapter(new CategoryAdapter2(this.fragment, browseFragment.continueItems, 1));
                            setRowDecoration(headerViewHolder.rowList, new RowItemDecoration(5));
                            return;
                        } else if (((String) this.currentItem.get(StringDecoder.StringDecryptor(typeKeyCipher, typeKeySecret))).equals(StringDecoder.StringDecryptor("ScGeq-9wi690285h464j7f97a2ej8n25z2fmmt", "ScKit-88ad140b58fcc36a"))) {
                            headerViewHolder.rowList.setAdapter(new CategoryAdapter3(this.fragment, browseFragment.historyItems, 0));
                            setRowDecoration(headerViewHolder.rowList, new RowItemDecoration(6));
                            return;
                        } else {
                            // An unmatched type sets no adapter or decoration. A recycled header
                            // view keeps whatever nested adapter and decoration it had before.
                            return;
                        }
                    }
                }
        }
    }

    /**
     * Removes decorations from index 0 until none remain and then adds the new one. This stops a
     * reused header list from stacking spacing from earlier binds.
     */
    private static void setRowDecoration(RecyclerView rowList, RecyclerView.ItemDecoration decoration) {
        while (rowList.getItemDecorationCount() > 0) {
            rowList.removeItemDecorationAt(0);
        }
        rowList.addItemDecoration(decoration);
    }

    /**
     * Every mode returns the size of the list passed to the constructor. An empty list gives zero
     * rows, and onBindViewHolder is then never called.
     */
    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.viewType) {
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Chooses the layout and holder from the adapter's viewType field and ignores itemType. It
     * also looks up each child view once here, so bind only reads holder fields.
     */
    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int itemType) {
        switch (this.viewType) {
            case 1:
                // Modes 1, 2 and 3 inflate the same card layout and look up the same four views.
                // They differ only in the holder class, which must match the cast in
                // onBindViewHolder.
                View posterView = ViewInflater.inflate(recyclerView, 2131624210, recyclerView, false);
                ItemHolderFour posterViewHolder = new ItemHolderFour(posterView);
                posterViewHolder.titleText = (TextView) posterView.findViewById(R.id.title_text);
                posterViewHolder.posterImage = (ImageView) posterView.findViewById(R.id.poster_image);
                posterViewHolder.overlayImage = (ImageView) posterView.findViewById(R.id.card_badge);
                posterViewHolder.card = (CardView) posterView.findViewById(R.id.card);
                posterViewHolder.titleText = (TextView) posterView.findViewById(R.id.title_text);
                return posterViewHolder;
            case 2:
                View smallView = ViewInflater.inflate(recyclerView, 2131624210, recyclerView, false);
                ItemHolderFive posterViewHolderSmall = new ItemHolderFive(smallView);
                posterViewHolderSmall.titleText = (TextView) smallView.findViewById(R.id.title_text);
                posterViewHolderSmall.posterImage = (ImageView) smallView.findViewById(R.id.poster_image);
                posterViewHolderSmall.overlayImage = (ImageView) smallView.findViewById(R.id.card_badge);
                posterViewHolderSmall.card = (CardView) smallView.findViewById(R.id.card);
                return posterViewHolderSmall;
            default:
                View compactView = ViewInflater.inflate(recyclerView, 2131624210, recyclerView, false);
                ItemHolderSix posterViewHolderCompact = new ItemHolderSix(compactView);
                posterViewHolderCompact.titleText = (TextView) compactView.findViewById(R.id.title_text);
                posterViewHolderCompact.posterImage = (ImageView) compactView.findViewById(R.id.poster_image);
                posterViewHolderCompact.overlayImage = (ImageView) compactView.findViewById(R.id.card_badge);
                posterViewHolderCompact.card = (CardView) compactView.findViewById(R.id.card);
                return posterViewHolderCompact;
            // Header rows inflate a separate layout that holds a name label and a nested
            // RecyclerView.
            case 0:
                View headerView = ViewInflater.inflate(recyclerView, 2131624209, recyclerView, false);
                HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                headerViewHolder.titleText = (TextView) headerView.findViewById(R.id.category_row_name);
                headerViewHolder.rowList = (RecyclerView) headerView.findViewById(R.id.row_recycler_view);
                // The layout manager is attached once, when the holder is created. Binding only
                // swaps the nested adapter and decoration, so a recycled header keeps this
                // manager.
                headerViewHolder.rowList.setLayoutManager(new ORPlayerLinearLayoutManager(0));
                return headerViewHolder;
        }
    }
}
