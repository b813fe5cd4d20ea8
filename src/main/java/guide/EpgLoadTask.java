package guide;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.nathnetwork.fftv.epg.EPGActivityXMLTV;

import java.util.ArrayList;
import java.util.HashMap;

import app.epg.EpgLoader;
import app.ui.TaskRunner;

/**
 * Loads the guide's categories (the live categories: Favourites, all channels, then the provider's
 * in order) into the guide screen, then builds its header: category buttons, time bar and clock
 * (TaskRunner 9). The guide's rows of the category TaskRunner 9 picks load next.
 */
public final class EpgLoadTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

    public final EPGActivityXMLTV activity;

    public EpgLoadTask(EPGActivityXMLTV activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
        return EpgLoader.loadCategories(activity);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> rows) {
        activity.categories = rows;
        // after the header has picked the category
        new Handler(Looper.getMainLooper()).post(() -> activity.loadGuide(EPGActivityXMLTV.categoryId));
        new TaskRunner(this, 9).run();
    }
}
