package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import recycler.ItemHolderBase;

/** A card row of the series screen's nested lists; containerView holds the favourite marker. */
public class ChannelListHolder extends ItemHolderBase {
    public FrameLayout containerView;

    public ChannelListHolder(View itemView) {
        super(itemView);
    }
}
