package app.guide;

import android.content.Context;
import android.util.Xml;

import com.nathnetwork.fftv.encryption.Encrypt;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.cache.CacheDbHelper;
import data.AdConfig;
import model.AdResult;
import network.ApiRequester;

/**
 * The guide of the signed-in account: from(context) downloads the account server's XMLTV guide
 * (xmltv.php with the account's user and password), reads its programmes into listings and keeps
 * them in the guide cache as well. Runs on the caller's (background) thread; a failed download
 * leaves listings empty.
 */
public final class PlayerApi {

    /** The programmes of the guide (CacheRow: channel, start, stop, title, description). */
    public final ArrayList listings = new ArrayList();

    private PlayerApi() {
    }

    public static PlayerApi from(Context context) {
        PlayerApi api = new PlayerApi();
        // The signed-in account, under the key the login saved its session with.
        AdResult account = AdConfig.activeAccount(context);
        if (account == null || account.encryptedUrl == null) {
            return api;
        }
        try {
            String server = Encrypt.decrypt(account.encryptedUrl);
            if (!server.endsWith("/")) {
                server = server + "/";
            }
            String url = server + "xmltv.php?username=" + URLEncoder.encode(String.valueOf(Encrypt.decrypt(account.encryptedUsername)), "UTF-8")
                    + "&password=" + URLEncoder.encode(String.valueOf(Encrypt.decrypt(account.encryptedPassword)), "UTF-8");
            String guide = new ApiRequester(1).request(url);
            if (guide == null) {
                return api;
            }
            api.read(guide);
            CacheDbHelper cache = new CacheDbHelper(context, 2);
            cache.savePrograms(api.listings);
            cache.close();
        } catch (Exception e) {
            api.listings.clear();
        }
        return api;
    }

    /** Reads the programme elements of an XMLTV document. */
    private void read(String guide) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(guide));
        CacheRow row = null;
        String field = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (parser.getName().equals("programme")) {
                    row = new CacheRow();
                    row.channel = parser.getAttributeValue(null, "channel");
                    row.start = parser.getAttributeValue(null, "start");
                    row.stop = parser.getAttributeValue(null, "stop");
                    row.title = "";
                    row.description = "";
                } else if (row != null && (parser.getName().equals("title") || parser.getName().equals("desc"))) {
                    field = parser.getName();
                }
            } else if (event == XmlPullParser.TEXT && row != null && field != null) {
                if (field.equals("title")) {
                    row.title = row.title + parser.getText();
                } else {
                    row.description = row.description + parser.getText();
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals("programme") && row != null) {
                    listings.add(row);
                    row = null;
                }
                field = null;
            }
        }
    }
}
