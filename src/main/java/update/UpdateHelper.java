package update;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.updatecontents.M3UUpdateContents;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;

import app.strings.StringDecoder;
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
        AdResult account = dg.i(StringDecoder.StringDecryptor("ScKit-58508aa25abb269a6270bb014fe3394e", "ScKit-916e02c4370dc005"),
                StringDecoder.StringDecryptor("ScKit-56bce236863a699f0f7164a764c68845", "ScKit-916e02c4370dc005"), new AdConfig(context, 0));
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
