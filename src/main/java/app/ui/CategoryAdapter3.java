/*
 * Feeds a RecyclerView with cards built from a list of string-keyed maps, and the viewType given
 * at construction fixes one holder shape for every row of the adapter. onCreateViewHolder inflates
 * the same layout for each shape and wires its child views into the holder. onBindViewHolder reads
 * the map at the position, loads its image with Glide, stores values on hidden views and tags,
 * sizes the card from the owning HomeFragment, and attaches focus, click and long-click listeners.
 * The shared field currentItem is overwritten on every bind, so it holds the map of whichever row
 * was bound last.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;

// viewType 0 binds ItemHolderOne, 1 ItemHolderTwo, any other ItemHolderThree
public final class CategoryAdapter3 extends recycler.ListHost {
	/**
	 * Fixed for the adapter's lifetime and read by both create and bind, so a holder made for one
	 * shape is always bound by the matching case.
	 */
	public final int viewType;
	public final HomeFragment fragment;
	/**
	 * Starts as an empty map and is replaced by the row's map on each bind. For viewType 1 the
	 * constructor keeps this initial map, while the other types assign a fresh empty one.
	 */
	public HashMap currentItem = new HashMap<String, String>();
	/**
	 * Stored as given, without a copy, so later changes to the caller's list show up in
	 * getItemCount. Each element is cast to HashMap during binding, and a non-map element throws
	 * ClassCastException.
	 */
	public final ArrayList items;

	/**
	 * All three branches store the same fragment and list, and they differ only in whether
	 * currentItem is reassigned.
	 */
	public CategoryAdapter3(final HomeFragment context, ArrayList strArr, int viewType) {
		this.viewType = viewType;
		if (viewType != 1) {
			if (viewType != 2) {
				this.fragment = context;
				currentItem = new HashMap<>();
				items = strArr;
				return;
			}
			this.fragment = context;
			currentItem = new HashMap<>();
			items = strArr;
			return;
		}
		this.fragment = context;
		items = strArr;
	}

	/**
	 * Every case returns the live list size, so a null list throws NullPointerException here.
	 */
	@Override public final int getItemCount() {
		switch (viewType) {
		case 0: return  items.size();
		case 1:
			return items.size();
		default: return items.size();
		}
	}

	@Override public final void onBindViewHolder(final recycler.ItemHolderBase holder, final int position) {
		int i = viewType;
		// Three map keys and one preference key are produced by StringDecoder on every bind.
		// str3's value goes to Glide, str2's to the icon tag, str's to the title, and str4 names
		// the boolean preference.
		String str = StringDecoder.decode("ScKit-e185d914dec39aa1c47004134694dc54", "ScKit-ea986c9a8af43a8d");
		String str2 = StringDecoder.decode("ScKit-699e890a97cda24a7559c3e3f17fc252", "ScKit-ea986c9a8af43a8d");
		HomeFragment browseFragment = fragment;
		String str3 = StringDecoder.decode("ScKit-f6373a4d30aaef6716040eb52fc3d6b7", "ScKit-ea986c9a8af43a8d");
		String str4 = StringDecoder.decode("ScKit-a47cfabcb9b30803b3a7482f20a36090", "ScKit-ea986c9a8af43a8d");
		switch(i) {
		case 0:
			ItemHolderOne gridViewHolder = (ItemHolderOne) holder;
			this.currentItem = (HashMap) this.items.get(position);
			// If the preference is false or absent, the image loads with a placeholder drawable.
			// If it is true, Glide's override(6, 9) asks for a 6 by 9 pixel target, so only a tiny
			// bitmap is decoded.
			if (!prefs.PrefsManager.getInstance().getBoolean(str4, false)) {
				com.bumptech.glide.RequestBuilder s = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(str3)).placeholder(2131232660);
				((com.bumptech.glide.RequestBuilder) s.centerCrop()).into(gridViewHolder.posterImage);
			} else {
				com.bumptech.glide.RequestBuilder s2 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(str3)).override(6, 9);
				((com.bumptech.glide.RequestBuilder) s2.centerCrop()).into(gridViewHolder.posterImage);
			}

			// The icon keeps the str2 value as its tag while staying GONE, so the value travels
			// with the view without being drawn.
			gridViewHolder.hiddenIcon.setTag(this.currentItem.get(str2));
			gridViewHolder.hiddenIcon.setVisibility(View.GONE);
			View view = gridViewHolder.card;
			view.setBackgroundResource(2131232756);
			view.setFocusable(true);
			// The position is kept as a string tag, so position 7 becomes "7".
			view.setTag(String.valueOf(position));
			TextView textView2 = gridViewHolder.titleText;
			textView2.setVisibility(View.GONE);
			textView2.setText((CharSequence) this.currentItem.get(str));
			// The cast holds only while the card sits in a FrameLayout, and any other parent
			// throws ClassCastException. Height is taken from fragment.cardWidth and width from
			// cardHeight.
			FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) view.getLayoutParams();
			layoutParams4.height = browseFragment.cardWidth;
			layoutParams4.width = browseFragment.cardHeight;
			view.setLayoutParams(layoutParams4);
			// The focus listener gets mode 1 and the holder, and the click listener gets code 12.
			// This is the only case that adds a long-click listener.
			view.setOnFocusChangeListener(new FocusChangeListener(1, this, gridViewHolder));
			view.setOnClickListener(new listeners.ClickListener(this, 12));
			view.setOnLongClickListener(new ItemLongClickListener2(this, 0));
			return;
		case 1:
			// Matches case 0 except for focus mode 2, click code 13, and no long-click listener.
			ItemHolderTwo listViewHolder = (ItemHolderTwo) holder;
			this.currentItem = (HashMap) this.items.get(position);
			if (!prefs.PrefsManager.getInstance().getBoolean(str4, false)) {
				com.bumptech.glide.RequestBuilder s3 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(str3)).placeholder(2131232660);
				((com.bumptech.glide.RequestBuilder) s3.centerCrop()).into(listViewHolder.posterImage);
			} else {
				com.bumptech.glide.RequestBuilder s4 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(str3)).override(6, 9);
				((com.bumptech.glide.RequestBuilder) s4.centerCrop()).into(listViewHolder.posterImage);
			}

			listViewHolder.hiddenIcon.setTag(this.currentItem.get(str2));
			listViewHolder.hiddenIcon.setVisibility(View.GONE);
			View view2 = listViewHolder.card;
			view2.setBackgroundResource(2131232756);
			view2.setFocusable(true);
			view2.setTag(String.valueOf(position));
			TextView textView3 = listViewHolder.titleText;
			textView3.setVisibility(View.GONE);
			textView3.setText((CharSequence) this.currentItem.get(str));
			FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) view2.getLayoutParams();
			layoutParams5.height = browseFragment.cardWidth;
			layoutParams5.width = browseFragment.cardHeight;
			view2.setLayoutParams(layoutParams5);
			view2.setOnFocusChangeListener(new FocusChangeListener(2, this, listViewHolder));
			view2.setOnClickListener(new listeners.ClickListener(this, 13));
			return;
		default:
			// Matches the other cases with focus mode 3 and click code 14. It reads the same four
			// holder fields.
			ItemHolderThree featuredViewHolder = (ItemHolderThree) holder;
			this.currentItem = (HashMap) this.items.get(position);
			if (!prefs.PrefsManager.getInstance().getBoolean(str4, false)) {
				com.bumptech.glide.RequestBuilder s5 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(str3)).placeholder(2131232660);
				((com.bumptech.glide.RequestBuilder) s5.centerCrop()).into(featuredViewHolder.posterImage);
			} else {
				com.bumptech.glide.RequestBuilder s6 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(browseFragment.getContext()).load((String) this.currentItem.get(str3)).override(6, 9);
				((com.bumptech.glide.RequestBuilder) s6.centerCrop()).into(featuredViewHolder.posterImage);
			}

			featuredViewHolder.hiddenIcon.setTag(this.currentItem.get(str2));
			featuredViewHolder.hiddenIcon.setVisibility(View.GONE);
			View view3 = featuredViewHolder.card;
			view3.setBackgroundResource(2131232756);
			view3.setFocusable(true);
			view3.setTag(String.valueOf(position));
			TextView textView4 = featuredViewHolder.titleText;
			textView4.setVisibility(View.GONE);
			textView4.setText((CharSequence) this.currentItem.get(str));
			FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) view3.getLayoutParams();
			layoutParams6.height = browseFragment.cardWidth;
			layoutParams6.width = browseFragment.cardHeight;
			view3.setLayoutParams(layoutParams6);
			view3.setOnFocusChangeListener(new FocusChangeListener(3, this, featuredViewHolder));
			view3.setOnClickListener(new listeners.ClickListener(this, 14));
			return;
		}
	}

	/**
	 * The viewType parameter is ignored and the field decides the holder class. Each branch
	 * inflates the same layout with attachToRoot false, because RecyclerView attaches holder views
	 * itself.
	 */
	@Override public final recycler.ItemHolderBase onCreateViewHolder(final android.view.ViewGroup recyclerView, final int viewType) {
		if (this.viewType != 0) {
			if (this.viewType != 1) {
				// ItemHolderThree gets no findViewById lookups here, unlike the other two
				// holders.
				return new ItemHolderThree(views.ViewInflater.inflate(recyclerView, 2131624210, recyclerView, false));
			}
			// Title, poster, hidden icon and card are looked up once here and kept on the holder,
			// so binding needs no further lookups.
			View g6 = views.ViewInflater.inflate(recyclerView, 2131624210, recyclerView, false);
			ItemHolderTwo viewHolderList = new ItemHolderTwo(g6);
			viewHolderList.titleText = (TextView) g6.findViewById(2131428689);
			viewHolderList.posterImage = (ImageView) g6.findViewById(2131427997);
			viewHolderList.hiddenIcon = (ImageView) g6.findViewById(2131427982);
			viewHolderList.card = (CardView) g6.findViewById(2131427661);
			return viewHolderList;
		}
		View g6 = views.ViewInflater.inflate(recyclerView, 2131624210, recyclerView, false);
		ItemHolderOne gridHolder = new ItemHolderOne(g6);
		gridHolder.titleText = (TextView) g6.findViewById(2131428689);
		gridHolder.posterImage = (ImageView) g6.findViewById(2131427997);
		gridHolder.hiddenIcon = (ImageView) g6.findViewById(2131427982);
		gridHolder.card = (CardView) g6.findViewById(2131427661);
		return gridHolder;
	}
}
