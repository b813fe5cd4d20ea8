package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView adapters whose rows are ItemHolderBase holders (the home list rows, the
 * search rows and the channel rows): RecyclerView.Adapter over that holder type.
 */
public abstract class ListHost extends RecyclerView.Adapter<ItemHolderBase> {

    /** Rows are created with their RecyclerView as the parent; subclasses build them here. */
    public ItemHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        throw new UnsupportedOperationException("no row holder for view type " + viewType);
    }

    @Override
    public ItemHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
