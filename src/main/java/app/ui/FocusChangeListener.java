/*
 * Gives focus feedback to many card and button views through one listener class, where the kind
 * set at construction picks the branch. For card kinds, gaining focus reads the view's tag as an
 * integer position, shows the title and sets the card background to one resource id; losing focus
 * hides the title and restores another id. Kinds 0 to 6 also animate HomeFragment's panels and
 * fill it through showDetails, populatePoster or a delayed StartupTask. A stored boolean, read on
 * each gain, decides whether titles show a prefix plus the position. The remaining kinds color
 * Buttons.
 */
package app.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.nathnetwork.fftv.ORPlayerMainActivity;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;

import java.util.HashMap;

import app.strings.StringDecoder;
import prefs.PrefsManager;

/**
 * target and owner are cast per kind, so the caller must pair each kind with matching types, or a
 * ClassCastException surfaces only at the first focus change. The pairings are: 0, ItemHolder with
 * PosterAdapter; 1 to 3, ItemHolderOne, Two or Three with CategoryAdapter3; 4 to 6,
 * ItemHolderFour, Five or Six with CategoryAdapter2; 7, Button; 8, AltPosterViewHolder; 9,
 * ItemHolderThree; 10, ItemHolderTen; any other kind, Button with an EPGActivityXMLTV owner.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    // target is the focused holder or button, owner the adapter or screen it belongs to
    public final Object target; public final Object owner;
    /**
     * Values 0 to 10 have their own cases; any other value reaches default.
     */
    public final int kind;

    /**
     * Arguments come as kind, owner, target. Swapping owner and target still compiles but fails on
     * the first focus event.
     */
    public FocusChangeListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * All five strings are decoded on every call, even in branches that never use them, such as
     * kinds 7, 8 and default.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The three section strings tell showDetails or populatePoster which data set to use:
        // kinds 1 and 4 pass the first, kinds 2 and 5 the second, kinds 3 and 6 the third.
        String firstSection = StringDecoder.StringDecryptor("ScKit-89938facec50f832cf34c5e836577ddc",
                "ScKit-bc30242ec6c57dd5");
        String secondSection = StringDecoder.StringDecryptor("ScKit-89cca6c2079092f5485bf6424328a3e0",
                "ScKit-f674239d46bb83b9");
        String thirdSection = StringDecoder.StringDecryptor("ScKit-9cdfc6dc08b376d2200e2538cbe978d4",
                "ScKit-f674239d46bb83b9");
        String numberPrefix = StringDecoder.StringDecryptor("ScKit-38d0a5b7b6269562ad7386a67a3664fa",
                "ScKit-f674239d46bb83b9");
        // numberModeKey names a stored boolean that defaults to false when absent. When true, card
        // titles are overwritten with numberPrefix plus the position; when false, the title text
        // bound elsewhere is left as is.
        String numberModeKey = StringDecoder.StringDecryptor("ScKit-6cd2e6839b4446a8d14125e9e8cf968c",
                "ScKit-f674239d46bb83b9");
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    // The position comes from the view's tag, so the adapter must tag each card
                    // with its integer index. A missing tag throws NullPointerException and
                    // non-numeric text throws NumberFormatException. For example, tag "12" gives
                    // 12, which indexes the fragment's filteredItems.
                    int parseInt;
                    ((ItemHolder) this.target).card.setBackgroundResource(2131232758);
                    parseInt = Integer.parseInt(view.getTag().toString());
                    HomeFragment homeFragment = (HomeFragment) ((PosterAdapter) this.owner).fragment;
                    // Kind 0 passes true to the top-panel animation and false to the bottom one,
                    // the reverse of kinds 1 to 6.
                    homeFragment.animateTopPanel(true);
                    ((HomeFragment) ((PosterAdapter) this.owner).fragment).animateBottomPanel(false);
                    // In number mode the title and the fragment's footer, message and five line
                    // fields are filled at once. Otherwise the fragment stores the item's values
                    // and a StartupTask is posted.
                    boolean numberMode = PrefsManager.getInstance().getBoolean(numberModeKey, false);
                    // nameKey reads the item's name from the HashMap at the focused position; the
                    // same key feeds the title and, in the other branch, the footer and
                    // selectedName.
                    String nameKey = StringDecoder.StringDecryptor("ScKit-8927af7734dc1d72633a2a355e9d41b8",
                            "ScKit-f40f5dd656c728d3");
                    // Example in number mode: position 5 sets the footer to a decoded prefix
                    // followed by "5". The five line fields take fixed values that do not depend
                    // on the item.
                    if (numberMode) {
                        ((ItemHolder) this.target).titleView.setText((CharSequence) ((HashMap) ((HomeFragment) ((PosterAdapter) this.owner).fragment).filteredItems.get(parseInt)).get(nameKey));
                        ((ItemHolder) this.target).titleView.setVisibility(View.VISIBLE);
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).footerText.setText(new StringBuilder(StringDecoder.StringDecryptor("ScKit-cced1d4db27d0b3ed243fb28629f361e",
                                "ScKit-3531458915ee3bbc")).append(String.valueOf(parseInt)).toString());
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).messageText.setText(StringDecoder.StringDecryptor("ScKit-b16a0be1ab5f606dd5fbc7704dad0950354ee0a30938eeea0b27d5aea9ae6eb9",
                                "ScKit-3531458915ee3bbc"));
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).line1Text.setText(2132017377);
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).line2Text.setText(2132017372);
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).line3Text.setText(StringDecoder.StringDecryptor("ScKit-2f638b112a8d2ea56759257ada64524f2073fb7ad252bade98ac4ca60991bb1e",
                                "ScKit-3531458915ee3bbc"));
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).line4Text.setText(2132017378);
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).line5Text.setText(2132017372);
                    } else {
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).pendingTitle = (String) ((HashMap) ((HomeFragment) ((PosterAdapter) this.owner).fragment).filteredItems.get(parseInt)).get(StringDecoder.StringDecryptor("ScKit-33ab0e745493bd23bd78b8baada249b1",
                                "ScKit-f40f5dd656c728d3"));
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).footerText.setText(((String) ((HashMap) ((HomeFragment) ((PosterAdapter) this.owner).fragment).filteredItems.get(parseInt)).get(nameKey)).toUpperCase());
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).selectedName = (String) ((HashMap) ((HomeFragment) ((PosterAdapter) this.owner).fragment).filteredItems.get(parseInt)).get(nameKey);
                        ((ItemHolder) this.target).titleView.setVisibility(View.VISIBLE);
                        // Before this line, the footer gets the name in upper case, and
                        // pendingTitle and selectedName are stored on the fragment. canAutoplay is
                        // a static field on ORPlayerMainActivity, so clearing it holds beyond this
                        // fragment.
                        ORPlayerMainActivity.canAutoplay = false;
                        // Any pending task is cancelled first, so fast focus moves leave only one
                        // task: crossing three cards within a second posts three tasks, but only
                        // the last one runs. removeCallbacksAndMessages(null) also empties
                        // everything else queued on the old handler. On the first focus gain
                        // delayedTask is null, and the code goes straight to creating a fresh
                        // Handler.
                        if (((HomeFragment) ((PosterAdapter) this.owner).fragment).delayedTask != null) {
                            ((HomeFragment) ((PosterAdapter) this.owner).fragment).delayHandler.removeCallbacks(((HomeFragment) ((PosterAdapter) this.owner).fragment).delayedTask);
                            ((HomeFragment) ((PosterAdapter) this.owner).fragment).delayHandler.removeCallbacksAndMessages(null);
                        }
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).delayHandler = new Handler();
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).delayedTask = new StartupTask(((HomeFragment) ((PosterAdapter) this.owner).fragment), 3);
                        ((HomeFragment) ((PosterAdapter) this.owner).fragment).delayHandler.postDelayed(((HomeFragment) ((PosterAdapter) this.owner).fragment).delayedTask, 1000L);
                        // The StartupTask with kind 3 runs 1000 ms after the most recent focus
                        // gain on a kind 0 card.
                        return;
                    }
                    return;
                }
                ((ItemHolder) this.target).titleView.setVisibility(View.GONE);
                ((ItemHolder) this.target).card.setBackgroundResource(2131232756);
                // On focus loss kind 0 also calls the fragment's clearViews. Kinds 1 to 6 only
                // hide the title and restore the background.
                HomeFragment homeFragment2 = (HomeFragment) ((PosterAdapter) this.owner).fragment;
                homeFragment2.clearViews();
                return;
            // Kinds 1 to 3 share one shape for CategoryAdapter3 cards and differ only in holder
            // type and the section string given to showDetails. Kind 3 also calls clearDetails
            // first.
            case 1:
                if (hasFocus) {
                    // The same tag-parsing rule as kind 0 applies here and in every later card
                    // kind except 8.
                    int parseInt2 = Integer.parseInt(view.getTag().toString());
                    if (PrefsManager.getInstance().getBoolean(numberModeKey, false)) {
                        ((ItemHolderOne) this.target).titleText.setText(new StringBuilder(numberPrefix).append(String.valueOf(parseInt2)).toString());
                    }
                    ((ItemHolderOne) this.target).titleText.setVisibility(View.VISIBLE);
                    ((ItemHolderOne) this.target).card.setBackgroundResource(2131232758);
                    ((CategoryAdapter3) this.owner).fragment.animateTopPanel(false);
                    ((CategoryAdapter3) this.owner).fragment.animateBottomPanel(true);
                    // showDetails is static and takes the fragment explicitly, together with the
                    // section string and the tag position.
                    HomeFragment.showDetails(((CategoryAdapter3) this.owner).fragment, firstSection, parseInt2);
                    return;
                }
                ((ItemHolderOne) this.target).titleText.setVisibility(View.GONE);
                ((ItemHolderOne) this.target).card.setBackgroundResource(2131232756);
                return;
            case 2:
                if (hasFocus) {
                    int parseInt3 = Integer.parseInt(view.getTag().toString());
                    if (PrefsManager.getInstance().getBoolean(numberModeKey, false)) {
                        ((ItemHolderTwo) this.target).titleText.setText(new StringBuilder(numberPrefix).append(String.valueOf(parseInt3)).toString());
                    }
                    ((ItemHolderTwo) this.target).titleText.setVisibility(View.VISIBLE);
                    ((ItemHolderTwo) this.target).card.setBackgroundResource(2131232758);
                    ((CategoryAdapter3) this.owner).fragment.animateTopPanel(false);
                    ((CategoryAdapter3) this.owner).fragment.animateBottomPanel(true);
                    HomeFragment.showDetails(((CategoryAdapter3) this.owner).fragment, secondSection, parseInt3);
                    return;
                }
                ((ItemHolderTwo) this.target).titleText.setVisibility(View.GONE);
                ((ItemHolderTwo) this.target).card.setBackgroundResource(2131232756);
                return;
            case 3:
                if (hasFocus) {
                    // Unlike kinds 1 and 2, this branch calls the fragment's clearDetails before
                    // animating the panels and calling showDetails.
                    int parseInt4 = Integer.parseInt(view.getTag().toString());
                    if (PrefsManager.getInstance().getBoolean(numberModeKey, false)) {
                        ((ItemHolderThree) this.target).titleText.setText(new StringBuilder(numberPrefix).append(String.valueOf(parseInt4)).toString());
                    }
                    ((ItemHolderThree) this.target).titleText.setVisibility(View.VISIBLE);
                    ((ItemHolderThree) this.target).card.setBackgroundResource(2131232758);
                    ((CategoryAdapter3) this.owner).fragment.clearDetails();
                    ((CategoryAdapter3) this.owner).fragment.animateTopPanel(false);
                    ((CategoryAdapter3) this.owner).fragment.animateBottomPanel(true);
                    HomeFragment.showDetails(((CategoryAdapter3) this.owner).fragment, thirdSection, parseInt4);
                    return;
                }
                ((ItemHolderThree) this.target).titleText.setVisibility(View.GONE);
                ((ItemHolderThree) this.target).card.setBackgroundResource(2131232756);
                return;
            // Kinds 4 to 6 mirror kinds 1 to 3 for CategoryAdapter2 cards, but they call
            // populatePoster instead of showDetails and clear nothing first.
            case 4:
                if (hasFocus) {
                    int parseInt5 = Integer.parseInt(view.getTag().toString());
                    if (PrefsManager.getInstance().getBoolean(numberModeKey, false)) {
                        ((ItemHolderFour) this.target).titleText.setText(new StringBuilder(numberPrefix).append(String.valueOf(parseInt5)).toString());
                    }
                    ((ItemHolderFour) this.target).titleText.setVisibility(View.VISIBLE);
                    ((ItemHolderFour) this.target).card.setBackgroundResource(2131232758);
                    ((CategoryAdapter2) this.owner).fragment.animateTopPanel(false);
                    ((CategoryAdapter2) this.owner).fragment.animateBottomPanel(true);
                    // populatePoster is also static and takes the fragment, the section string and
                    // the position, like showDetails.
                    HomeFragment.populatePoster(((CategoryAdapter2) this.owner).fragment, firstSection, parseInt5);
                    return;
                }
                ((ItemHolderFour) this.target).titleText.setVisibility(View.GONE);
                ((ItemHolderFour) this.target).card.setBackgroundResource(2131232756);
                return;
            case 5:
                if (hasFocus) {
                    int parseInt6 = Integer.parseInt(view.getTag().toString());
                    if (PrefsManager.getInstance().getBoolean(numberModeKey, false)) {
                        ((ItemHolderFive) this.target).titleText.setText(new StringBuilder(numberPrefix).append(String.valueOf(parseInt6)).toString());
                    }
                    ((ItemHolderFive) this.target).titleText.setVisibility(View.VISIBLE);
                    ((ItemHolderFive) this.target).card.setBackgroundResource(2131232758);
                    ((CategoryAdapter2) this.owner).fragment.animateTopPanel(false);
                    ((CategoryAdapter2) this.owner).fragment.animateBottomPanel(true);
                    HomeFragment.populatePoster(((CategoryAdapter2) this.owner).fragment, secondSection, parseInt6);
                    return;
                }
                ((ItemHolderFive) this.target).titleText.setVisibility(View.GONE);
                ((ItemHolderFive) this.target).card.setBackgroundResource(2131232756);
                return;
            case 6:
                if (hasFocus) {
                    int parseInt7 = Integer.parseInt(view.getTag().toString());
                    if (PrefsManager.getInstance().getBoolean(numberModeKey, false)) {
                        ((ItemHolderSix) this.target).titleText.setText(new StringBuilder(numberPrefix).append(String.valueOf(parseInt7)).toString());
                    }
                    ((ItemHolderSix) this.target).titleText.setVisibility(View.VISIBLE);
                    ((ItemHolderSix) this.target).card.setBackgroundResource(2131232758);
                    ((CategoryAdapter2) this.owner).fragment.animateTopPanel(false);
                    ((CategoryAdapter2) this.owner).fragment.animateBottomPanel(true);
                    HomeFragment.populatePoster(((CategoryAdapter2) this.owner).fragment, thirdSection, parseInt7);
                    return;
                }
                ((ItemHolderSix) this.target).titleText.setVisibility(View.GONE);
                ((ItemHolderSix) this.target).card.setBackgroundResource(2131232756);
                return;
            // Kind 7 sets a decoded color string on gain; Color.parseColor throws
            // IllegalArgumentException if that string is malformed. On loss, color 0 makes the
            // background fully transparent.
            case 7:
                if (hasFocus) {
                    ((Button) this.target).setBackgroundColor(Color.parseColor(StringDecoder.StringDecryptor("ScKit-295ce560336c6518a0b4c773c9b2f330",
                            "ScKit-f674239d46bb83b9")));
                    return;
                }
                ((Button) this.target).setBackgroundColor(0);
                return;
            // Kind 8 reads no tag and no preference, so its views need no numeric tag. It only
            // toggles title visibility and the background.
            case 8:
                if (hasFocus) {
                    ((AltPosterViewHolder) this.target).titleView.setVisibility(View.VISIBLE);
                    ((AltPosterViewHolder) this.target).card.setBackgroundResource(2131232758);
                    return;
                }
                ((AltPosterViewHolder) this.target).titleView.setVisibility(View.GONE);
                ((AltPosterViewHolder) this.target).card.setBackgroundResource(2131232756);
                return;
            // Kind 9 uses the same ItemHolderThree as kind 3 but changes only the card itself,
            // with no panel animation and no details.
            case 9:
                if (hasFocus) {
                    int parseInt8 = Integer.parseInt(view.getTag().toString());
                    if (PrefsManager.getInstance().getBoolean(numberModeKey, false)) {
                        ((ItemHolderThree) this.target).titleText.setText(new StringBuilder(numberPrefix).append(String.valueOf(parseInt8)).toString());
                    }
                    ((ItemHolderThree) this.target).titleText.setVisibility(View.VISIBLE);
                    ((ItemHolderThree) this.target).card.setBackgroundResource(2131232758);
                    return;
                }
                ((ItemHolderThree) this.target).titleText.setVisibility(View.GONE);
                ((ItemHolderThree) this.target).card.setBackgroundResource(2131232756);
                return;
            // Kind 10 works the same way as kind 9, but ItemHolderTen exposes titleView and
            // cardView instead of titleText and card.
            case 10:
                if (hasFocus) {
                    int parseInt9 = Integer.parseInt(view.getTag().toString());
                    if (PrefsManager.getInstance().getBoolean(numberModeKey, false)) {
                        ((ItemHolderTen) this.target).titleView.setText(new StringBuilder(numberPrefix).append(String.valueOf(parseInt9)).toString());
                    }
                    ((ItemHolderTen) this.target).titleView.setVisibility(View.VISIBLE);
                    ((ItemHolderTen) this.target).cardView.setBackgroundResource(2131232758);
                    return;
                }
                ((ItemHolderTen) this.target).titleView.setVisibility(View.GONE);
                ((ItemHolderTen) this.target).cardView.setBackgroundResource(2131232756);
                return;
            // On gain, default looks up a color resource through the owner's Resources, so the
            // owner must be an EPGActivityXMLTV. On loss it resets to transparent 0, like kind 7.
            default:
                if (hasFocus) {
                    ((Button) this.target).setBackgroundColor(((EPGActivityXMLTV) this.owner).getResources().getColor(2131100340));
                    return;
                } else {
                    ((Button) this.target).setBackgroundColor(0);
                    return;
                }
        }
    }
}
