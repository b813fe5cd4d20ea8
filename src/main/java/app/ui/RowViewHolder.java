package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemHolderBase;

/** A titled search result row holding a nested horizontal list (CategoryAdapter rows). */
public final class RowViewHolder extends ItemHolderBase {
    public TextView titleView;
    public RecyclerView rowList;

    public RowViewHolder(View itemView) {
        super(itemView);
    }
}
