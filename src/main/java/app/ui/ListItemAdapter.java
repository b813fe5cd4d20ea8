package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nathnetwork.fftv.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;

/** Rows of a category list (mode 0): each row shows the category's name. */
public final class ListItemAdapter extends BaseAdapter {

    public final int mode;
    public final Context context;
    public final ArrayList items;
    /** The row bound last. */
    public HashMap item;

    public ListItemAdapter(int mode, Context context, ArrayList items) {
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_category_name, parent, false);
        item = (HashMap) items.get(position);
        ((TextView) row.findViewById(R.id.category_row_name)).setText(String.valueOf(
                item.get(StringDecoder.StringDecryptor("ScKit-3fe716d142b13c7218091de4d1444124", "ScKit-f2b18259f83f684b"))));
        return row;
    }
}
