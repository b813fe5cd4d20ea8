package com.nathnetwork.fftv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nathnetwork.fftv.util.Methods;

import app.strings.StringDecoder;
import app.ui.HomeFragment;
import app.ui.MenuItemClickListener;
import app.ui.OptionListAdapter2;
import app.ui.PlayerReceiver;
import data.ChannelDatabase;

/**
 * The side-menu home: a menu column (OptionListAdapter2 rows; MenuItemClickListener's main-menu
 * mode swaps the fragment of the container or opens a screen) beside the fragment container, which
 * starts with the home fragment. PlayerReceiver takes the server's pushed messages (mode 0: the
 * block dialog) and the close and switch-screen actions (mode 1).
 */
public class ORPlayerMainActivity extends FragmentActivity {

    /** The theme name of this home. */
    public static String THEME = "";
    /** Set by the menu's Home entry: the home fragment is the shown one. */
    public static boolean homeActive;
    /** The home fragment reloads its rows when it resumes with this set; the first one does. */
    public static boolean reloadPending = true;
    /** A preview of the focused title plays. */
    public static boolean previewActive;
    /** The focused title may start its preview. */
    public static boolean canAutoplay;
    /** The player frame of a list screen holds the focus. */
    public static boolean playerFocused;
    /** The Live TV fragment reloads its categories when it resumes with this set. */
    public static boolean refreshPending;
    /** The lists are to be read again after a parental-control change. */
    public static boolean refreshNeeded;
    /** The channel grid reloads its channels when it resumes with this set. */
    public static boolean needsReload;
    /** The item list reloads its category when it resumes with this set. */
    public static boolean reloadRequested;

    /** The action of the server's pushed messages (handled by PlayerReceiver mode 0). */
    public static final String MESSAGE_ACTION = "com.nathnetwork.fftv.SERVER_MESSAGE";

    public Context activityContext;
    /** The fragment host whose manager the menu's transactions go through. */
    public FragmentActivity fragmentProvider;
    public FragmentTransaction fragmentTransaction;
    public String[] menuTitles;
    public ListView menuList;
    public View menuToggle;
    public PlayerReceiver messageReceiver;
    public PlayerReceiver actionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_or_player_main);
        activityContext = this;
        fragmentProvider = this;
        // The entries under the same texts that the menu's click listener compares them with.
        menuTitles = new String[]{
                StringDecoder.StringDecryptor("ScKit-5fd30cdc8e833f6559f2317fc0b0022a", "ScKit-a3eccadb23309389"),
                StringDecoder.StringDecryptor("ScKit-155e3013531ba9203aa7e5191f62b638", "ScKit-914929f321dd1c50"),
                StringDecoder.StringDecryptor("ScKit-e9c7072dd14e724b558d4698f793303f", "ScKit-372cf4dc4ed9a9ba"),
                StringDecoder.StringDecryptor("ScKit-d875aceef6f056afe82d1b7e2bfe13ea", "ScKit-372cf4dc4ed9a9ba"),
                StringDecoder.StringDecryptor("ScKit-3fe6e99e065269ae39f198f2ec397254", "ScKit-e6c3eeaa143c411e"),
                StringDecoder.StringDecryptor("ScKit-c92f440fcce0b2a8f62c7cde0555395f", "ScKit-3c24cd90e3b4f27f"),
                StringDecoder.StringDecryptor("ScKit-cc9bb9078a252bdf40932f0a97aa4360", "ScKit-69e80df6bd091042"),
                StringDecoder.StringDecryptor("ScKit-b1b3cb0825443c15683f6e6786bf709e", "ScKit-7d7752a87017fc7a"),
                StringDecoder.StringDecryptor("ScKit-2ce9b9b03b22d48624ed627f0ed55c98", "ScKit-53a25e5e4c688b6f"),
                StringDecoder.StringDecryptor("ScKit-35aef6ef1af0f73e5ceaca4b22a03571", "ScKit-b62dada1394765a3")};
        Integer[] icons = new Integer[menuTitles.length];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = R.drawable.menu_icon;
        }
        menuList = findViewById(R.id.menu_list);
        menuList.setAdapter(new OptionListAdapter2(this, menuTitles, icons));
        menuList.setOnItemClickListener(new MenuItemClickListener(this, 0));
        menuToggle = findViewById(R.id.menu_toggle);
        menuToggle.setOnClickListener(view -> openMenu());

        messageReceiver = new PlayerReceiver(this, 0);
        actionReceiver = new PlayerReceiver(this, 1);
        IntentFilter actions = new IntentFilter();
        actions.addAction(StringDecoder.StringDecryptor("ScKit-4b541e205477a48b51ecc64733ba2425", "ScKit-96e5148263492e5f"));
        actions.addAction(StringDecoder.StringDecryptor("ScKit-5bc90a6acc95b0ae01e4ac14a09fc712be2bb5682a5f9ea8dc5e112fcaf512ab", "ScKit-96e5148263492e5f"));
        Methods.registerReceiver(this, messageReceiver, new IntentFilter(MESSAGE_ACTION));
        Methods.registerReceiver(this, actionReceiver, actions);

        if (savedInstanceState == null) {
            homeActive = true;
            fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment());
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(messageReceiver);
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    public void openMenu() {
        menuList.setVisibility(View.VISIBLE);
        menuList.requestFocus();
    }

    public void closeMenu() {
        menuList.setVisibility(View.GONE);
    }

    /** Asks before the app closes. */
    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_yes, (dialog, which) -> finishAffinity())
                .setNegativeButton(R.string.exit_no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * A card was added to or removed from a saved list (the key names the entry): the message is
     * shown and the home rows are loaded again through the home fragment's reload action.
     */
    public static void onListChanged(ChannelDatabase database, String key, Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // The home fragment's reload action, under the key its receiver is registered with.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(StringDecoder.StringDecryptor(
                "ScKit-74b2995ca2eb40d29d31f30ca2c63c41250ac6d1c9225f3485011fe570872fe7", "ScKit-770fea9d0ed0bb46")));
    }
}
