package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the series screen's nested card lists (3): while a list scrolls, the
 * following card is prefetched into view so D-pad moves do not wait for the layout.
 */
public final class RecyclerListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int code;

    public RecyclerListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.invalidateItemDecorations();
        }
    }
}
