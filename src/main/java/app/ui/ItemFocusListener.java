/*
 * Updates a channel list's item highlight and its detail panel when focus moves between items. The
 * listener is built per item with its position, a mode, the hosting list and the item's holder.
 * When the item loses focus, it hides the overlay and restores the normal background. When the
 * item gains focus, it also reads that item's map from the host ChannelAdapter's items list and
 * writes its fields into either the ItemListFragment detail views (mode 0) or the
 * ChannelGridFragment views (any other mode).
 */
package app.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.ChannelAdapter;
import app.strings.StringDecoder;
import text.StringUtils;

public final class ItemFocusListener implements View.OnFocusChangeListener
{
    /**
     * Cast to DetailItemHolder in mode 0 and to LiveItemHolder otherwise, so it must match the
     * mode given to the constructor.
     */
    public final recycler.ItemHolderBase viewHolder;
    public final recycler.ListHost host;
    /**
     * Position of this item in the host adapter's items list, read again on each focus gain, so it
     * must still point at the same entry then.
     */
    public final int index;
    /**
     * Zero selects the detail-list branch; every other value falls to the default branch.
     */
    public final int mode;

    public ItemFocusListener(int index, int mode, recycler.ListHost listHost, recycler.ItemHolderBase viewHolder)
    {
        this.mode = mode;
        this.host = listHost;
        this.viewHolder = viewHolder;
        this.index = index;
    }

