package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemHolderBase;

/** A titled home row holding a nested horizontal list (CategoryAdapter2 mode 0). */
public final class HeaderViewHolder extends ItemHolderBase {
    public TextView titleText;
    public RecyclerView rowList;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
