package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing around the rows of a list, in pixels; attach adds it to the list. */
public final class RecyclerSpacing extends RecyclerView.ItemDecoration {
    public final int space;

    public RecyclerSpacing(int space) {
        this.space = space;
    }

    public void attach(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
