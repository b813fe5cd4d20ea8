/*
 * Binds a list of HashMap rows to square poster cards for a HomeFragment (mode 0) or a
 * MainFragment (mode 1), chosen by which constructor is used. onCreateViewHolder inflates one
 * layout and caches four child views in a holder. onBindViewHolder rewrites each row's image URL
 * with three regex replacements, one of which inserts a preference value passed through
 * Encrypt.decrypt. It then loads the image with Glide and sets the card's tag, size, focus
 * listener and click listener. itemData and imageUrl are overwritten on every bind, so afterwards
 * they describe the last position bound.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nathnetwork.fftv.encryption.Encrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

import listeners.ClickListener;
import prefs.PrefsManager;
import app.strings.StringDecoder;
import views.ViewInflater;

public final class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored by reference, not copied. Changes made outside need a
     * RecyclerView notify call before the view reflects them.
     */
    public final ArrayList items;
    /**
     * Scratch row for the current bind. It is replaced before every read, so its initial empty map
     * is never used for binding.
     */
    public HashMap itemData;
    public final androidx.fragment.app.Fragment fragment;
    /**
     * Scratch URL for the current bind. Between binds it keeps the last row's rewritten URL.
     */
    public String imageUrl;
    /**
     * 0 selects HomeFragment behaviour. Every switch sends any other value down the MainFragment
     * branch.
     */
    public final int mode;
    /**
     * A 300 ms cross-fade used by the placeholder loads and the full-size loads, but not by the 6
     * by 6 load.
     */
    public final com.bumptech.glide.request.transition.DrawableCrossFadeFactory requestOptions;

    public PosterAdapter(HomeFragment fragment, ArrayList list) {
        super();
        this.itemData = new HashMap();
        this.imageUrl = "";
        this.requestOptions = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        this.mode = 0;
        this.fragment = fragment;
        this.items = list;
    }

    public PosterAdapter(MainFragment fragment, ArrayList list) {
        super();
        this.itemData = new HashMap();
        this.imageUrl = "";
        this.requestOptions = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        this.mode = 1;
        this.fragment = fragment;
        this.items = list;
    }

    @Override  // RecyclerView.Adapter
    public final int getItemCount() {
        // Both branches return the same size, so the mode has no effect on the count.
        switch(this.mode) {
            case 0: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    @Override  // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mode = this.mode;
        // Map keys, regex pieces and preference keys are decoded on each bind. imageKey is decoded
        // with a different second argument from the rest.
        String titleKey = StringDecoder.StringDecryptor("ScKit-bd7c143984ce9acecb5bd44e20fcb234", "ScKit-bda437a8c112c428");
        String tagKey = StringDecoder.StringDecryptor("ScKit-bf4eda5f0c7429dc35785c54361a5985", "ScKit-bda437a8c112c428");
        String flagKey = StringDecoder.StringDecryptor("ScKit-1f6a59786fac3badecdd2c753281cd85", "ScKit-bda437a8c112c428");
        String placeholder = StringDecoder.StringDecryptor("ScKit-64cb307cb46c706ce842a795fcf0ea01", "ScKit-bda437a8c112c428");
        String valueKey = StringDecoder.StringDecryptor("ScKit-4a916c06ebefc287957bde77239e549169b2a439ff2acb96e155c652c27e2472", "ScKit-bda437a8c112c428");
        String removedPart = StringDecoder.StringDecryptor("ScKit-8bc1ec6e20c24105fd128cc8945fc176", "ScKit-bda437a8c112c428");
        String replacement = StringDecoder.StringDecryptor("ScKit-bab290d72e11a47f182b7a4997213877", "ScKit-bda437a8c112c428");
        String pattern = StringDecoder.StringDecryptor("ScKit-4c0267cae718262e62bc717e86fc4782", "ScKit-bda437a8c112c428");
        androidx.fragment.app.Fragment fragment = this.fragment;
        String imageKey = StringDecoder.StringDecryptor("ScKit-73ea3379c25aee0550c45c6b9c0b9745", "ScKit-db9aa42efac91e31");
        switch(mode) {
            case 0: {
                ItemHolder itemHolder = (ItemHolder)holder;
                this.itemData = (HashMap)this.items.get(position);
                // The row must contain imageKey. If get returns null, calling equals on it throws
                // NullPointerException.
                if(this.itemData.get(imageKey).equals("")) {
                    // No image: show the placeholder drawable
                    ((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(((HomeFragment)fragment).getContext()).load(Integer.valueOf(2131232660)).fitCenter()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(this.requestOptions)).into(itemHolder.posterView);
                }
                else {
                    // Rewrite the stored image URL before loading it
                    this.imageUrl = (String)this.itemData.get(imageKey);
                    // pattern, removedPart and placeholder are treated as regular expressions, and
                    // replacement as a replacement string in which $ and \ are special. The three
                    // passes run in order, so each later pattern sees the output of the earlier
                    // ones.
                    this.imageUrl = this.imageUrl.replaceAll(pattern, replacement);
                    this.imageUrl = this.imageUrl.replaceAll(removedPart, "");
                    // Matcher.quoteReplacement makes any $ or \ in the decrypted preference value
                    // be inserted literally, instead of being read as group references.
                    this.imageUrl = this.imageUrl.replaceAll(placeholder, Matcher.quoteReplacement(Encrypt.decrypt(PrefsManager.getInstance().getString(valueKey, ""))));
                    // With the flag false, the image loads at full size with fitCenter, the
                    // cross-fade and drawable 2131232660 as placeholder. With the flag true, it is
                    // loaded at 6 by 6 pixels and center-cropped, with no cross-fade and no
                    // placeholder.
                    if(!PrefsManager.getInstance().getBoolean(flagKey, false)) {
                        try {
                            ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(((HomeFragment)fragment).getContext()).load(this.imageUrl).fitCenter()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(this.requestOptions)).placeholder(2131232660)).into(itemHolder.posterView);
                        }
                        catch(Exception e) {
                        }
                    }
                    else {
                        ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(((HomeFragment)fragment).getContext()).load(this.imageUrl).override(6, 6)).centerCrop()).into(itemHolder.posterView);
                    }
                }

                // The badge keeps the row's tag value but is hidden on every bind.
                itemHolder.badge.setTag(this.itemData.get(tagKey));
                itemHolder.badge.setVisibility(View.GONE);
                View card = itemHolder.card;
                card.setBackgroundResource(2131232756);
                card.setFocusable(true);
                // The bind-time position is stored as a boxed Integer tag. It is not updated if
                // rows shift without a rebind.
                card.setTag(((int)position));
                TextView titleView = itemHolder.titleView;
                // The title text is set even though the title view is hidden.
                titleView.setVisibility(View.GONE);
                titleView.setText((CharSequence)this.itemData.get(titleKey));
                // The card's layout params must be FrameLayout.LayoutParams or this cast throws.
                // Width and height both take cardHeight, which makes every card square.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)card.getLayoutParams();
                layoutParams.width = ((HomeFragment)fragment).cardHeight;
                layoutParams.height = ((HomeFragment)fragment).cardHeight;
                card.setLayoutParams(layoutParams);
                // Codes 0 and 11 are passed together with this adapter. The MainFragment branch
                // passes 8 and 22 instead.
                card.setOnFocusChangeListener(new FocusChangeListener(0, this, itemHolder));
                card.setOnClickListener(new ClickListener(this, 11));
                return;
            }
            default: {
                AltPosterViewHolder altHolder = (AltPosterViewHolder)holder;
                // Same steps as mode 0. MainFragment supplies the context and cardHeight, and
                // AltPosterViewHolder is the holder type.
                this.itemData = (HashMap)this.items.get(position);
                if(this.itemData.get(imageKey).equals("")) {
                    // No image: show the placeholder drawable
                    ((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(((MainFragment)fragment).getContext()).load(Integer.valueOf(2131232660)).fitCenter()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(this.requestOptions)).into(altHolder.posterView);
                }
                else {
                    // Rewrite the stored image URL before loading it
                    this.imageUrl = (String)this.itemData.get(imageKey);
                    this.imageUrl = this.imageUrl.replaceAll(pattern, replacement);
                    this.imageUrl = this.imageUrl.replaceAll(removedPart, "");
                    this.imageUrl = this.imageUrl.replaceAll(placeholder, Matcher.quoteReplacement(Encrypt.decrypt(PrefsManager.getInstance().getString(valueKey, ""))));
                    if(!PrefsManager.getInstance().getBoolean(flagKey, false)) {
                        try {
                            ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(((MainFragment)fragment).getContext()).load(this.imageUrl).fitCenter()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(this.requestOptions)).placeholder(2131232660)).into(altHolder.posterView);
                        }
                        catch(Exception e) {
                        }
                    }
                    else {
                        ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(((MainFragment)fragment).getContext()).load(this.imageUrl).override(6, 6)).centerCrop()).into(altHolder.posterView);
                    }
                }

                altHolder.badge.setTag(this.itemData.get(tagKey));
                altHolder.badge.setVisibility(View.GONE);
                View card = altHolder.card;
                card.setBackgroundResource(2131232756);
                card.setFocusable(true);
                card.setTag(((int)position));
                TextView titleView = altHolder.titleView;
                titleView.setVisibility(View.GONE);
                titleView.setText((CharSequence)this.itemData.get(titleKey));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)card.getLayoutParams();
                layoutParams.width = ((MainFragment)fragment).cardHeight;
                layoutParams.height = ((MainFragment)fragment).cardHeight;
                card.setLayoutParams(layoutParams);
                card.setOnFocusChangeListener(new FocusChangeListener(8, this, altHolder));
                card.setOnClickListener(new ClickListener(this, 22));
            }
        }
    }

    @Override  // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Both modes inflate layout 2131624210 and look up the same four view ids; only the holder
        // class differs. That class matches the cast in onBindViewHolder because both methods
        // switch on the same final mode.
        switch(this.mode) {
            case 0: {
                View itemView = ViewInflater.inflate(parent, 2131624210, parent, false);
                ItemHolder itemHolder = new ItemHolder(itemView);
                itemHolder.titleView = (TextView)itemView.findViewById(2131428689);
                itemHolder.posterView = (ImageView)itemView.findViewById(2131427997);
                itemHolder.badge = (ImageView)itemView.findViewById(2131427982);
                itemHolder.card = (CardView)itemView.findViewById(2131427661);
                return itemHolder;
            }
            default: {
                View itemView = ViewInflater.inflate(parent, 2131624210, parent, false);
                AltPosterViewHolder altHolder = new AltPosterViewHolder(itemView);
                altHolder.titleView = (TextView)itemView.findViewById(2131428689);
                altHolder.posterView = (ImageView)itemView.findViewById(2131427997);
                altHolder.badge = (ImageView)itemView.findViewById(2131427982);
                altHolder.card = (CardView)itemView.findViewById(2131427661);
                return altHolder;
            }
        }
    }
}
