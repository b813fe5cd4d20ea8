/*
 * Turns a list of row maps into either media cards or category rows for a RecyclerView; the mode
 * fixed at construction picks which. In mode 2 each row builds its own nested mode-1
 * ChannelAdapter, whose cards moviesOf takes from the grid fragment's episodeArray JSON using the
 * row's id. In card modes the bind sets the title, the marker tag and the poster from the row's
 * keys, then attaches click, focus and long-press listeners that get this adapter, the holder and
 * the position. currentItem is overwritten on every bind, so it holds the last row bound, which
 * need not be the row on screen or in focus.
 */
package adapters;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.ORPlayerLinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.strings.StringDecoder;
import app.ui.ChannelGridFragment;
import app.ui.DetailItemHolder;
import app.ui.DialogButtonClickListener;
import app.ui.ItemFocusListener;
import app.ui.ItemListFragment;
import app.ui.ItemLongClickListener;
import app.ui.ItemViewHolder;
import app.ui.LiveItemHolder;
import app.ui.MainFragment;
import app.ui.MovieItemClickListener;
import data.AdConfig;
import model.AdResult;
import recycler.ItemHolderBase;
import recycler.ListHost;

/**
 * The card lists of the series and movie screens. Mode 0: series cards (fragment: the series
 * screen); mode 1: movie cards (fragment: the movie screen); mode 2: the movie screen's category
 * rows, each with a nested list of the movie cards of its category.
 */
public final class ChannelAdapter extends ListHost {

    /**
     * Row keys, all read through get, so a key missing from a row gives "" rather than null.
     */
    static final String NAME = StringDecoder.StringDecryptor("ScKit-29ed6478a14c72d305ee4e3ec2c3b672", "ScKit-b694d07e390b7f30");
    static final String SERIES_IMAGE = StringDecoder.StringDecryptor("ScKit-03291a832713d8206072d6b2870940e0", "ScKit-0aa5cd78881c3fb1");
    static final String SERIES_ID = StringDecoder.StringDecryptor("ScKit-234ce7daaad7ad0c4e7bc3ab0edf7513", "ScKit-fb64a45b7d501362");
    static final String MOVIE_IMAGE = StringDecoder.StringDecryptor("ScKit-ce4ebfdda5915f6beed400b6e821ff85", "ScKit-87f46c18d2cd2760");
    static final String MOVIE_ID = StringDecoder.StringDecryptor("ScKit-3eff97af2bb7effebbb356407b701455", "ScKit-fb64a45b7d501362");
    static final String MOVIE_CATEGORY = StringDecoder.StringDecryptor("ScKit-c853b4845d92de94856ad09ddc4986a2", "ScKit-6d44a17aaa81b773");
    static final String ROW_NAME = StringDecoder.StringDecryptor("ScKit-8bc57c8161ac004e54b8da8fbfaf31e4", "ScKit-d1d500a9825fd0e9");
    static final String ROW_ID = StringDecoder.StringDecryptor("ScKit-708d9b182b75503403bb70bb5e5ba15f", "ScKit-d1d500a9825fd0e9");

    /**
     * Typed Object because the three constructors take different fragment types. Mode 2 and
     * moviesOf cast it to ChannelGridFragment, which holds because only the third constructor can
     * set mode 2.
     */
    public final Object fragment;
    /**
     * The caller's list is kept, not copied. onBindViewHolder casts each element to HashMap.
     */
    public final ArrayList items;
    public final int mode;
    /** The row bound or pressed last. */
    public HashMap currentItem = new HashMap();
    /** The id of the card that had focus last. */
    public String selectedValue = "";
    /** The app's settings, as the last movie card click read them. */
    public SharedPreferences prefs;

    public ChannelAdapter(ItemListFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
        this.mode = 0;
    }

    /** Mode 0 series cards of the search screen's series row. */
    public ChannelAdapter(MainFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
        this.mode = 0;
    }

    public ChannelAdapter(ChannelGridFragment fragment, ArrayList items, int mode) {
        this.fragment = fragment;
        this.items = items;
        // Passing 0 here gives 1, so the grid constructor never makes series cards: 0 becomes 1,
        // while 1 and 2 stay as they are. Any other value is kept and is bound as a movie card.
        this.mode = mode == 0 ? 1 : mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on the adapter, not the position: in mode 2 every item is a row,
        // otherwise every item is a card.
        return mode == 2 ? 2 : 0;
    }

