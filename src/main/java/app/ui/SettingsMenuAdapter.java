/*
 * Supplies the rows of a settings menu list. Each row pairs a label and an icon resource at the
 * same position, and the labels array sets the row count. Every row is inflated fresh, with a
 * square icon sized from SettingsMenuActivity.screenSize.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nathnetwork.fftv.R;
import com.nathnetwork.fftv.SettingsMenuActivity;

import app.strings.StringDecoder;

public final class SettingsMenuAdapter extends BaseAdapter {

    public final Context context;
    public final int[] iconIds;
    public final String[] labels;

    public SettingsMenuAdapter(Context context, String[] labels, int[] iconIds) {
        this.context = context;
        this.iconIds = iconIds;
        this.labels = labels;
    }

    @Override
    public final int getCount() {
        // iconIds must be at least this long, or getView throws ArrayIndexOutOfBoundsException.
        return this.labels.length;
    }

    @Override
    public final Object getItem(int position) {
        // Item and id carry no data, so callers can identify rows only by position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new row view.
        View menuItem = ((LayoutInflater) this.context.getSystemService(StringDecoder.StringDecryptor("ScKit-3a706779b53ad1a5948ee45c452c4828", "ScKit-3b84a6e0c1ee311c"))).inflate(R.layout.settings_menu, null);
        TextView menuItemText = menuItem.findViewById(R.id.textViewName);
        ImageView menuItemIcon = menuItem.findViewById(R.id.imageViewFlag);
        // The cast comes before the integer division: a screenSize of 1080 gives 810 / 9 = 90
        // pixels, and 1000 gives 750 / 9 = 83.
        int height = (int) (SettingsMenuActivity.screenSize * 0.75) / 9;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuItemIcon.getLayoutParams();
        layoutParams.width = height;
        layoutParams.height = height;
        menuItemIcon.setLayoutParams(layoutParams);
        menuItemText.setText(this.labels[position]);
        menuItemIcon.setImageResource(this.iconIds[position]);
        return menuItem;
    }
}
