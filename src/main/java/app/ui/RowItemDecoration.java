package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gap between the cards of a nested horizontal row (home rows and search rows). row tells
 * which row the decoration was made for; every row gets the same gap after each card.
 */
public final class RowItemDecoration extends RecyclerView.ItemDecoration {

    public static final int CARD_GAP_DP = 8;
    public final int row;

    public RowItemDecoration(int row) {
        this.row = row;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = (int) (CARD_GAP_DP * view.getResources().getDisplayMetrics().density);
    }
}
