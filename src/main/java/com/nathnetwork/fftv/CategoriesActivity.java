package com.nathnetwork.fftv;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import org.json.JSONArray;

import java.util.ArrayList;

import app.strings.StringDecoder;
import app.ui.ActionReceiver;
import app.ui.CategoriesClickListener;
import app.ui.CategoriesTask;
import app.ui.CategoryFocusListener;
import data.AdConfig;
import data.ChannelDatabase;
import model.AdResult;
import prefs.PrefsManager;
import update.UpdateHelper;

/**
 * The tile home that follows the login: one tile per screen (CategoriesClickListener, the tile's
 * number picks the screen), a focus zoom on every tile (CategoryFocusListener), the subscription's
 * expiry (CategoriesTask job 1) and, when a last channel is stored, its resume (CategoriesTask
 * job 0). With no stored content it first opens the content update of the signed-in account.
 */
public class CategoriesActivity extends Activity {

    /** The theme name the list rows read (set by the home screen). */
    public static String THEME = "";
    /** Width of the screen in pixels; the tiles and the poster cards of the channel list are sized from it. */
    public static int screenWidth;

    public CategoriesActivity context;
    public SharedPreferences preferences;
    public ChannelDatabase database;
    /** The signed-in account. */
    public AdResult config;
    /** Set when the resume job is to open the last channel's list instead of playing it. */
    public boolean reloadFlag;
    public ArrayList channelList = new ArrayList();
    public ArrayList channelJson = new ArrayList();
    public JSONArray channelArray;
    /** The reply of the expiry request. */
    public String result;
    public TextView expiryView;
    public ActionReceiver actionReceiver;

    public View categoryButton1, categoryButton2, categoryButton3, categoryButton4, categoryButton5, categoryButton6;
    public View wideButton, topButton, sideButton, tileButton1, tileButton2;
    public View menuButton1, menuButton2, menuButton3, menuButton4, menuButton5, menuButton6;
    public int categoryButtonSize, categoryButtonFocusedSize, menuButtonSize, menuButtonFocusedSize;
    public int topButtonSize, topButtonFocusedSize, sideButtonSize, sideButtonFocusedSize, tileSize, tileFocusedSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        context = this;
        preferences = getSharedPreferences(Config.BUNDLE_ID, 0);
        database = new ChannelDatabase(this);
        // The signed-in account, under the key the login saved its session with.
        config = AdConfig.activeAccount(this);
        if (config == null) {
            config = new AdResult();
        }
        expiryView = findViewById(R.id.expiry_text);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        categoryButtonSize = screenWidth / 8;
        menuButtonSize = screenWidth / 12;
        topButtonSize = screenWidth / 16;
        sideButtonSize = screenWidth / 12;
        tileSize = screenWidth / 8;
        categoryButtonFocusedSize = (int) (categoryButtonSize * 1.15);
        menuButtonFocusedSize = (int) (menuButtonSize * 1.15);
        topButtonFocusedSize = (int) (topButtonSize * 1.15);
        sideButtonFocusedSize = (int) (sideButtonSize * 1.15);
        tileFocusedSize = (int) (tileSize * 1.15);

        // Each tile's number is both its focus slot and its click job.
        categoryButton1 = tile(R.id.category_button_1, 0, categoryButtonSize, categoryButtonSize);
        wideButton = tile(R.id.wide_button, 1, (int) (screenWidth / 1.5), tileSize);
        categoryButton2 = tile(R.id.category_button_2, 2, categoryButtonSize, categoryButtonSize);
        categoryButton3 = tile(R.id.category_button_3, 3, categoryButtonSize, categoryButtonSize);
        categoryButton4 = tile(R.id.category_button_4, 4, categoryButtonSize, categoryButtonSize);
        categoryButton5 = tile(R.id.category_button_5, 5, categoryButtonSize, categoryButtonSize);
        categoryButton6 = tile(R.id.category_button_6, 6, categoryButtonSize, categoryButtonSize);
        menuButton1 = tile(R.id.menu_button_1, 7, menuButtonSize, menuButtonSize);
        menuButton2 = tile(R.id.menu_button_2, 8, menuButtonSize, menuButtonSize);
        menuButton3 = tile(R.id.menu_button_3, 9, menuButtonSize, menuButtonSize);
        topButton = tile(R.id.top_button, 10, topButtonSize, topButtonSize);
        menuButton4 = tile(R.id.menu_button_4, 11, menuButtonSize, menuButtonSize);
        menuButton5 = tile(R.id.menu_button_5, 12, menuButtonSize, menuButtonSize);
        menuButton6 = tile(R.id.menu_button_6, 13, menuButtonSize, menuButtonSize);
        sideButton = tile(R.id.side_button, 14, sideButtonSize, sideButtonSize);
        tileButton1 = tile(R.id.tile_button_1, 15, tileSize, tileSize);
        tileButton2 = tile(R.id.tile_button_2, 16, tileSize, tileSize);

        actionReceiver = new ActionReceiver(this, 0);
        IntentFilter filter = new IntentFilter(StringDecoder.StringDecryptor("ScKit-b3804ac553c457bb9ef7fda680ea9e7b", "ScKit-3aa6f27f1522cbeb"));
        Methods.registerReceiver(this, actionReceiver, filter);

        if (!database.hasContent()) {
            // Nothing stored yet: the update screen downloads the content and comes back here.
            startActivity(UpdateHelper.updateIntent(this));
            finish();
            return;
        }
        new CategoriesTask(this, (Object) null).execute();
        // The last channel, under the key the resume job matches the channel list with.
        String lastChannel = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor(
                "ScKit-94be3a68e0586a40dc217599deab8dc020c3242f11be72bfcee3ee7fc246bf88", "ScKit-c3bc2a0c15a37bff"), "");
        if (!lastChannel.isEmpty()) {
            reloadFlag = true;
            new CategoriesTask(this).execute();
        }
    }

    private View tile(int id, int number, int width, int height) {
        View view = findViewById(id);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        view.setOnClickListener(new CategoriesClickListener(this, number));
        view.setOnFocusChangeListener(new CategoryFocusListener(this, number));
        return view;
    }

    @Override
    protected void onDestroy() {
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        super.onDestroy();
    }

    /** Shows the message over the tiles. */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** The menu tile: the side-menu home, with its menu of the same screens. */
    public void handleMenuSelection() {
        Intent intent = new Intent(this, ORPlayerMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
