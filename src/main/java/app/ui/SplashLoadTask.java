/*
 * Runs one of two background jobs for the splash screen, chosen by mode. Mode 0 decrypts a URL
 * from the activity's credentials, streams its contents into a file under the app's files
 * directory, and records failure in the activity's downloadFailed flag. Any other mode may decrypt
 * the stored URL, username and password in onPreExecute, then URL-encodes the user and password,
 * sends a request and stores the reply in loginResponse. onPostExecute reads that flag or reply on
 * the UI thread and calls either continueStartup or handleStartupFailure. Results pass through
 * activity fields, and doInBackground always returns null.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.nathnetwork.fftv.SplashActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import prefs.PrefsManager;
import network.ApiRequester;
import validation.FieldValidator;
import app.strings.StringDecoder;

/**
 * Background task for SplashActivity. Mode 0 downloads a file into the app's files
 * directory; any other mode requests the login details from the server.
 */
public final class SplashLoadTask extends AsyncTask<Void, Integer, String> {

  /**
   * The background thread and the UI callbacks both read and write fields on this activity.
   */
  public final SplashActivity splashActivity;
  /**
   * 0 selects the download job; any other value selects the login request.
   */
  public int mode;

  public SplashLoadTask(SplashActivity splashActivity) {
    this(splashActivity, 0);
  }

  public SplashLoadTask(SplashActivity splashActivity, int mode) {
    this.mode = mode;
    this.splashActivity = splashActivity;
  }

  /**
   * The second argument is ignored; this constructor always selects mode 1, the login request.
   */
  public SplashLoadTask(SplashActivity splashActivity, Object mode) {
    this(splashActivity, 1);
  }

  @Override
  public final void onPreExecute() {  // Before doInBackground
    switch (mode) {
      case 0:
        super.onPreExecute();
        return;
      default: {
        super.onPreExecute();
        SplashActivity activity = splashActivity;
        // The credentials are decrypted only when startupMode is 1; otherwise doInBackground uses
        // whatever the username, password and serverUrl fields already hold.
        if (activity.startupMode == 1) {
          activity.serverUrl = Encrypt.decrypt(activity.credentials.encryptedUrl);
          activity.username = Encrypt.decrypt(activity.credentials.encryptedUsername);
          activity.password = Encrypt.decrypt(activity.credentials.encryptedPassword);
        }
        return;
      }
    }
  }

  @Override
  public final String doInBackground(Void... params) {
    switch (mode) {
      case 0: {
        SplashActivity activity = splashActivity;
        String address = Encrypt.decrypt(activity.credentials.encryptedUrl);
        InputStream input = null;
        FileOutputStream output = null;
        try {
          URL url = new URL(address);
          // This connection is used only to read the content length; the data itself comes from a
          // second stream opened by url.openStream.
          URLConnection connection = url.openConnection();
          connection.connect();
          int contentLength = connection.getContentLength();
          input = url.openStream();
          File dir = new File(String.valueOf(activity.getFilesDir()));
          if (!dir.exists()) {
            dir.mkdir();
          }
          // The path is the directory's string form joined directly to a decoded suffix, with no
          // separator added here.
          output = new FileOutputStream(dir + StringDecoder.StringDecryptor("ScKit-3a6871e9886c7dd57a1f114e1ecb0e23", "ScKit-dccd90fcabdfc910"));
          byte[] buffer = new byte[1024];
          long total = 0L;
          int lastProgress = 0;
          while (true) {
            int read = input.read(buffer);
            if (read == -1) {
              break;
            }
            total += (long) read;
            // Example: with contentLength 2048 and 1024 bytes read so far, total is 1024 and
            // progress is 1024 * 100 / 2048 = 50.
            int progress = (int) total * 100 / contentLength;
            if (progress % 10 == 0 && lastProgress != progress) {
              lastProgress = progress;
            }
            output.write(buffer, 0, read);
          }
          // The finally block closes both streams again through closeQuietly, which also covers
          // the case where an IOException stops the copy partway.
          input.close();
          output.close();
          return null;
        } catch (IOException e) {
          // onPostExecute reads this flag to choose the failure path.
          activity.downloadFailed = true;
          Methods.reportError();
        } finally {
          closeQuietly(input);
          closeQuietly(output);
        }
        return null;
      }
      default: {
        String UTF_8 = StringDecoder.StringDecryptor("ScKit-f6b70a10aaab6740c6446ecc5c6c136f", "ScKit-68ea18222d5d117a");
        String user = splashActivity.username;
        String pw = splashActivity.password;
        // A value stays unencoded if it is null, or if an earlier encode call throws before it is
        // reached.
        if (user != null || pw != null) {
          try {
            if (user != null) user = URLEncoder.encode(user, UTF_8);
            if (pw != null) pw = URLEncoder.encode(pw, UTF_8);
          } catch (UnsupportedEncodingException e) {
          }
        }
        StringBuilder builder = new StringBuilder();
        // append receives the builder, the server URL, a decoded segment, the encoded user and a
        // second decoded segment; the next line adds the password after whatever append wrote.
        FieldValidator.append(builder, splashActivity.serverUrl, StringDecoder.StringDecryptor("ScKit-0ab9dfe408c3f8eefe65f6a4ad6deda60ec1eba3a5ad8537537e3e1c3131ad70", "ScKit-dccd90fcabdfc910"), user, StringDecoder.StringDecryptor("ScKit-0130c956a359ef785a57bba84f417d50", "ScKit-dccd90fcabdfc910"));
        String str = builder.append(pw).toString();
        ApiRequester fetcher = new ApiRequester(1);
        String strs = fetcher.request(str);
        // A null reply is replaced with a decoded fallback, so onPostExecute reads a value set by
        // this run in both branches.
        if (strs == null) {
          splashActivity.loginResponse = StringDecoder.StringDecryptor("ScKit-2c9643538f2cb4ba8dac2cc612b60b26", "ScKit-dccd90fcabdfc910");
        }
        else {
          // replaceAll treats its decoded first argument as a regular expression and removes every
          // match.
          splashActivity.loginResponse = strs.replaceAll(StringDecoder.StringDecryptor("ScKit-5f2575389e5701230965d1d5a91c3a45", "ScKit-dccd90fcabdfc910"), "");
        }
        return null;
      }
    }
  }

