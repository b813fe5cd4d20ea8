package credentials;

import android.content.Context;

import com.nathnetwork.fftv.util.Config;

/** Saves one setting in the app's private settings file (Config.BUNDLE_ID). */
public final class CredentialsHolder {

    private CredentialsHolder() {
    }

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
