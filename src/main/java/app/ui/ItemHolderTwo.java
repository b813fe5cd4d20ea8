package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.ItemHolderBase;

/** A poster card of a home list row (CategoryAdapter3); the adapter fills the views. */
public final class ItemHolderTwo extends ItemHolderBase {
    public TextView titleText;
    public ImageView posterImage;
    public ImageView hiddenIcon;
    public CardView card;

    public ItemHolderTwo(View itemView) {
        super(itemView);
    }
}
