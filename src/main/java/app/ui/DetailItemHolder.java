package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** A series card with its focus overlay, poster, title and marker. */
public final class DetailItemHolder extends ChannelListHolder {
    public View focusOverlay;
    public FrameLayout itemLayout;
    public ImageView posterView;
    public TextView titleView;
    public ImageView markerView;

    public DetailItemHolder(View itemView) {
        super(itemView);
    }
}
