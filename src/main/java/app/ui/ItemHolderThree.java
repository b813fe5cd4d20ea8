package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nathnetwork.fftv.R;

import recycler.ItemHolderBase;

/** A poster card of the home favourites row (CategoryAdapter3, featured cards). The adapter builds it without looking up its views, so it finds them itself. */
public final class ItemHolderThree extends ItemHolderBase {
    public TextView titleText;
    public ImageView posterImage;
    public ImageView hiddenIcon;
    public CardView card;

    public ItemHolderThree(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title_text);
        posterImage = itemView.findViewById(R.id.poster_image);
        hiddenIcon = itemView.findViewById(R.id.card_badge);
        card = itemView.findViewById(R.id.card);
    }
}
