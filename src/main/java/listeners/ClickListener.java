package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nathnetwork.fftv.MovieInfoActivity;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;

import java.util.HashMap;

import app.strings.StringDecoder;
import app.ui.CategoryAdapter;
import app.ui.CategoryAdapter2;
import app.ui.CategoryAdapter3;
import app.ui.HomeFragment;
import app.ui.PosterAdapter;
import data.AdConfig;
import loaders.ChannelListLoader;
import model.AdResult;

/**
 * The app's card and button click listeners, merged by the minifier into one class: the owner is
 * what the creating code captured, the code picks the job.
 * 11 a channel card of the home live row, 22 of the search channel row: plays the channel;
 * 12, 13, 14 a card of the home list rows (CategoryAdapter3): opens the series of the card;
 * 15, 16, 17 a card of the home poster rows (CategoryAdapter2): opens the movie of the card;
 * 24 a movie card of the search rows (CategoryAdapter kind 0): opens the movie;
 * 26 a category button of the guide (TaskRunner 9, the category id as its tag): shows that category's channels.
 * The cards carry their position as their tag.
 */
public final class ClickListener implements View.OnClickListener {

    /** The row sections the home cards pass on, the same the focus listener passes for them. */
    public static final String FIRST_SECTION = StringDecoder.StringDecryptor("ScKit-89938facec50f832cf34c5e836577ddc", "ScKit-bc30242ec6c57dd5");
    public static final String SECOND_SECTION = StringDecoder.StringDecryptor("ScKit-89cca6c2079092f5485bf6424328a3e0", "ScKit-f674239d46bb83b9");
    public static final String THIRD_SECTION = StringDecoder.StringDecryptor("ScKit-9cdfc6dc08b376d2200e2538cbe978d4", "ScKit-f674239d46bb83b9");

    public final Object owner;
    public final int code;

    public ClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    private static int position(View view) {
        return Integer.parseInt(String.valueOf(view.getTag()));
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 11:
            case 22: {
                PosterAdapter adapter = (PosterAdapter) owner;
                playChannel(adapter.fragment, (HashMap) adapter.items.get(position(view)));
                break;
            }
            case 12:
            case 13:
            case 14: {
                CategoryAdapter3 adapter = (CategoryAdapter3) owner;
                String section = code == 12 ? FIRST_SECTION : code == 13 ? SECOND_SECTION : THIRD_SECTION;
                HomeFragment.openSeries(adapter.fragment, section, position(view));
                break;
            }
            case 15:
            case 16:
            case 17: {
                CategoryAdapter2 adapter = (CategoryAdapter2) owner;
                String section = code == 15 ? FIRST_SECTION : code == 16 ? SECOND_SECTION : THIRD_SECTION;
                HomeFragment.openMovie(adapter.fragment, section, position(view));
                break;
            }
            case 24: {
                CategoryAdapter adapter = (CategoryAdapter) owner;
                HashMap item = (HashMap) adapter.items.get(position(view));
                Context context = adapter.owner.getContext();
                Intent intent = new Intent(context, MovieInfoActivity.class);
                // The movie screen's extras, under the keys the home screen opens it with.
                intent.putExtra(StringDecoder.StringDecryptor("ScKit-4e06b3fd0391c84abb5855fcf10e7f87", "ScKit-2ebd9fce622036f8"),
                        (String) item.get(StringDecoder.StringDecryptor("ScKit-0570061b71bcf5f18339503e924553d4", "ScKit-41bde03854bcbea6")));
                intent.putExtra(StringDecoder.StringDecryptor("ScKit-c83f0a05cb2d72dc1c80161fb692dc7e", "ScKit-2ebd9fce622036f8"),
                        (String) item.get(StringDecoder.StringDecryptor("ScKit-ee0ac15ba6a4eb89fb6c5474c921ef78", "ScKit-41bde03854bcbea6")));
                context.startActivity(intent);
                break;
            }
            case 26: {
                EPGActivityXMLTV activity = (EPGActivityXMLTV) owner;
                EPGActivityXMLTV.categoryId = String.valueOf(view.getTag());
                EPGActivityXMLTV.categoryName = String.valueOf(((TextView) view).getText());
                activity.loadGuide(EPGActivityXMLTV.categoryId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Starts the player with the channel of the card: its own address when the row has one, else
     * the live address of the signed-in account's server. The extras are those the tile home's
     * resume job (CategoriesTask) starts the player with.
     */
    private static void playChannel(Fragment fragment, HashMap item) {
        Context context = fragment.getContext();
        String streamId = (String) item.get(StringDecoder.StringDecryptor("ScKit-bf4eda5f0c7429dc35785c54361a5985", "ScKit-bda437a8c112c428"));
        String url = (String) item.get(ChannelListLoader.DIRECT_SOURCE_KEY);
        if (url == null || url.isEmpty()) {
            AdResult account = AdConfig.activeAccount(context);
            String server = account == null ? "" : String.valueOf(Encrypt.decrypt(account.encryptedUrl));
            if (!server.endsWith("/")) {
                server = server + "/";
            }
            url = account == null ? "" : server + "live/" + Encrypt.decrypt(account.encryptedUsername) + "/"
                    + Encrypt.decrypt(account.encryptedPassword) + "/" + streamId + ".ts";
        }
        Intent intent = new Intent(context, PlayStreamEPGActivity.class);
        intent.putExtra(StringDecoder.StringDecryptor("ScKit-5c481b2ab96ada0f0eaeeac02a51803f", "ScKit-e81751a895fed338"), url);
        intent.putExtra(StringDecoder.StringDecryptor("ScKit-590bb1cc752b2fca82b71b0563f863dc", "ScKit-7a8fd243413dc521"),
                (String) item.get(StringDecoder.StringDecryptor("ScKit-bd7c143984ce9acecb5bd44e20fcb234", "ScKit-bda437a8c112c428")));
        intent.putExtra(StringDecoder.StringDecryptor("ScKit-72a427b9f4ff5d463716d7728cf838a4", "ScKit-7a8fd243413dc521"), streamId);
        context.startActivity(intent);
    }
}
