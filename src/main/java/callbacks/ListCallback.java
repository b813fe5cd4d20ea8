package callbacks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The spacing of the row lists that TaskRunner attaches once their items are loaded (merged by the
 * minifier: the code tells the list, the owner is what the creating code captured): 1 the home
 * rows, 2 the item list's rows, 4 the channel grid's rows. Each row gets a gap below it.
 */
public final class ListCallback extends RecyclerView.ItemDecoration {

    public static final int ROW_GAP_DP = 10;

    public final Object owner;
    public final int code;

    public ListCallback(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = (int) (ROW_GAP_DP * view.getResources().getDisplayMetrics().density);
    }
}
