/*
 * Grows the focused button on a categories screen and shrinks it back when focus leaves, by
 * rewriting its LinearLayout layout parameters. One listener is built per button with a fixed
 * position, and onFocusChange maps that position to one button field and one pair of focused or
 * unfocused size fields on the shared activity. Square buttons get equal width and height. The
 * wide button takes its height from the tile sizes and its width from the static screen width.
 * Button and size fields are read on every focus change, so they must be assigned before focus
 * first moves.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.nathnetwork.fftv.CategoriesActivity;

public final class CategoryFocusListener implements android.view.View.OnFocusChangeListener {

    /**
     * Picks the branch in onFocusChange: 0 and 2 to 6 are category buttons, 1 is the wide button,
     * 7 to 9 and 11 to 13 are menu buttons, 10 is the top button, 14 is the side button and 15 is
     * the first tile. Any other value, negatives included, falls to the default and resizes the
     * second tile.
     */
    public final int position;
    /**
     * Holds every button view and size value used here. They are read from it on each call rather
     * than copied at construction, so later changes to the sizes take effect on the next focus
     * change.
     */
    public final CategoriesActivity activity;

    /**
     * The position is not range-checked; a value outside 0 to 15 silently binds the listener to
     * the second tile.
     */
    public CategoryFocusListener(CategoriesActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    /**
     * The v argument is not read. The button to resize is chosen by position alone, so position
     * must match the view this listener is attached to, or the focused view will not be the one
     * that changes size.
     */
    @Override
    public final void onFocusChange(android.view.View v, boolean hasFocus) {

        // Every branch follows the same steps. It fetches the current params and casts them to
        // LinearLayout.LayoutParams, which throws ClassCastException if the button's parent is not
        // a LinearLayout. It sets the size, then passes the params back through setLayoutParams so
        // Android schedules a new layout; editing the fields alone would not trigger one.
        switch (position) {
            case 0:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton1.getLayoutParams();
                    // The chained assignment keeps the category button square: height and width
                    // both take the focused size.
                    layoutParams.height = layoutParams.width = activity.categoryButtonFocusedSize;
                    activity.categoryButton1.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton1.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonSize;
                    activity.categoryButton1.setLayoutParams(layoutParams);
                }
                break;
            case 1:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.wideButton.getLayoutParams();
                    // Only the height follows the shared tile sizes. The width is computed from
                    // the screen width below, so the wide button stays non-square.
                    layoutParams.height = activity.tileFocusedSize;
                    // The focused width is the unfocused width scaled by 1.15. With screenWidth
                    // 1920 that is 1280 * 1.15, about 1472 px. The (int) cast drops the fraction
                    // rather than rounding, so the result can end up one pixel short.
                    layoutParams.width = (int) ((( CategoriesActivity.screenWidth / 1.5 ) * 1.15));
                    activity.wideButton.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.wideButton.getLayoutParams();
                    // Height returns to tileSize, the same unfocused value that tileButton1 and
                    // tileButton2 use in case 15 and the default.
                    layoutParams.height = activity.tileSize;
                    // The unfocused width is two thirds of screenWidth. For example, 1920 gives
                    // 1280 px. This must match the width the layout starts with, or the first
                    // focus loss will visibly change the button.
                    layoutParams.width = (int) (( CategoriesActivity.screenWidth / 1.5 ));
                    activity.wideButton.setLayoutParams(layoutParams);
                }
                break;
            // Cases 2 to 6 repeat case 0 for the other category buttons. All six share
            // categoryButtonFocusedSize and categoryButtonSize, so changing either value resizes
            // them alike.
            case 2:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton2.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonFocusedSize;
                    activity.categoryButton2.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton2.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonSize;
                    activity.categoryButton2.setLayoutParams(layoutParams);
                }
                break;
            case 3:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton3.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonFocusedSize;
                    activity.categoryButton3.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton3.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonSize;
                    activity.categoryButton3.setLayoutParams(layoutParams);
                }
                break;
            case 4:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton4.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonFocusedSize;
                    activity.categoryButton4.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton4.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonSize;
                    activity.categoryButton4.setLayoutParams(layoutParams);
                }
                break;
            case 5:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton5.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonFocusedSize;
                    activity.categoryButton5.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton5.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonSize;
                    activity.categoryButton5.setLayoutParams(layoutParams);
                }
                break;
            case 6:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton6.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonFocusedSize;
                    activity.categoryButton6.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.categoryButton6.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.categoryButtonSize;
                    activity.categoryButton6.setLayoutParams(layoutParams);
                }
                break;
            // Cases 7 to 9 and 11 to 13 cover the six menu buttons with menuButtonFocusedSize and
            // menuButtonSize; position 10, between them, belongs to the top button.
            case 7:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton1.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonFocusedSize;
                    activity.menuButton1.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton1.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonSize;
                    activity.menuButton1.setLayoutParams(layoutParams);
                }
                break;
            case 8:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton2.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonFocusedSize;
                    activity.menuButton2.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton2.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonSize;
                    activity.menuButton2.setLayoutParams(layoutParams);
                }
                break;
            case 9:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton3.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonFocusedSize;
                    activity.menuButton3.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton3.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonSize;
                    activity.menuButton3.setLayoutParams(layoutParams);
                }
                break;
            // The top button uses its own size pair, topButtonFocusedSize and topButtonSize, not
            // the menu sizes around it.
            case 10:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.topButton.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.topButtonFocusedSize;
                    activity.topButton.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.topButton.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.topButtonSize;
                    activity.topButton.setLayoutParams(layoutParams);
                }
                break;
            case 11:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton4.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonFocusedSize;
                    activity.menuButton4.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton4.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonSize;
                    activity.menuButton4.setLayoutParams(layoutParams);
                }
                break;
            case 12:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton5.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonFocusedSize;
                    activity.menuButton5.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton5.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonSize;
                    activity.menuButton5.setLayoutParams(layoutParams);
                }
                break;
            case 13:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton6.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonFocusedSize;
                    activity.menuButton6.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuButton6.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.menuButtonSize;
                    activity.menuButton6.setLayoutParams(layoutParams);
                }
                break;
            // The side button also has a separate size pair, sideButtonFocusedSize and
            // sideButtonSize.
            case 14:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.sideButtonFocusedSize;
                    activity.sideButton.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.sideButton.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.sideButtonSize;
                    activity.sideButton.setLayoutParams(layoutParams);
                }
                break;
            // Tile buttons are square and share tileFocusedSize and tileSize with the wide
            // button's height.
            case 15:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.tileButton1.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.tileFocusedSize;
                    activity.tileButton1.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.tileButton1.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.tileSize;
                    activity.tileButton1.setLayoutParams(layoutParams);
                }
                break;
            // Catch-all branch: any position not matched above lands here and resizes tileButton2,
            // so a new position needs its own case placed before this default.
            default:
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.tileButton2.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.tileFocusedSize;
                    activity.tileButton2.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.tileButton2.getLayoutParams();
                    layoutParams.height = layoutParams.width = activity.tileSize;
                    activity.tileButton2.setLayoutParams(layoutParams);
                }
        }
    }

}
