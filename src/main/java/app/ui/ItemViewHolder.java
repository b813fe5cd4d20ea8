package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemHolderBase;

/** A category row of the series screen: its title and the nested card list. */
public final class ItemViewHolder extends ItemHolderBase {
    public TextView title;
    public RecyclerView recyclerView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
