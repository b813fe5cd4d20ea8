/*
 * The work runs in two chained steps that share the ChannelPickerActivity's fields. The background
 * step only fills list and JSON fields on the activity. The main-thread step then hides the
 * progress bar and attaches adapters to the activity's list views. Phase 0's post step sets
 * categoryId and then starts a phase-1 task, which reads that id to choose a channel source. That
 * fixes the order: categories load first, then a category is chosen, then its channels load.
 */
package app.ui;

import android.view.View;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import listeners.ItemClickListener;
import com.nathnetwork.fftv.ChannelPickerActivity;
import loaders.ChannelListLoader;
import app.epg.EpgLoader;
import app.strings.StringDecoder;
import prefs.PrefsManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/* Loads the categories (phase 0) or the channels (phase 1) of ChannelPickerActivity in the background. */
public final class ChannelLoadTask2 extends AsyncTask {

    /**
     * 0 selects the category step; any other value behaves as the channel step in every callback.
     */
    public int phase;
    public final ChannelPickerActivity activity;

    /**
     * Defaults to phase 0, the category step that later starts phase 1 itself.
     */
    public ChannelLoadTask2(ChannelPickerActivity activity) {
        this(activity, 0);
    }

    /**
     * Called from doInBackground, so it touches no views and only writes fields that updateViews
     * reads afterward on the main thread.
     */
    public final void loadChannels() {
        int phase = this.phase;
        ChannelPickerActivity activity = this.activity;
        switch (phase) {
            case 0:
                PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-9a9c2febc8920ea57abac4b1b8880bf3", "ScKit-5835e1b8332b46cb"), StringDecoder.StringDecryptor("ScKit-2bab4d9c394ed2a8c0158d55a4480ec3", "ScKit-5835e1b8332b46cb"));
                activity.categories = null;
                activity.categories = new ArrayList<>();
                activity.categories = EpgLoader.loadCategories(activity.pickerActivity);
                activity.categoriesJson = null;
                // The list is also wrapped as a JSONArray, so updateViews can read a category's
                // fields by index. Each map entry becomes a JSONObject.
                activity.categoriesJson = new JSONArray(activity.categories);
                return;
            default:
                activity.channels = null;
                activity.channels = new ArrayList<>();
                String message = new StringBuilder(StringDecoder.StringDecryptor("ScKit-d45361ef55b1d47a78458800a554a546ea90f9c294665a9d2e7e42d0cecbc7ba27930c16b1a40a90b0b81d0d7fa3f3cc", "ScKit-5835e1b8332b46cb")).append(activity.categoryId).toString();
                Log.d(StringDecoder.StringDecryptor("ScKit-1187991b329b802504f17df4bf215fdc", "ScKit-5835e1b8332b46cb"), message);
                // The constant tested here is the same one updateViews assigns when favorites
                // exist. That id sends loading to EpgLoader's playlist channels; any other id
                // loads that category through ChannelListLoader.
                boolean equals = activity.categoryId.equals(StringDecoder.StringDecryptor("ScKit-51c3cbad98938e9ba2372b0f025ea829", "ScKit-5835e1b8332b46cb"));
                String source = activity.sourceKey;
                ChannelPickerActivity pickerActivity = activity.pickerActivity;
                if (equals) {
                    activity.channels = EpgLoader.loadPlaylistChannels(pickerActivity, source);
                } else {
                    String categoryId = activity.categoryId;
                    activity.channels = ChannelListLoader.load(pickerActivity, false, StringDecoder.StringDecryptor("ScKit-4dfe21a3b72e43d2b8196344d05c17c3", "ScKit-5835e1b8332b46cb"), source, categoryId);
                }
                activity.channelsJson = null;
                // The channels are wrapped as JSON in the same way as the categories.
                activity.channelsJson = new JSONArray(activity.channels);
                return;
        }
    }

