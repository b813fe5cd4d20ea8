package app.ui;

/**
 * Focus listener of the home screen's eight action buttons (merged by the minifier: the code
 * tells the button, 0 download, 1 info, 2 seasons, 3 hide, 4 play, 5 resume, 6 watchlist,
 * 7 share). Every button shows the focused frame while it holds focus, as the search screen's
 * buttons do (the owner is the home screen).
 */
public final class FocusHandler extends app.listener.FocusChangeListener {

    public FocusHandler(HomeFragment fragment, int code) {
        super(fragment, code);
    }
}