    @Override
    public ItemHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            View row = inflater.inflate(R.layout.recycler_row, parent, false);
            ItemViewHolder holder = new ItemViewHolder(row);
            holder.title = row.findViewById(R.id.textView);
            holder.recyclerView = row.findViewById(R.id.recycler_view);
            // The layout manager is set once per holder, so a rebind only swaps the nested
            // adapter.
            holder.recyclerView.setLayoutManager(new ORPlayerLinearLayoutManager(0));
            return holder;
        }
        View card = inflater.inflate(R.layout.row_media_card, parent, false);
        // Mode 0 gets a DetailItemHolder and every other card mode a LiveItemHolder. The casts in
        // onBindViewHolder rely on this same split.
        if (mode == 0) {
            DetailItemHolder holder = new DetailItemHolder(card);
            holder.containerView = card.findViewById(R.id.media_card_container);
            holder.itemLayout = card.findViewById(R.id.media_card_layout);
            holder.focusOverlay = card.findViewById(R.id.media_card_focus);
            holder.posterView = card.findViewById(R.id.media_card_poster);
            holder.titleView = card.findViewById(R.id.media_card_title);
            holder.markerView = card.findViewById(R.id.media_card_marker);
            return holder;
        }
        LiveItemHolder holder = new LiveItemHolder(card);
        holder.containerView = card.findViewById(R.id.media_card_container);
        holder.itemLayout = card.findViewById(R.id.media_card_layout);
        holder.focusOverlay = card.findViewById(R.id.media_card_focus);
        holder.posterView = card.findViewById(R.id.media_card_poster);
        holder.titleView = card.findViewById(R.id.media_card_title);
        holder.markerView = card.findViewById(R.id.media_card_marker);
        return holder;
    }

    private static String get(HashMap row, String key) {
        Object value = row.get(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public void onBindViewHolder(ItemHolderBase holder, int position) {
        // Set before the mode branch, so even a row bound in mode 2 becomes currentItem.
        currentItem = (HashMap) items.get(position);
        if (mode == 2) {
            ItemViewHolder row = (ItemViewHolder) holder;
            row.title.setText(get(currentItem, ROW_NAME));
            // A new nested adapter is made on every bind, and moviesOf scans the whole JSON array
            // each time.
            row.recyclerView.setAdapter(new ChannelAdapter((ChannelGridFragment) fragment,
                    moviesOf(get(currentItem, ROW_ID)), 1));
            return;
        }
        View card = holder.itemView;
        if (mode == 0) {
            DetailItemHolder series = (DetailItemHolder) holder;
            series.titleView.setText(get(currentItem, NAME));
            series.markerView.setTag(get(currentItem, SERIES_ID));
            load(series.posterView, get(currentItem, SERIES_IMAGE));
            // This return also skips the focus and long-press listeners set at the end, so the
            // search screen's series cards get none of this adapter's listeners.
            if (!(fragment instanceof ItemListFragment)) {
                // the search screen's series row: its listeners are the search screen's own
                return;
            }
            card.setOnClickListener(new DialogButtonClickListener(this, series, position));
        } else {
            LiveItemHolder movie = (LiveItemHolder) holder;
            movie.titleView.setText(get(currentItem, NAME));
            movie.markerView.setTag(get(currentItem, MOVIE_ID));
            load(movie.posterView, get(currentItem, MOVIE_IMAGE));
            // the card opens the movie's details; its address carries the account's user and password
            AdResult account = AdConfig.activeAccount(card.getContext());
            // The position is passed twice, as the second and the last argument.
            card.setOnClickListener(new MovieItemClickListener(this, position, movie,
                    account == null ? "" : Encrypt.decrypt(account.encryptedUsername),
                    account == null ? "" : Encrypt.decrypt(account.encryptedPassword), position));
        }
        card.setOnFocusChangeListener(new ItemFocusListener(position, mode, this, holder));
        card.setOnLongClickListener(new ItemLongClickListener(position, mode, this, holder));
    }

    private static void load(ImageView view, String url) {
        // An empty URL, which is what get returns for a missing key, shows the placeholder without
        // calling Glide.
        if (url.length() == 0) {
            view.setImageResource(R.drawable.poster_placeholder);
            return;
        }
        // If building the Glide request throws, the placeholder is shown instead.
        try {
            Glide.with(view.getContext()).load(url).placeholder(R.drawable.poster_placeholder).into(view);
        } catch (Exception e) {
            view.setImageResource(R.drawable.poster_placeholder);
        }
    }

    /** The movie cards of the category: those whose category is the row's id, or all of them. */
    private ArrayList moviesOf(String categoryId) {
        ArrayList<HashMap<String, String>> all = new ArrayList<>();
        ArrayList<HashMap<String, String>> matching = new ArrayList<>();
        // A null array skips the loop, so an empty list is returned.
        JSONArray json = ((ChannelGridFragment) fragment).episodeArray;
        for (int i = 0; json != null && i < json.length(); i++) {
            // Entries that are not JSON objects are skipped.
            JSONObject object = json.optJSONObject(i);
            if (object == null) {
                continue;
            }
            HashMap<String, String> card = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every value is stored as a string through optString.
                card.put(key, object.optString(key));
            }
            all.add(card);
            if (categoryId.equals(card.get(MOVIE_CATEGORY))) {
                matching.add(card);
            }
        }
        // For example, with categoryId "7" and movies in categories "7", "7" and "9", two cards
        // are returned. If none match, all three are returned, so a row whose id matches nothing
        // shows every movie instead of an empty list.
        return matching.isEmpty() ? all : matching;
    }
}
