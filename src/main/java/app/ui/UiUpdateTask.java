package app.ui;

import android.view.View;

/**
 * The search's UI stages, posted by PlaylistLoadTask to the UI thread (merged by the minifier: the
 * payload is the task, the stage its step). 0: the live, movie and series rows are loaded and
 * shown; 1: the cached-rows entry was added, the rows are shown again while the cache is read;
 * 2: the cache pass ended and its rows fill the list beside the results; 3: the search ended
 * without a cache pass.
 */
public final class UiUpdateTask implements Runnable {

    public final PlaylistLoadTask task;
    public final int stage;

    public UiUpdateTask(PlaylistLoadTask task, int stage) {
        this.task = task;
        this.stage = stage;
    }

    @Override
    public void run() {
        MainFragment fragment = task.activity;
        if (fragment.getContext() == null) {
            return;
        }
        switch (stage) {
            case 0:
            case 1:
                fragment.recyclerView.setAdapter(new CategoryAdapter(fragment, fragment.pendingItems, 1));
                break;
            case 2:
                fragment.progressFrame.setVisibility(View.GONE);
                fragment.listView.setAdapter(new HistoryListAdapter(fragment, fragment.getContext(), fragment.favorites));
                break;
            default:
                fragment.progressFrame.setVisibility(View.GONE);
                break;
        }
    }
}
