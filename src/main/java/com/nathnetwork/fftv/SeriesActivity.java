package com.nathnetwork.fftv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import data.ChannelDatabase;
import model.ChannelItem2;

/**
 * A series with its seasons and episodes. Its own issue fills it in; here it opens and holds what
 * the episode rows (ChannelAdapter mode 1) and their delete confirmation read.
 */
public class SeriesActivity extends Activity {

    /** The series shown. */
    public static ChannelItem2 selectedItem;
    /** The episode list. */
    public static ListView listView;
    /** The watch state of each episode (keyed entries). */
    public static ChannelDatabase statusDb;
    /** The content store (recorded-episode entries). */
    public static ChannelDatabase channelDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_series);
        listView = findViewById(R.id.series_episode_list);
        statusDb = new ChannelDatabase(this);
        channelDb = statusDb;
        if (selectedItem == null) {
            selectedItem = new ChannelItem2();
        }
    }
}
