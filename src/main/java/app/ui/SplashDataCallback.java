/*
 * Volley listener for the splash screen's download. On success it writes the response bytes to a
 * private file, shows a toast and calls activity.onDownloadFinished. A network error, or an
 * exception while writing, calls activity.onDownloadFailed instead.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.nathnetwork.fftv.SplashActivity;

import java.io.FileOutputStream;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.strings.StringDecoder;

public final class SplashDataCallback implements Response.Listener, Response.ErrorListener {

    public final SplashActivity activity;


    public SplashDataCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.onDownloadFailed();
    }

    @Override
    public final void onResponse(Object response) {
        byte[] tbyte = (byte[]) response;
        // A null body calls neither onDownloadFinished nor onDownloadFailed.
        if (tbyte != null) {
            try {
                // MODE_PRIVATE replaces any existing file of that name, so each download
                // overwrites the last one.
                try (FileOutputStream fos = activity.openFileOutput(StringDecoder.StringDecryptor("ScKit-d575da9de1a4d95ba0753c762e961b86", "ScKit-5eda5e3c64b761d5"), Context.MODE_PRIVATE)) {
                    fos.write(tbyte);
                    fos.close();
                }
                Toast.makeText(activity.context, StringDecoder.StringDecryptor("ScKit-a41b8c22ba5015513309c63b903aea2591d9af7536ac2848ecdaf8bbd234da41", "ScKit-5eda5e3c64b761d5"), Toast.LENGTH_LONG).show();
                // Completion is reported only after the bytes are written and the stream is
                // closed.
                activity.onDownloadFinished();
            } catch (Exception e) {
                // The log message is a fixed string and does not include the exception itself.
                Log.d(StringDecoder.StringDecryptor("ScKit-76c9370d8d80fdfd31452dcc76984015", "ScKit-5eda5e3c64b761d5"), StringDecoder.StringDecryptor("ScKit-61b258e6657e405498c206308868bd9cdc4723ba136a32611bcc75a6d630c65a", "ScKit-5eda5e3c64b761d5"));
                activity.onDownloadFailed();
            }
        }
    }
}