    /**
     * Mode 0 requires a DetailItemHolder and a ChannelAdapter host whose fragment is an
     * ItemListFragment. Any other mode requires a LiveItemHolder and a ChannelGridFragment. A
     * mismatch throws ClassCastException.
     */
    @Override
    public final void onFocusChange(View view, boolean z)
    {
        // Shared loop counter for the repeat loops; only one branch runs per call, so it always
        // starts from zero.
        int i = 0;
        int mode = this.mode;
        // The map keys and text pieces are produced by StringDecoder on every focus change;
        // titleKey and countKey are used by both branches.
        String titleKey = StringDecoder.StringDecryptor("ScKit-29ed6478a14c72d305ee4e3ec2c3b672","ScKit-b694d07e390b7f30");
        String suffix = StringDecoder.StringDecryptor("ScKit-1128d49139ecc0801a248f9756cfec60","ScKit-87f46c18d2cd2760");
        String separator = StringDecoder.StringDecryptor("ScKit-cb7ee7ff7577dc9a39e4b7f4e46229db","ScKit-87f46c18d2cd2760");
        String repeatUnit = StringDecoder.StringDecryptor("ScKit-00398f14a1d97ba688e1c0af2ecc8d8f","ScKit-87f46c18d2cd2760");
        // Starts empty and is extended by one repeatUnit per loop pass below.
        String repeated = "";
        String countKey = StringDecoder.StringDecryptor("ScKit-af7d51110aa90c1d696bc70e83c8ca56","ScKit-87f46c18d2cd2760");
        LiveItemHolder liveHolder;
        ChannelAdapter channelAdapter;
        DetailItemHolder detailHolder;
        switch (mode) {
            case 0:
                if (!z) {
                    detailHolder = (DetailItemHolder) this.viewHolder;
                    // Losing focus only resets the look of this item; the detail panel keeps
                    // whatever the newly focused item writes into it.
                    detailHolder.focusOverlay.setVisibility(View.GONE);
                    detailHolder.itemLayout.setBackgroundResource(2131232756);
                } else {
                    detailHolder = (DetailItemHolder) this.viewHolder;
                    detailHolder.focusOverlay.setVisibility(View.VISIBLE);
                    detailHolder.itemLayout.setBackgroundResource(2131232758);
                    // The static playerFocused flag is cleared every time any item gains focus, in
                    // both modes.
                    ORPlayerMainActivity.playerFocused = false;
                    // All six detail fields are emptied first, so a field that this item never
                    // fills, such as the year text when countValue is empty, does not keep the
                    // previous item's value.
                    channelAdapter = (ChannelAdapter) this.host;
                    ((ItemListFragment) channelAdapter.fragment).genreText.setText("");
                    ((ItemListFragment) channelAdapter.fragment).castText.setText("");
                    ((ItemListFragment) channelAdapter.fragment).durationText.setText("");
                    ((ItemListFragment) channelAdapter.fragment).plotText.setText("");
                    ((ItemListFragment) channelAdapter.fragment).ratingText.setText("");
                    ((ItemListFragment) channelAdapter.fragment).yearText.setText("");
                    ((ItemListFragment) channelAdapter.fragment).titleText.setText(((String) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(titleKey)).toUpperCase());
                    String imageKey = StringDecoder.StringDecryptor("ScKit-03291a832713d8206072d6b2870940e0","ScKit-0aa5cd78881c3fb1");
                    // Fall back to the alternative image entry when the primary one is empty
                    if (((String) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(imageKey)).equals("")) {
                        ((RequestBuilder) Glide.with(((ItemListFragment) channelAdapter.fragment).getContext()).load((String) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(StringDecoder.StringDecryptor("ScKit-300f1ac9a498c1742c4cc0b58e06203e","ScKit-0aa5cd78881c3fb1"))).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(((ItemListFragment) channelAdapter.fragment).rateLimiter)).into(((ItemListFragment) channelAdapter.fragment).posterView);
                    } else {
                        ((RequestBuilder) Glide.with(((ItemListFragment) channelAdapter.fragment).getContext()).load((String) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(imageKey)).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(((ItemListFragment) channelAdapter.fragment).rateLimiter)).into(((ItemListFragment) channelAdapter.fragment).posterView);
                    }
                    // Stores the focused item's value on the adapter, so it changes each time a
                    // different item gains focus.
                    channelAdapter.selectedValue = (String) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(StringDecoder.StringDecryptor("ScKit-28fad0d70d7ebda370f757e5a184fd69","ScKit-0aa5cd78881c3fb1"));
                    ((ItemListFragment) channelAdapter.fragment).genreText.setText((CharSequence) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(StringDecoder.StringDecryptor("ScKit-1ab56aaef6e14783e808872565752bab","ScKit-0aa5cd78881c3fb1")));
                    ((ItemListFragment) channelAdapter.fragment).castText.setText((CharSequence) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(StringDecoder.StringDecryptor("ScKit-d971080b3e1098179877aaa717f88c4a","ScKit-0aa5cd78881c3fb1")));
                    ((ItemListFragment) channelAdapter.fragment).durationText.setText((CharSequence) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(StringDecoder.StringDecryptor("ScKit-07b0491bebb2bb63e479f90f319e06fe","ScKit-0aa5cd78881c3fb1")));
                    String countValue = (String) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(countKey);
                    // With an empty value, the loop is skipped and the year text stays empty from
                    // the earlier clearing.
                    if (countValue.length() > 0) {
                        // The first digit of the value gives how often the unit is repeated
                        int repeatCount = Integer.parseInt(countValue.substring(0, 1));
                        for (; i < repeatCount; i++) {
                            // Each pass rebuilds the text and overwrites it, so only the last pass
                            // shows. For a first digit of 3, the text ends up as three units, the
                            // separator, the whole value and the suffix.
                            repeated = StringUtils.concat(repeated, repeatUnit);
                            ((ItemListFragment) channelAdapter.fragment).yearText.setText(StringUtils.newBuilder(repeated, separator).append((String) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(countKey)).append(suffix).toString());
                        }
                    }
                    String detailValue = (String) ((HashMap) ((ArrayList) channelAdapter.items).get(this.index)).get(StringDecoder.StringDecryptor("ScKit-afa617ef8c30ceb94af330330c1d932c","ScKit-964bf7b458e190ed"));
                    // Only values longer than 8 characters are passed through formatDate.
                    // Shorter ones are shown as they are.
                    if (detailValue.length() > 8) {
                        detailValue = Methods.formatDate(detailValue);
                    }
                    ((ItemListFragment) channelAdapter.fragment).ratingText.setText(detailValue);
                }
                // Mode 0 ends here and does not fall into the default branch.
                return;
            default:
                if (!z) {
                    liveHolder = (LiveItemHolder) this.viewHolder;
                    liveHolder.focusOverlay.setVisibility(View.GONE);
                    liveHolder.itemLayout.setBackgroundResource(2131232756);
                } else {
                    liveHolder = (LiveItemHolder) this.viewHolder;
                    liveHolder.focusOverlay.setVisibility(View.VISIBLE);
                    // The host's fragment must be a ChannelGridFragment here, or the cast throws
                    // ClassCastException.
                    ChannelAdapter channelAdapter2 = (ChannelAdapter) this.host;
                    ChannelGridFragment liveInfoFragment2 = (ChannelGridFragment) channelAdapter2.fragment;
                    // The refresh is scheduled before any of this item's values are written to the
                    // fragment.
                    ChannelGridFragment.scheduleRefresh(liveInfoFragment2);
                    liveHolder.itemLayout.setBackgroundResource(2131232758);
                    ORPlayerMainActivity.playerFocused = false;
                    // Same repeat rule as mode 0, but the result goes to the description text, and
                    // that text is not cleared beforehand.
                    String countValue = (String) ((HashMap) ((ArrayList) channelAdapter2.items).get(this.index)).get(countKey);
                    if (countValue.length() > 0) {
                        // The first digit of the value gives how often the unit is repeated
                        int repeatCount = Integer.parseInt(countValue.substring(0, 1));
                        for (; i < repeatCount; i++) {
                            repeated = StringUtils.concat(repeated, repeatUnit);
                            liveInfoFragment2.descriptionText.setText(StringUtils.newBuilder(repeated, separator).append((String) ((HashMap) ((ArrayList) channelAdapter2.items).get(this.index)).get(countKey)).append(suffix).toString());
                        }
                    }
                    // Called after the description is written, so whatever clearInfo resets is
                    // reset after that loop.
                    ChannelGridFragment.clearInfo(liveInfoFragment2);
                    // Unlike mode 0, the title is shown without being turned to upper case.
                    liveInfoFragment2.titleText.setText((CharSequence) ((HashMap) ((ArrayList) channelAdapter2.items).get(this.index)).get(titleKey));
                    ((RequestBuilder) ((RequestBuilder) Glide.with(((ChannelGridFragment) channelAdapter2.fragment).getContext()).load((String) ((HashMap) ((ArrayList) channelAdapter2.items).get(this.index)).get(StringDecoder.StringDecryptor("ScKit-ce4ebfdda5915f6beed400b6e821ff85","ScKit-87f46c18d2cd2760"))).centerCrop()).placeholder(2131232089)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(((ChannelGridFragment) channelAdapter2.fragment).fadeTransition)).into(((ChannelGridFragment) channelAdapter2.fragment).posterImage);
                    ((ChannelGridFragment) channelAdapter2.fragment).tempUrl = (String) ((HashMap) ((ArrayList) channelAdapter2.items).get(this.index)).get(StringDecoder.StringDecryptor("ScKit-e8529c8f670ce1da3c5d95ea839338df","ScKit-87f46c18d2cd2760"));
                    ((ChannelGridFragment) channelAdapter2.fragment).xid = (String) ((HashMap) ((ArrayList) channelAdapter2.items).get(this.index)).get(StringDecoder.StringDecryptor("ScKit-3b54bd3192f8f785bb57adf13d91d45b","ScKit-87f46c18d2cd2760"));
                }
                // Both branches return, so the method has no shared code after the switch.
                return;
        }
    }
}
