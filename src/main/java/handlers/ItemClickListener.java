package handlers;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;
import app.ui.ChannelGridFragment;
import app.ui.ItemListFragment;
import app.ui.LiveTvFragment;

/**
 * The row clicks of the list panels and of the Live TV grid, merged into one class: 3 a user list
 * of the series screen, 4 a user list of the Live TV screen, 5 a channel of the Live TV grid
 * (it is played), 6 a user list of the movie screen. A picked user list closes the panel.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int code;
    public final Object owner;
    public final Object data;

    public ItemClickListener(int code, Object owner, Object data) {
        this.code = code;
        this.owner = owner;
        this.data = data;
    }

    private String get(int position, String key) {
        Object value = ((HashMap) ((ArrayList) data).get(position)).get(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (code) {
            case 3: {
                ItemListFragment fragment = (ItemListFragment) owner;
                fragment.emptyContainer.setVisibility(View.GONE);
                fragment.loadCategory(get(position, StringDecoder.StringDecryptor("ScKit-97ec4f5e2c2d0a3821b9ee97d6ffc79a", "ScKit-90ef33e95e3c27b2")));
                break;
            }
            case 4: {
                LiveTvFragment fragment = (LiveTvFragment) owner;
                fragment.listContainer.setVisibility(View.GONE);
                fragment.gridView.requestFocus();
                break;
            }
            case 5: {
                LiveTvFragment fragment = (LiveTvFragment) owner;
                HashMap row = fragment.gridItems.get(position);
                String streamId = String.valueOf(row.get(StringDecoder.StringDecryptor("ScKit-ca0bfd64c41727231bc96a7a00dfe452", "ScKit-b47f40afbfe0ff52")));
                String name = String.valueOf(row.get(StringDecoder.StringDecryptor("ScKit-5106bdc6a1dabf7b1de224a67e871c07", "ScKit-5db916297ecdb4c7")));
                Object direct = row.get("direct_source");
                fragment.scrollPosition = position;
                listeners.ItemClickListener.play(fragment.getContext(),
                        listeners.ItemClickListener.streamUrl(fragment.getContext(), "live", streamId, "ts", direct == null ? "" : direct.toString()),
                        name, streamId, "live");
                break;
            }
            case 6: {
                ChannelGridFragment fragment = (ChannelGridFragment) owner;
                fragment.listContainer.setVisibility(View.GONE);
                fragment.loadChannels(get(position, StringDecoder.StringDecryptor("ScKit-35619be652c3a06b0c0534b16105f7bd", "ScKit-8a6970d70b4fdb0a")));
                break;
            }
            default:
                break;
        }
    }
}
