package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.ItemHolderBase;

/** A poster card of the search movie row (CategoryAdapter kind 0); the adapter fills the views. */
public final class ItemHolderTen extends ItemHolderBase {
    public TextView titleView;
    public ImageView posterView;
    public ImageView badgeView;
    public CardView cardView;

    public ItemHolderTen(View itemView) {
        super(itemView);
    }
}
