package app.ui;

import android.view.ViewTreeObserver;

/**
 * After a category row of the series screen is laid out (0), its card list gets focus when the
 * row has no focused card yet, so D-pad moves land in the row.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChannelListAdapter adapter;
    public final ItemViewHolder holder;
    public final int code;

    public LayoutListener(ChannelListAdapter adapter, ItemViewHolder holder, int code) {
        this.adapter = adapter;
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void onGlobalLayout() {
        holder.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.recyclerView.setFocusable(holder.recyclerView.getChildCount() == 0);
    }
}
