package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.ItemHolderBase;

/** A poster card of the search channel row (PosterAdapter mode 1); the adapter fills the views. */
public final class AltPosterViewHolder extends ItemHolderBase {
    public TextView titleView;
    public ImageView posterView;
    public ImageView badge;
    public CardView card;

    public AltPosterViewHolder(View itemView) {
        super(itemView);
    }
}
