package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** A movie card with its focus overlay, poster, title and marker. */
public final class LiveItemHolder extends ChannelGridHolder {
    public View focusOverlay;
    public FrameLayout itemLayout;
    public ImageView posterView;
    public TextView titleView;
    public ImageView markerView;

    public LiveItemHolder(View itemView) {
        super(itemView);
    }
}