  @Override
  public final void onPostExecute(String test) { // After doInBackground
    SplashActivity activity = splashActivity;
    switch (mode) {
      case 0:
        super.onPostExecute(test);
        if (!activity.downloadFailed) {
          activity.continueStartup();
        }
        else {
          activity.handleStartupFailure();
        }
        return;
      default:
        super.onPostExecute(test);
        // A reply longer than three characters is treated as a successful login; a reply of length
        // 0 to 3 leads to handleStartupFailure.
        if (activity.loginResponse.length() > 3) {
          // The response is stored encrypted, so only the message text is logged.
          String message = StringDecoder.StringDecryptor("ScKit-7ce941d1f02d00989ed4ea7e61ef5fec443eaec67cd2ffcbf0ff5cbcb89c5ed462248809083494719787889bf8f3a1409d941a7820a94dfbf6d4202833b9906a", "ScKit-dccd90fcabdfc910");
          String TAG = StringDecoder.StringDecryptor("ScKit-8913f815e54470b5bed5e7837227348e", "ScKit-dccd90fcabdfc910");
          Log.d(TAG, message);
          // Saves the session using a stored preference value together with the encrypted
          // username, password and server URL.
          activity.loginStore.saveSession(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScXya-4mq6s06q550ul108qr226i495zhxk8t1", "ScKit-dccd90fcabdfc910"), StringDecoder.StringDecryptor("ScVem-09dk447cba3g01565d355mj0l9a303av", "ScKit-dccd90fcabdfc910")), Encrypt.encrypt(activity.username), Encrypt.encrypt(activity.password), Encrypt.encrypt(activity.serverUrl));
          activity.preferences = activity.appContext.getSharedPreferences(Config.BUNDLE_ID, 0);
          final SharedPreferences.Editor e = activity.preferences.edit();
          // The reply is stored encrypted under a decoded key in the preferences file named by
          // Config.BUNDLE_ID.
          final String encrypted = Encrypt.encrypt(activity.loginResponse);
          e.putString(StringDecoder.StringDecryptor("ScKit-fb3e6123804b4c4db5b0226d28e2e8d9", "ScKit-dccd90fcabdfc910"), encrypted);
          e.apply();
          // commit writes synchronously after apply, so the stored reply is on disk before
          // continueStartup runs.
          e.commit();
          activity.continueStartup();
        }
        else {
          activity.handleStartupFailure();
        }
        return;
    }
  }

  /**
   * Closes c when it is not null and ignores any IOException, so a failing close in a finally
   * block cannot replace the method's result.
   */
  private static void closeQuietly(Closeable c) {
    if (c == null) return;
    try {
      c.close();
    } catch (IOException ignored) {
    }
  }
}
