package update;

import android.content.Context;
import android.content.Intent;

import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.updatecontents.M3UUpdateContents;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import data.AdConfig;
import model.AdResult;

/**
 * Starts the content update of the signed-in account: the playlist update for a playlist account
 * (its address names an .m3u file), the server update otherwise.
 */
public final class UpdateHelper {

    private UpdateHelper() {
    }

    /** The update screen that fits the signed-in account. */
    public static Intent updateIntent(Context context) {
        // The signed-in account, under the key the login saved its session with.
        AdResult account = AdConfig.activeAccount(context);
        String address = account == null ? null : Encrypt.decrypt(account.encryptedUrl);
        boolean playlist = address != null && address.toLowerCase().contains(".m3u");
        return new Intent(context, playlist ? M3UUpdateContents.class : XCUpdateContents.class);
    }

    /** Opens the update screen; it stores the new content and returns to the home screen. */
    public static void refresh(Context context) {
        Intent intent = updateIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
