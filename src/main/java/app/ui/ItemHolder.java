package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.ItemHolderBase;

/** A poster card of the home live row (PosterAdapter mode 0); the adapter fills the views. */
public final class ItemHolder extends ItemHolderBase {
    public TextView titleView;
    public ImageView posterView;
    public ImageView badge;
    public CardView card;

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
