/*
 * Builds one list row per label, showing that label and its icon from the pl_settings_layout
 * layout. The row count comes from the labels array alone, and getView reads both arrays at the
 * same position, so the two arrays are paired by index.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.R;

import app.strings.StringDecoder;

public final class OptionListAdapter2 extends BaseAdapter {
    public final Context context;
    public final Integer[] icons;
    public final String[] labels;
    /**
     * icons must hold at least as many entries as labels, none of them null, because getView
     * unboxes icons[position] for every position below labels.length.
     */
    public OptionListAdapter2(ORPlayerMainActivity context, String[] labels, Integer[] icons) {
        this.context = context;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public final int getCount() {
        return this.labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The service name is decoded at runtime and the result is cast to LayoutInflater, so the
        // decoded name must identify an inflater service or the cast fails.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
                StringDecoder.StringDecryptor("ScKit-275206eca375fb7a4f521184059f599e","ScKit-1360153e14e93740"));
        View rowView = inflater.inflate(R.layout.pl_settings_layout, null);
        TextView textView = rowView.findViewById(R.id.labelTextView);
        ImageView imageView = rowView.findViewById(R.id.iconImageView);
        textView.setText(this.labels[position]);
        imageView.setImageResource(this.icons[position]);
        return rowView;
    }
}
