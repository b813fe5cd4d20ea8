/*
 * Click handler for one item of a channel grid, with two paths chosen by a one-shot boolean
 * preference. When the flag is set, it clears the flag and toggles the item at position in or out
 * of the fragment's favorites store. It then flips the item's marker view, shows a toast and
 * reloads the side list. Otherwise it builds a stream address from stored settings, prefix and
 * keyName, and opens MovieInfoActivity for the item at index with its fields as extras. The
 * adapter in state carries shared data both paths overwrite: currentItem, items, fragment and
 * prefs.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.MovieInfoActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;

import adapters.ChannelAdapter;
import data.ChannelDatabase;
import text.StringUtils;
import prefs.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;

public final class MovieItemClickListener implements View.OnClickListener {
    /**
     * Adapter shared across clicks. currentItem is overwritten on each click, so it only reflects
     * the latest item handled.
     */
    public final ChannelAdapter state;
    /**
     * Index into state.items used only by the favorite-toggle path.
     */
    public final int position;
    public final ChannelGridHolder owner;
    public final String prefix;
    public final String keyName;
    /**
     * Index into state.items used by the open-details path, and also sent to the new activity as a
     * decimal string.
     */
    public final int index;

    public MovieItemClickListener(ChannelAdapter state, int position, ChannelGridHolder owner, String prefix, String keyName, int index) {
        this.state = state;
        this.position = position;
        this.owner = owner;
        this.prefix = prefix;
        this.keyName = keyName;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The flag is read and then reset to false at once, so a single click toggles a favorite.
        // The next click opens details unless something sets the flag again.
        if (PrefsManager.getInstance().getBoolean(StringDecoder.decode("ScKit-32b57d60b91d096b255bb0a575a2f7589642e5c5954ac1661192a1d9a56d923cce098e625bc91abae8d706946d865710", "ScKit-ebab5c64d54237e2"), false)) {
            PrefsManager.getInstance().putBoolean(StringDecoder.decode("ScKit-32b57d60b91d096b255bb0a575a2f7589642e5c5954ac1661192a1d9a56d923cce098e625bc91abae8d706946d865710", "ScKit-ebab5c64d54237e2"), false);
            state.currentItem = (HashMap) ((ArrayList) state.items).get(position);
            ChannelGridFragment fragment = (ChannelGridFragment) state.fragment;
            // The item's id is wrapped in fixed strings before the substring test against
            // favoritesText. A match means the item is already stored, so it is updated and its marker
            // hidden; otherwise it is added and the marker shown.
            if (fragment.favoritesText.contains(StringDecoder.decode("ScKit-b390e62ba6c71d0ef61a22d82280c5ec", "ScKit-ebab5c64d54237e2") + (String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2")) + StringDecoder.decode("ScKit-3e2cdf21717190bdc59ae4070c888956", "ScKit-ebab5c64d54237e2"))) {
                // Removal passes the stored preference string (default empty) and a decoded value
                // as separate arguments. The add below appends that same value to the preference
                // string and passes them as one argument.
                fragment.itemStore.removeFavorite((String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2")), PrefsManager.getInstance().getString(StringDecoder.decode("ScKit-a11ea23bc53305f03b88e1ba21952e43", "ScKit-ebab5c64d54237e2"), ""), StringDecoder.decode("ScKit-366e4d196527bc7c02199ab6342a0d35", "ScKit-ebab5c64d54237e2"));
                ((ImageView) owner.containerView.findViewWithTag(((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2")))).setVisibility(View.GONE);
                Toast.makeText(fragment.getActivity(), (String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-b93d37655855be961edf5efb108d7fa0", "ScKit-ebab5c64d54237e2")) + StringDecoder.decode("ScKit-4bcf9b73bfef1733177a4c73692c38bbf9bb280fde6a09d2a25ab275edd1b32a107daef2bc9fc2176ef7d89c22c67c84", "ScKit-05e11529e54dad73"), Toast.LENGTH_LONG).show();
            } else {
                fragment.itemStore.addFavorite((String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2")), PrefsManager.getInstance().getString(StringDecoder.decode("ScKit-a11ea23bc53305f03b88e1ba21952e43", "ScKit-ebab5c64d54237e2"), "") + StringDecoder.decode("ScKit-366e4d196527bc7c02199ab6342a0d35", "ScKit-ebab5c64d54237e2"));
                Toast.makeText(fragment.getActivity(), (String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-b93d37655855be961edf5efb108d7fa0", "ScKit-ebab5c64d54237e2")) + StringDecoder.decode("ScKit-7f925f5f0182ae822e325e3cd6f340c62a56d3c8ad4d27ce39f3d561e231520e", "ScKit-05e11529e54dad73"), Toast.LENGTH_LONG).show();
                ((ImageView) owner.containerView.findViewWithTag(((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2")))).setVisibility(View.VISIBLE);
            }
            // The side list is reloaded after either branch so it reflects the change. The return
            // keeps this click from also opening the details screen.
            fragment.loadSideList();
            return;
        }
        new ChannelDatabase(((ChannelGridFragment) state.fragment).getActivity());
        ChannelGridFragment fragment = (ChannelGridFragment) state.fragment;
        // state.prefs is replaced on every click with the app's private shared preferences named
        // by Config.BUNDLE_ID.
        state.prefs = fragment.getActivity().getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);
        // The base is the stored preference when StringUtils.matches reports false, otherwise
        // the value from dg.o. Prefix and keyName are then joined with separators, and result is
        // reused for the stream address below.
        StringBuilder path = StringUtils.newBuilder(!StringUtils.matches(StringDecoder.decode("ScKit-e318db6b091b025ab15f75448f30d574", "ScKit-05e11529e54dad73"), StringDecoder.decode("ScKit-9864204c8b1c52ea7c3ceabf451f4bc8", "ScKit-05e11529e54dad73"), StringDecoder.decode("ScKit-9864204c8b1c52ea7c3ceabf451f4bc8", "ScKit-05e11529e54dad73")) ? PrefsManager.getInstance().getString(StringDecoder.decode("ScKit-e318db6b091b025ab15f75448f30d574", "ScKit-05e11529e54dad73"), StringDecoder.decode("ScKit-9864204c8b1c52ea7c3ceabf451f4bc8", "ScKit-05e11529e54dad73")) : dg.o(StringDecoder.decode("ScKit-0ed62165ae8102a762f5b9318bdb4a9b0dbc709b2741ef38a0a247c12d301cc6", "ScKit-05e11529e54dad73"), ""), StringDecoder.decode("ScKit-571098c747aec85c25c5d697409591ec", "ScKit-05e11529e54dad73")).append(prefix);
        // StringUtils.concat receives path with a decoded separator appended, then keyName and the
        // same separator. Its result is kept as the base for the stream address built below.
        String result = StringUtils.concat(path.append(StringDecoder.decode("ScKit-92dad59c5f31c7b19fcf6a2ef950f7b0", "ScKit-05e11529e54dad73")), keyName, StringDecoder.decode("ScKit-92dad59c5f31c7b19fcf6a2ef950f7b0", "ScKit-05e11529e54dad73"));
        // A fixed decoded value is stored under a decoded key before the activity is launched.
        PrefsManager.getInstance().putString(StringDecoder.decode("ScKit-5128534a2c1cea9ccbb6db75c7870c78", "ScKit-05e11529e54dad73"), StringDecoder.decode("ScKit-872827a124e34cbb778ed895d8ab37a4", "ScKit-05e11529e54dad73"));
        // Here the item is taken at index, not at position, so the details opened come from index
        // even if the two differ.
        state.currentItem = (HashMap) ((ArrayList) state.items).get(index);
        Intent intent = new Intent(fragment.getActivity(), MovieInfoActivity.class);
        // The name, id and a third field are copied into extras under the same keys the item map
        // uses.
        intent.putExtra(StringDecoder.decode("ScKit-b93d37655855be961edf5efb108d7fa0", "ScKit-ebab5c64d54237e2"), (String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-b93d37655855be961edf5efb108d7fa0", "ScKit-ebab5c64d54237e2")));
        intent.putExtra(StringDecoder.decode("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2"), (String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2")));
        intent.putExtra(StringDecoder.decode("ScKit-6fb89a011d4543b4232b1af39a7c58f3", "ScKit-05e11529e54dad73"), (String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-6fb89a011d4543b4232b1af39a7c58f3", "ScKit-05e11529e54dad73")));
        // If the item's own field contains the decoded marker, it is passed as the address
        // unchanged. Otherwise the address is built as result, then id, then a decoded separator,
        // then another item field. With result R, id I, separator S and field F, that gives
        // R+I+S+F.
        if (((String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-4af00ea28645cc0d2c3c67eac9506c9f", "ScKit-a71f7a198d38265d"))).contains(StringDecoder.decode("ScKit-e2e4f5d255c30a12694d2a7fad610808", "ScKit-a71f7a198d38265d"))) {
            intent.putExtra(StringDecoder.decode("ScKit-389716b75f384fec3fbdbb0e7c6268d1", "ScKit-a71f7a198d38265d"), (String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-4af00ea28645cc0d2c3c67eac9506c9f", "ScKit-a71f7a198d38265d")));
        } else {
            intent.putExtra(StringDecoder.decode("ScKit-389716b75f384fec3fbdbb0e7c6268d1", "ScKit-a71f7a198d38265d"), StringUtils.newBuilder(result).append((String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-fdd80046ed55304d24f4f5a3acb9ce1a", "ScKit-ebab5c64d54237e2"))).append(StringDecoder.decode("ScKit-9aa51bfdce0255820bbd29e68d894713", "ScKit-a71f7a198d38265d")).append((String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-e833d38ef0b54ff52f40c04abd86254e570d6b9e30ab7612daa2d828ea23f2d1", "ScKit-a71f7a198d38265d"))).toString());
        }
        // This key and default are shared by both StringUtils.matches checks below, which differ
        // only in the third argument. Both checks are independent, so both, one or neither may add
        // their extra.
        String settingKey = StringDecoder.decode("ScKit-a5ee5f3e24266858e3866094eecb116c", "ScKit-a71f7a198d38265d");
        String settingDefault = StringDecoder.decode("ScKit-2cee27f270a9b66ea7ed192f5b87feeb", "ScKit-a71f7a198d38265d");
        String values = "";
        // When this check passes, the extra is always added. It stays the empty string if the
        // item's field is empty.
        if (StringUtils.matches(settingKey, settingDefault, StringDecoder.decode("ScKit-8c9acddd62946d4e9a80aaef47d0f688", "ScKit-a71f7a198d38265d"))) {
            if (!((String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-6fb89a011d4543b4232b1af39a7c58f3", "ScKit-05e11529e54dad73"))).equals("")) {
                // replaceAll treats each first argument as a regular expression. The third
                // replacement substitutes Encrypt.encrypt of a stored preference, read with an
                // empty default.
                values = ((String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-6fb89a011d4543b4232b1af39a7c58f3", "ScKit-05e11529e54dad73"))).replaceAll(StringDecoder.decode("ScKit-cfd1df9bc8c94dc2c82238baab4df32c", "ScKit-a71f7a198d38265d"), StringDecoder.decode("ScKit-f30a161949a0f7bf00b1e7433d279292", "ScKit-a71f7a198d38265d")).replaceAll(StringDecoder.decode("ScKit-2544487e5f8bf00c444e95b73792fe07", "ScKit-a71f7a198d38265d"), "").replaceAll(StringDecoder.decode("ScKit-3f80202f0ffc898da102bdfa86dd613c", "ScKit-a71f7a198d38265d"), Encrypt.encrypt(PrefsManager.getInstance().getString(StringDecoder.decode("ScKit-0ed62165ae8102a762f5b9318bdb4a9b0dbc709b2741ef38a0a247c12d301cc6", "ScKit-05e11529e54dad73"), "")));
            }
            intent.putExtra(StringDecoder.decode("ScKit-ea8687a2d6b9afaded23188231aa908a", "ScKit-2c104266b7401ab0"), values);
        }
        if (StringUtils.matches(settingKey, settingDefault, StringDecoder.decode("ScKit-a2f18b3f4bd0ed1659031431b5a135ce", "ScKit-2c104266b7401ab0"))) {
            // The value is also kept on the fragment in tokenMiddle, so it outlives this click.
            fragment.tokenMiddle = (String) ((HashMap) state.currentItem).get(StringDecoder.decode("ScKit-31d603fac7bc5ff57d0e95330d60e260", "ScKit-2c104266b7401ab0"));
            intent.putExtra(StringDecoder.decode("ScKit-8d7bfcb1772069ca391a1cae20a30b74", "ScKit-2c104266b7401ab0"), fragment.tokenMiddle);
        }
        intent.putExtra(StringDecoder.decode("ScKit-e84cbeeabc7f8a31ececd375317afa2d", "ScKit-2c104266b7401ab0"), String.valueOf(index));
        // The activity is started from the fragment's host activity, after every extra has been
        // added.
        fragment.getActivity().startActivity(intent);
    }
}
