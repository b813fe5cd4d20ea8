/*
 * Builds the main screen: inflates its layout, sets up a recycler view with
 * ORPlayerSpeedyLinearLayoutManager, and looks up its buttons, search field, list and layouts.
 * When a local database is present, the second option and two labels are hidden unless a stored
 * file's size falls within the accepted range. The real display size then sets the card
 * dimensions, with one formula for phones and another for TVs and tablets. The buttons get
 * InputSubmitListener instances and the menu button a FocusChangeListener, each given this
 * fragment and an index, so those listeners work through its public fields.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nathnetwork.fftv.ORPlayerSpeedyLinearLayoutManager;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.io.File;
import java.util.ArrayList;

import data.ChannelDatabase;
import app.listener.FocusChangeListener;
import app.strings.StringDecoder;

public class MainFragment extends Fragment {
    public static final int INITIAL_MODE = 0;
    public RecyclerView recyclerView;
    public FrameLayout progressFrame;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public EditText searchField;
    public ImageButton menuButton;
    public ListView listView;
    /**
     * Raw lists created empty in the constructor, so they are non-null before onCreateView runs.
     */
    public ArrayList channels;
    public ArrayList movies;
    public ArrayList series;
    public ArrayList favorites;
    public ArrayList recentItems;
    public ORPlayerSpeedyLinearLayoutManager layoutManager;
    public ArrayList pendingItems;
    public String query;
    public int screenHeight;
    public int screenWidth;
    /**
     * Whole multiple of 160 dpi, truncated: 480 dpi gives 3, 240 dpi gives 1, 120 dpi gives 0.
     */
    public int density;
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
    public SharedPreferences preferences;
    
    /**
     * Both stay 0 until onCreateView computes them from the display.
     */
    public int cardHeight = 0;
    public int cardWidth = 0;

    public MainFragment() {
        this.channels = new ArrayList();
        this.movies = new ArrayList();
        this.series = new ArrayList();
        this.favorites = new ArrayList();
        this.recentItems = new ArrayList();
        // The query starts as an empty string, not null.
        this.query = "";
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, android.os.Bundle savedInstanceState) {
        // The view is not attached here; it is returned for the fragment to attach.
        View root = inflater.inflate(2131624071, group, false);
        recyclerView = root.findViewById(2131428387);
        // The returned context is not used.
        getContext();
        layoutManager = new ORPlayerSpeedyLinearLayoutManager(1);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Clipping of padding and children is turned off, so items may draw past the list's
        // bounds.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        progressFrame = root.findViewById(2131428080);
        firstButton = root.findViewById(2131427608);
        secondButton = root.findViewById(2131427605);
        thirdButton = root.findViewById(2131427495);
        searchField = root.findViewById(2131427774);
        menuButton = root.findViewById(2131427606);
        listView = root.findViewById(2131428139);
        contentLayout = root.findViewById(2131428081);
        emptyLayout = root.findViewById(2131428077);
        TextView thirdRowTextView = root.findViewById(2131428715);
        TextView secondRowTextView = root.findViewById(2131428714);
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getContext().getSharedPreferences(Config.BUNDLE_ID, 0);
        Context context = getContext();
        new ChannelDatabase(context);
        if (Methods.hasLocalDatabase()) {
            // Path is the app's files directory followed by a file name from StringDecoder.
            String recentDbFile = String.valueOf(getActivity().getFilesDir()).concat(StringDecoder.StringDecryptor("ScKit-d4d2354e0d57efc7e667ac141aab2f37", "ScKit-b048439a264ffff0"));
            // Whole mebibytes, truncated: a 500 KB file gives 0 and is treated like a missing one
            // (File.length() is 0), 19.9 MB gives 19 and stays visible, 20 MB gives 20 and is
            // hidden.
            long fileSizeMB = (new File(recentDbFile)).length() / (long) 1048576;
            // Hide the second option when the stored file is missing, empty or too large
            if (fileSizeMB > 19 || fileSizeMB == 0) {
                secondButton.setVisibility(View.GONE);
                thirdRowTextView.setVisibility(View.GONE);
                secondRowTextView.setVisibility(View.GONE);
            }
        }

        // The content layout is always shown and the empty layout hidden, whatever the checks
        // above found.
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 30 the activity's own display is used; before that getRealMetrics overwrites
        // the getMetrics result, so full-screen real pixels are used in both cases.
        if (Build.VERSION.SDK_INT >= 30) {
            getActivity().getDisplay().getRealMetrics(displayMetrics);
        } else {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.densityDpi / 160;
        if (!Methods.isTelevision() && !Methods.isTablet(getContext())) {
            // Phones size cards from screen height, for example 1080 px at density 3 gives 360 -
            // 30 = 330 high and 495 wide.
            cardHeight = screenHeight / 3 - density * 10;
            cardWidth = (int)((double)cardHeight * 1.5D);
        } else {
            // TVs and tablets size cards from screen width, for example 1920 px at density 2 gives
            // 240 - 20 = 220 high and 330 wide.
            cardHeight = screenWidth / 8 - density * 10;
            cardWidth = (int)((double)cardHeight * 1.5D);
        }

        // The index tells InputSubmitListener which button was pressed: 0 first, 1 second, 2 menu,
        // 3 third; the focus listener's 3 is read by FocusChangeListener.
        firstButton.setOnClickListener(new InputSubmitListener(this, 0));
        secondButton.setOnClickListener(new InputSubmitListener(this, 1));
        menuButton.setOnClickListener(new InputSubmitListener(this, 2));
        menuButton.setOnFocusChangeListener(new FocusChangeListener(this, 3));
        thirdButton.setOnClickListener(new InputSubmitListener(this, 3));
        return root;
    }
}
