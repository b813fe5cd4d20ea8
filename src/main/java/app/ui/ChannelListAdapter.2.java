package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;

/**
 * Rows are maps kept in the passed list by reference, so changes to that list show on the next
 * getCount.
 */
public final class ChannelListAdapter extends BaseAdapter {
    public ads.AdResult adUnit;
    public final Context context;
    public HashMap currentItem = new HashMap();
    public final ArrayList items;
    public data.ChannelDatabase settings;

    public ChannelListAdapter(Activity activity, ArrayList arrayList) {
        this.context = activity;
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * Always returns null here, and getItemId always returns 0. Callers must read rows from items
     * themselves.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Nothing is reused: every call builds a fresh ChannelDatabase and ad lookup and inflates
        // a new row, ignoring view.
        Context context = this.context;
        this.settings = new data.ChannelDatabase(context);
        data.AdConfig adConfig = new data.AdConfig(context, 0);
        String configArg = StringDecoder.StringDecryptor("ScKit-3339fcbdd3555838756958b87e63c3af", "ScKit-81f1943c800552d5");
        this.adUnit = dg.i(StringDecoder.StringDecryptor("ScKit-b3f87251d5a453dd31d32de896eba5c8", "ScKit-81f1943c800552d5"), configArg, adConfig);
        // The result is cast to LayoutInflater, so the decoded name must name that service.
        View inflate = ((LayoutInflater) context.getSystemService(StringDecoder.StringDecryptor("ScKit-77b36944d92ef662cb45ffd4c5feb072", "ScKit-81f1943c800552d5"))).inflate(R.layout.item_list_row, viewGroup, false);
        // currentItem is overwritten for each row drawn, so after layout it holds the last row
        // drawn, not a tapped one.
        this.currentItem = (HashMap) this.items.get(position);
        TextView textView = (TextView) inflate.findViewById(R.id.txtName);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgView);
        new data.AdConfig(context, 0);
        String itemKey = StringDecoder.StringDecryptor("ScKit-8d85c2245b32b4795f9523bfa3e0a700", "ScKit-81f1943c800552d5");
        String queryArg = StringDecoder.StringDecryptor("ScKit-d86582ac098b103e0a7fd332d6789440", "ScKit-81f1943c800552d5");
        // The marker image is shown only when the stored value matches
        if (this.settings.getValue((String) this.currentItem.get(itemKey), this.adUnit.value, queryArg).equals(StringDecoder.StringDecryptor("ScKit-4fd62cef67dfceec67656af535bbcad7", "ScKit-81f1943c800552d5"))) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        String labelKey = StringDecoder.StringDecryptor("ScKit-89aef071318da6f28604e6456a751384", "ScKit-81f1943c800552d5");
        textView.setText((CharSequence) this.currentItem.get(labelKey));
        textView.setTextColor(context.getResources().getColorStateList(R.color.colorText));
        return inflate;
    }
}
