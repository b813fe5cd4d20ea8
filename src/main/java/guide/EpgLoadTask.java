package guide;

import android.database.Cursor;
import android.os.AsyncTask;

import com.nathnetwork.fftv.epg.EPGActivityXMLTV;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;
import app.ui.TaskRunner;
import data.ChannelDatabase;

/**
 * Loads the guide's categories (the live categories of the content store, in the provider's order)
 * into the guide screen, then builds its header: category buttons, time bar and clock (TaskRunner
 * 9). The rows carry the keys TaskRunner 9 reads them with.
 */
public final class EpgLoadTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

    public final EPGActivityXMLTV activity;

    public EpgLoadTask(EPGActivityXMLTV activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        String nameKey = StringDecoder.StringDecryptor("ScKit-893ac42bee448678c9fdb730ff2e42db", "ScKit-c66d9159a4736f1c");
        String idKey = StringDecoder.StringDecryptor("ScKit-5062ad6f2010b36f7972a28fe185a250", "ScKit-c66d9159a4736f1c");
        try (Cursor c = new ChannelDatabase(activity).getReadableDatabase().rawQuery(
                "SELECT category_id, category_name FROM categories WHERE type = ? ORDER BY position", new String[]{"live"})) {
            while (c.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                row.put(idKey, c.getString(0));
                row.put(nameKey, c.getString(1));
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> rows) {
        activity.categories = rows;
        new TaskRunner(this, 9).run();
    }
}
