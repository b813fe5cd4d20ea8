/*
 * Receives Volley responses and errors for the VPN activity, and the constructor's mode chooses
 * what each callback does. Mode 0 takes a hex string, decrypts it with the key and IV held in
 * Encrypt, and parses the text as JSON. When one field ends with an expected suffix, it hands a
 * JSON array to a MessageDialog and then calls onListLoaded. Mode 2 writes the received bytes to a
 * private app file and calls onFileSaved. Other modes copy one JSON field into infoText. On error,
 * mode 1 sets errorFlag and calls onRequestError, and every other mode only shows a message.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.nathnetwork.fftv.OpenVPNActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Methods;

import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.MessageDialog;
import app.strings.StringDecoder;

/**
 * Implements the raw Listener, so the type of the result depends on the mode: String for mode 0
 * and the default branch, and byte[] for mode 2. A mismatched cast throws ClassCastException.
 */
public final class OpenVpnCallback implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener {
    public final int mode;
    public final OpenVPNActivity activity;

    public OpenVpnCallback(OpenVPNActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError event) {
        int i = this.mode;
        OpenVPNActivity activity = this.activity;
        switch (i) {
            case 1: {
                String error = String.valueOf(event);
                String message = StringDecoder.StringDecryptor("ScKit-f5ed26ab95e7951eb465c408aba752a08fc59496b64382a06a1ead369ecbfad8", "ScKit-1a3e5b0df8051524").concat(error);
                Log.d(StringDecoder.StringDecryptor("ScKit-219517e0711e3748ec0c7b83985aaac3", "ScKit-1a3e5b0df8051524"), message);
                // Set before onRequestError runs, so that method already sees the flag as 1.
                activity.errorFlag = 1;
                activity.onRequestError();
                return;
            }
            default:
                // Modes 0, 2 and any other value share this branch on error.
                Methods.showMessage(activity.context, StringDecoder.StringDecryptor("ScKit-293d6fdaa368cd7bb6aef8b1024fdd271f1b261cbc132c56344b0da53e2b1472e562602e9e4c90de7cca04a1b8d059c00cf9853ab760c2d39302da88c365e64c", "ScKit-1a3e5b0df8051524"));
                return;
        }
    }