    /**
     * Runs on the main thread after loadChannels finishes, so the lists it hands to adapters are
     * already filled.
     */
    public final void updateViews(Void result) {
        int phase = this.phase;
        ChannelPickerActivity activity = this.activity;
        switch (phase) {
            case 0:
                {
                    super.onPostExecute(result);
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    Context context;
                    ChannelAdapter listItemAdapter = new ChannelAdapter(0, context = activity.pickerActivity, activity.categories);
                    activity.categoryList.setAdapter(listItemAdapter);
                    // The favorites lookup keys on the profile name, once alone and once with a
                    // suffix added. Its result, compared with a constant, decides which category
                    // opens first.
                    boolean equals = activity.store.hasFavorites(activity.profile.name,
                            activity.profile.name + StringDecoder.StringDecryptor("ScKit-e3fea9ee10e65d0f5fdbdc06491da766", "ScKit-5835e1b8332b46cb"))
                            .equals(StringDecoder.StringDecryptor("ScKit-323f70df965893a07bc270671021a208", "ScKit-5835e1b8332b46cb"));
                    String positionKey = StringDecoder.StringDecryptor("ScKit-429bc9e96477b81cb6d4102fdb228f880271874429f91c3f8782bda2c352fa22", "ScKit-5835e1b8332b46cb");
                    String nameKey = StringDecoder.StringDecryptor("ScKit-1de6893c7bcf4de537c26f3beae48576", "ScKit-5835e1b8332b46cb");
                    if (equals) {
                        // With favorites present, the category selected first is the one at
                        // position 0, labeled with the string resource. Both its name and position
                        // are saved to preferences.
                        activity.categoryId = StringDecoder.StringDecryptor("ScKit-51c3cbad98938e9ba2372b0f025ea829", "ScKit-5835e1b8332b46cb");
                        activity.categoryName = context.getString(2132018054);
                        PrefsManager.getInstance().putString(nameKey, activity.categoryName);
                        activity.categoryList.setSelection(0);
                        PrefsManager.getInstance().putInt(0, positionKey);
                    } else {
                        try {
                            // Without favorites, the entry at index 2, the third category, is
                            // used. If fewer than three categories exist, getJSONObject throws,
                            // the exception is swallowed, and categoryName and categoryId keep
                            // their earlier values.
                            activity.categoryName = activity.categoriesJson.getJSONObject(2).getString(StringDecoder.StringDecryptor("ScKit-3fe716d142b13c7218091de4d1444124", "ScKit-f2b18259f83f684b"));
                            PrefsManager.getInstance().putString(nameKey, activity.categoryName);
                            activity.categoryId = activity.categoriesJson.getJSONObject(2).getString(StringDecoder.StringDecryptor("ScKit-633edb903cb8b218a55a24e9373d55e7", "ScKit-f2b18259f83f684b"));
                        } catch (JSONException ignored) {
                        }
                        // Position 2 is saved and selected even when the JSON read above failed.
                        PrefsManager.getInstance().putInt(2, positionKey);
                        activity.categoryList.setSelection(2);
                    }
                    activity.categoryList.requestFocus();//so that navigation can also be done via keyboard
                    // Started only after categoryId is set, because the new phase-1 task reads it
                    // in loadChannels.
                    new ChannelLoadTask2(activity, 1).execute(new Void[0]);
                    activity.categoryList.setOnItemClickListener(new ItemClickListener(this, 9));
                    return;
                }
            default:
                {
                    super.onPostExecute(result);
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    // Phase 1 shows the loaded channels and gives the list its own click listener,
                    // built with this task.
                    ChannelListAdapter channelListAdapter = new ChannelListAdapter(activity, activity.channels);
                    activity.channelList.setAdapter(channelListAdapter);
                    activity.channelList.setOnItemClickListener(new ItemClickListener(this, 10));
                    return;
                }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (phase) {
            case 0:
                loadChannels();
                return null;
            default:
                loadChannels();
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (phase) {
            case 0:
                this.updateViews((Void) result);
                return;
            default:
                this.updateViews((Void) result);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (phase) {
            case 0:
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Phase and activity are fixed here, before execute is called.
     */
    public ChannelLoadTask2(ChannelPickerActivity activity, int phase) {
        super();
        this.phase = phase;
        this.activity = activity;
    }
}
