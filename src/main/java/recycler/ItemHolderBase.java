package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The base of the app's row holders: a RecyclerView.ViewHolder over one inflated row. */
public class ItemHolderBase extends RecyclerView.ViewHolder {

    public ItemHolderBase(View itemView) {
        super(itemView);
    }
}
