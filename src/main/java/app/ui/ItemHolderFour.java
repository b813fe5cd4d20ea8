package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.ItemHolderBase;

/** A poster card of a home poster row (CategoryAdapter2 modes 1 to 3); the adapter fills the views. */
public final class ItemHolderFour extends ItemHolderBase {
    public TextView titleText;
    public ImageView posterImage;
    public ImageView overlayImage;
    public CardView card;

    public ItemHolderFour(View itemView) {
        super(itemView);
    }
}