    @Override
    public final void onResponse(Object result) {
        int i = this.mode;
        String log = StringDecoder.StringDecryptor("ScKit-219517e0711e3748ec0c7b83985aaac3", "ScKit-1a3e5b0df8051524");
        OpenVPNActivity activity = this.activity;
        switch (i) {
            case 0: {
                final String g_client_servers = (String) result;
                String stringKey = Encrypt.key;
                String stringIv = Encrypt.iv;
                // Stays empty if any decryption step throws. The JSON parse below then fails on
                // the empty string, and the JSONException is caught and logged.
                String decrypt = "";
                try {

                    String sEncriptedID = g_client_servers;

                    // Key and IV are the UTF-8 bytes of their strings. A length the cipher does
                    // not accept makes init throw, which the catch below logs.
                    IvParameterSpec iv = new IvParameterSpec(stringIv.getBytes(StandardCharsets.UTF_8));

                    SecretKeySpec keySpec = new SecretKeySpec(stringKey.getBytes(StandardCharsets.UTF_8), StringDecoder.StringDecryptor("ScKit-284fd60e11f062041f65bd457307840a", "ScKit-1a3e5b0df8051524"));

                    Cipher cipher = Cipher.getInstance(StringDecoder.StringDecryptor("ScKit-2dc210977dba68d0f790e195ea5e7f608eac0a0064d2c80f41e43dc0cf703ed6", "ScKit-1a3e5b0df8051524"));
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);

                    // Hex string to bytes; null when there is not even one byte
                    byte[] encryptedBytes;
                    // Each pair of hex characters becomes one byte: "1f" gives 31, and "ff" gives
                    // 255, which the cast turns into -1. An odd trailing character is dropped
                    // because length / 2 rounds down, so "abc" yields one byte. A non-hex pair
                    // throws NumberFormatException, which the catch below logs.
                    if (sEncriptedID == null || sEncriptedID.length() < 2) {
                        encryptedBytes = null;
                    } else {
                        int length = sEncriptedID.length() / 2;
                        encryptedBytes = new byte[length];
                        for (int j = 0; j < length; j++) {
                            int offset = j * 2;
                            encryptedBytes[j] = (byte) Integer.parseInt(sEncriptedID.substring(offset, offset + 2), 16);
                        }
                    }

                    byte[] decryptedID = cipher.doFinal(encryptedBytes);

                    // Decodes with the platform's default charset.
                    decrypt = new String(decryptedID);
                } catch (Exception e) {
                    Log.d(log, StringDecoder.StringDecryptor("ScKit-b7837bc8205927a219827414ea5b356a479e013163571f01ef1f5853c65dc43e62131ad9625437928d8362d41e9a87a5", "ScKit-73a83dc19b4fd1bc"));
                }
                String s;
                try {
                    // Re-encodes the text through two named charsets; an unknown name throws
                    // UnsupportedEncodingException, which is caught below.
                    s = new String(decrypt.getBytes(StringDecoder.StringDecryptor("ScKit-65fb43685421285e3f5ab87f5fd7b4e9", "ScKit-73a83dc19b4fd1bc")), StringDecoder.StringDecryptor("ScKit-99cbf57df2b2eb2add4336f83dcb6fea", "ScKit-73a83dc19b4fd1bc"));

                    JSONObject jsonO = new JSONObject(s);

                    // getString throws JSONException if the field is missing, so the list is shown
                    // only when the field exists and ends with the suffix.
                    if (jsonO.getString(StringDecoder.StringDecryptor("ScKit-ea8713431579c269e41044de868bbb3a", "ScKit-73a83dc19b4fd1bc")).endsWith(StringDecoder.StringDecryptor("ScKit-f25e8f7eaf6edb9fe1239fc1265e2d8a", "ScKit-73a83dc19b4fd1bc"))) {
                        ArrayList<LinkedHashMap<String, String>> oslist = new ArrayList<LinkedHashMap<String, String>>();
                        JSONArray dataArray = new JSONArray();

                        dataArray = jsonO.getJSONArray(StringDecoder.StringDecryptor("ScKit-ab4710d75eaa7300290802c1a62d5e05", "ScKit-73a83dc19b4fd1bc"));

                        MessageDialog messageDialog = new MessageDialog(activity.context, 0);
                        // onListLoaded runs only after showList returns.
                        messageDialog.showList(dataArray, activity.context);
                        activity.onListLoaded();
                    }
                } catch (JSONException | UnsupportedEncodingException e1) {
                    Log.d(log, String.valueOf(e1));
                }
                return;
            }
            case 2: {
                byte[] bytes = (byte[]) result;
                // A null body is ignored with no callback and no message.
                if (bytes != null) {
                    // Try-with-resources closes the stream on both paths, and MODE_PRIVATE
                    // replaces any earlier contents of the file.
                    try (FileOutputStream outputStream = activity.openFileOutput(StringDecoder.StringDecryptor("ScKit-fed03c3a0d975758baf5b4b58c0b5277", "ScKit-1a3e5b0df8051524"), Context.MODE_PRIVATE)) {
                        outputStream.write(bytes);
                        Log.d(log, StringDecoder.StringDecryptor("ScKit-e6bc206912dd3891f11a3895e077dd662ebe7e1b3014ac83e9facf22df52633c020e5e5b7d08874f7bef09ee8471c144", "ScKit-1a3e5b0df8051524"));
                        // Called only after the whole write succeeds.
                        activity.onFileSaved();
                    } catch (Exception e) {
                        Log.d(log, StringDecoder.StringDecryptor("ScKit-e790a3932e42d71542660fdc83a9dd6590de48c1719137f1eb5ae74aefdc4203", "ScKit-1a3e5b0df8051524"));
                        // Any failure to open or write ends here with a long toast, and
                        // onFileSaved is not called.
                        Toast.makeText(activity, StringDecoder.StringDecryptor("ScKit-293d6fdaa368cd7bb6aef8b1024fdd27b8b5b4975ec0eae3f80d0746f04fa04dda32ccb03be820c91e9b125cf0ffb95f", "ScKit-1a3e5b0df8051524"), Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            default: {
                String response = (String) result;
                String jsonKey = StringDecoder.StringDecryptor("ScKit-7ac4b9b86ad9d5fb6ce81ce984df62cf", "ScKit-1a3e5b0df8051524");
                String logPrefix = StringDecoder.StringDecryptor("ScKit-bbc1f44a19f41e39a718d7358f0e9b80", "ScKit-1a3e5b0df8051524");
                try {
                    // The response is parsed twice, once for the log and once for the text view.
                    // If the first parse fails, the text view is left unchanged and the exception
                    // is logged.
                    Log.d(log, logPrefix + new JSONObject(response).getString(jsonKey));
                    activity.infoText.setText(new JSONObject(response).getString(jsonKey));
                } catch (Exception e) {
                    Log.d(log, logPrefix.concat(String.valueOf(e)));
                }
                return;
            }
        }
    }
}
