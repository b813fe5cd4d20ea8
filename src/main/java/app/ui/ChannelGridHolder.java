package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import recycler.ItemHolderBase;

/** A card row of the movie screen's nested lists; containerView holds the favourite marker. */
public class ChannelGridHolder extends ItemHolderBase {
    public FrameLayout containerView;

    public ChannelGridHolder(View itemView) {
        super(itemView);
    }
}
