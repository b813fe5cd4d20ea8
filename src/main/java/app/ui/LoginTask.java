/*
 * Runs a login-screen background job on a LoginActivity in one of three modes. Every input and
 * result passes through that activity's public fields; the AsyncTask parameters and return value
 * stay null. Mode 0 posts the typed credentials through ApiRequester and, on a reply longer than
 * three characters, saves the session and opens CategoriesActivity. Mode 1 walks firstStep,
 * tokenStep and accountStep: performLogin sends one encrypted request per step, and
 * handlePostResult reads the outcome, advances loginType and starts a fresh LoginTask for the next
 * step. Any other mode, such as 2, probes the server URL and, on HTTP 200, stores the session and
 * opens CategoriesActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import check.ServerCheck;
import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.CategoriesActivity;
import com.nathnetwork.fftv.LoginActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import com.nathnetwork.fftv.util.Config;
import com.nathnetwork.fftv.util.Methods;
import crypto.LoginHelper;
import network.ApiRequester;
import prefs.PrefsManager;
import validation.FieldValidator;
import text.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;

// mode 0: credential login, mode 1: stepwise API login, mode 2: server connection check
public final class LoginTask extends AsyncTask<Void,Void,Object>
{
   /**
    * The owning screen. Every input (credentials, loginType, prefs, userId) and every outcome
    * (responseBody, result, token, tokenValid, dataReady, connectionFailed) is read from or
    * written to its fields, so the next callback or the next chained task sees them.
    * doInBackground writes them on a background thread and onPostExecute reads them on the UI
    * thread, and AsyncTask runs those two calls in that order.
    */
   public final LoginActivity activity;
   /**
    * Chooses the branch in onPreExecute, doInBackground, performLogin, onPostExecute and
    * handlePostResult. Only 0 and 1 are matched exactly; any other value, such as the 2 set by the
    * ServerCheck constructor, takes the server-check path in every one of them.
    */
   public int mode;


   /**
    * Creates a mode 0 task, the direct credential login.
    */
   public LoginTask(LoginActivity activity){
      this(activity, 0);
   }


   /**
    * Runs on the UI thread before the work starts and shows the activity's progress dialog,
    * non-cancellable, with a fixed string resource. In mode 1 the dialog is shown only when it is
    * not already up, because each chained step starts a new task while the previous step's dialog
    * is still showing.
    */
   @Override
   public void onPreExecute(){
      switch (mode){
         default:
            super.onPreExecute();
            this.activity.progressDialog.setMessage(this.activity.context.getString(2132018108));
            this.activity.progressDialog.setCancelable(false);
            this.activity.progressDialog.show();
            break;
         case 1:
            super.onPreExecute();
            if(!this.activity.progressDialog.isShowing()){
               this.activity.progressDialog.setMessage(this.activity.context.getString(2132018108));
               this.activity.progressDialog.setCancelable(false);
               this.activity.progressDialog.show();
            }

            break;
         case 0:
            super.onPreExecute();
            this.activity.progressDialog.setMessage(this.activity.context.getString(2132018108));
            this.activity.progressDialog.setCancelable(false);
            this.activity.progressDialog.show();
      }

   }


   /**
    * Does the network work off the UI thread and always returns null; results go into activity
    * fields instead. Mode 0 is handled inline, and every other mode goes to performLogin, which
    * branches on mode again.
    */
   @Override
   public Object doInBackground(Void... unusedParams){
      switch (mode){
         case 0:
            // error is what responseBody holds when the request returns null, and encoding is the
            // charset name handed to URLEncoder.
            String error = StringDecoder.StringDecryptor("ScKit-fa64fb18a1225c2cb29606b4f81a3500", "ScKit-df8a18743b0228c4");
            String encoding = StringDecoder.StringDecryptor("ScKit-ff2add01d828cbdf43b47d86f92d8f87", "ScKit-df8a18743b0228c4");
            String username = this.activity.username;
            String passw = this.activity.password;
            // Both credentials are URL-encoded with that charset before going into the form body.
            // If the charset name is rejected, the exception is swallowed and any value not yet
            // reassigned is sent as typed.
            if(username != null || passw != null){
               try
               {
                  username = URLEncoder.encode(this.activity.username, encoding);
                  passw = URLEncoder.encode(this.activity.password, encoding);
               }
               catch (UnsupportedEncodingException e)
               {
               }
            }
            // FieldValidator.append is handed postData together with the server URL, the encoded
            // username and two fixed strings.
            StringBuilder postData = new StringBuilder();
            FieldValidator.append(postData, this.activity.serverUrl, StringDecoder.StringDecryptor("ScKit-d95356dddb84a8b8e261638304c76fda3cfa7643f4dca8061ad2e5332a2bd532", "ScKit-df8a18743b0228c4"), username, StringDecoder.StringDecryptor("ScKit-be64c4a352514d4bf10c9a4155650de2", "ScKit-df8a18743b0228c4"));
            // The password is appended after what append wrote, so it forms the tail of the
            // body.
            postData.append(passw);
            String params = postData.toString();
            String response = "";
            try
            {
               // ApiRequester(1) sends params and returns the reply text. A null reply stores
               // error in responseBody and ends the task early, so onPostExecute judges that text.
               response = new ApiRequester(1).request(params);
               if(response == null){
                  this.activity.responseBody = error;
                  return null;
               }
            }
            catch (Exception e)
            {
               this.activity.responseBody = error;
            }
            // Every match of a fixed pattern is removed from the reply before it is kept, because
            // replaceAll treats the pattern as a regex. onPostExecute then judges success only by
            // the length of what remains.
            this.activity.responseBody = response.replaceAll(StringDecoder.StringDecryptor("ScKit-6234987b379d72106198147456ef97e0", "ScKit-916e02c4370dc005"), "");
            break;
         case 1:
            this.performLogin();
            break;
         default:
            this.performLogin();
      }

      return null;
   }

   /**
    * Does the background work for mode 1 and for the server check. In mode 1 it builds the request
    * for the step named by activity.loginType, encrypts and posts it, and parses the reply into
    * activity fields for handlePostResult. Any other mode checks whether the server URL answers
    * with HTTP 200. fallbackResult becomes result when the first step's reply has neither message
    * key or cannot be parsed.
    */
   public void performLogin(){
      String fallbackResult = StringDecoder.StringDecryptor("ScKit-e9ef44a074d933bcd2e39c7b3f50b78e", "ScKit-dabe40ba833f2542");
      String msgKey2 = StringDecoder.StringDecryptor("ScKit-07767f22ba4707b818b20e362a7829a4", "ScKit-dabe40ba833f2542");
      String logTag = StringDecoder.StringDecryptor("ScKit-98bc70e46a201ead589b03a2917c97d0", "ScKit-dabe40ba833f2542");
      switch (mode) {
         case 1: {
            String msgKey1 = StringDecoder.StringDecryptor("ScKit-5993e368c79432e7d163c7777c3b3c38", "ScKit-dabe40ba833f2542");
            // requestUrl and decryptedPref both come from the activity's prefs. decryptedPref is
            // the stored value passed through Encrypt.decrypt, and every step sends it in its
            // body.
            String requestUrl = activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-0ad70c35920064461d0e254169bffce0", "ScKit-dabe40ba833f2542"), null);
            JSONObject postData = new JSONObject();
            String decryptedPref = Encrypt.decrypt(activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-0e4f14a9bd7f3d25467653284aa962db2c320711e8daf49d73d179118066d9ab", "ScKit-dabe40ba833f2542"), null));
            String accountStep = StringDecoder.StringDecryptor("ScKit-5bee7ae91fb1b6e39dbe92865eeba443", "ScKit-dabe40ba833f2542");
            // These step names are compared with activity.loginType. handlePostResult builds its
            // own copies of the names and assigns them to loginType, so both sets must hold the
            // same values for the chain to advance.
            String tokenStep = StringDecoder.StringDecryptor("ScKit-5a2b2744e9ecc89a5335bcf170217d27", "ScKit-d2c9c6688336751e");
            String firstStep = StringDecoder.StringDecryptor("ScKit-21564a5f90478a980799335668857384", "ScKit-d2c9c6688336751e");
            String marker = StringDecoder.StringDecryptor("ScKit-73292212011443618bf6b6d3ae5d8e07", "ScKit-d2c9c6688336751e");
            // Each step sends the same base fields: a step-specific value under the first key,
            // decryptedPref, one value copied from prefs, and four empty strings. The later steps
            // add more fields. A JSONException stops the filling, and whatever was put so far is
            // still sent.
            if (activity.loginType.equals(firstStep)) {
               try {
                  postData.put(StringDecoder.StringDecryptor("ScKit-43ccbc405b5651d6f547d5b8f3a506c4", "ScKit-d2c9c6688336751e"), StringDecoder.StringDecryptor("ScKit-1b3db724d4cdc629a13125eb28d44911", "ScKit-8771f064a620df68"));
                  postData.put(StringDecoder.StringDecryptor("ScKit-a7f9289c9b4b1350a8219167e31ea8bc", "ScKit-d2c9c6688336751e"), decryptedPref);
                  // The same string serves as the JSON key and as the pref key its value is read
                  // from.
                  postData.put(StringDecoder.StringDecryptor("ScKit-783f1e011eaed4a687c7876136574d67", "ScKit-d2c9c6688336751e"), activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-783f1e011eaed4a687c7876136574d67", "ScKit-d2c9c6688336751e"), null));
                  postData.put(StringDecoder.StringDecryptor("ScKit-5b95a5d8629808b5a64825f6b157ddc8", "ScKit-d2c9c6688336751e"), "");
                  postData.put(StringDecoder.StringDecryptor("ScKit-42dead7682da56dcdf6b9cadece2237e", "ScKit-d2c9c6688336751e"), "");
                  postData.put(StringDecoder.StringDecryptor("ScKit-fc5960c3279a08658909f66f39f2db19", "ScKit-d2c9c6688336751e"), "");
                  postData.put(StringDecoder.StringDecryptor("ScKit-bb0d54f33d8283c5a2dfa31d11827ca8", "ScKit-d2c9c6688336751e"), "");
               } catch (JSONException ignored) {
               }
            } else if (activity.loginType.equals(tokenStep)) {
               try {
                  postData.put(StringDecoder.StringDecryptor("ScKit-43ccbc405b5651d6f547d5b8f3a506c4", "ScKit-d2c9c6688336751e"), StringDecoder.StringDecryptor("ScKit-68b36a8678207d8221b3261aad70e094", "ScKit-8771f064a620df68"));
                  postData.put(StringDecoder.StringDecryptor("ScKit-a7f9289c9b4b1350a8219167e31ea8bc", "ScKit-d2c9c6688336751e"), decryptedPref);
                  postData.put(StringDecoder.StringDecryptor("ScKit-783f1e011eaed4a687c7876136574d67", "ScKit-d2c9c6688336751e"), activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-783f1e011eaed4a687c7876136574d67", "ScKit-d2c9c6688336751e"), null));
                  postData.put(StringDecoder.StringDecryptor("ScKit-5b95a5d8629808b5a64825f6b157ddc8", "ScKit-d2c9c6688336751e"), "");
                  postData.put(StringDecoder.StringDecryptor("ScKit-42dead7682da56dcdf6b9cadece2237e", "ScKit-d2c9c6688336751e"), "");
                  postData.put(StringDecoder.StringDecryptor("ScKit-fc5960c3279a08658909f66f39f2db19", "ScKit-d2c9c6688336751e"), "");
                  postData.put(StringDecoder.StringDecryptor("ScKit-bb0d54f33d8283c5a2dfa31d11827ca8", "ScKit-d2c9c6688336751e"), "");
                  // The token step adds marker, the same string the account step later splits its
                  // reply field on.
                  postData.put(StringDecoder.StringDecryptor("ScKit-a6d7d3a049e77c01703e6b49059de0cf", "ScKit-8771f064a620df68"), marker);
               } catch (JSONException ignored) {
               }
            } else if (activity.loginType.equals(accountStep)) {
               try {
                  postData.put(StringDecoder.StringDecryptor("ScKit-43ccbc405b5651d6f547d5b8f3a506c4", "ScKit-d2c9c6688336751e"), StringDecoder.StringDecryptor("ScKit-abc322fd0f918f82a7f8e2910bea9503", "ScKit-d2c9c6688336751e"));
                  postData.put(StringDecoder.StringDecryptor("ScKit-a7f9289c9b4b1350a8219167e31ea8bc", "ScKit-d2c9c6688336751e"), decryptedPref);
                  postData.put(StringDecoder.StringDecryptor("ScKit-783f1e011eaed4a687c7876136574d67", "ScKit-d2c9c6688336751e"), activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-783f1e011eaed4a687c7876136574d67", "ScKit-d2c9c6688336751e"), null));
                  postData.put(StringDecoder.StringDecryptor("ScKit-5b95a5d8629808b5a64825f6b157ddc8", "ScKit-d2c9c6688336751e"), "");
                  postData.put(StringDecoder.StringDecryptor("ScKit-42dead7682da56dcdf6b9cadece2237e", "ScKit-d2c9c6688336751e"), "");
                  postData.put(StringDecoder.StringDecryptor("ScKit-fc5960c3279a08658909f66f39f2db19", "ScKit-d2c9c6688336751e"), "");
                  postData.put(StringDecoder.StringDecryptor("ScKit-bb0d54f33d8283c5a2dfa31d11827ca8", "ScKit-d2c9c6688336751e"), "");
                  // The account step also sends the userId that the token step's reply stored on
                  // the activity, so it depends on a token step that ran earlier.
                  postData.put(StringDecoder.StringDecryptor("ScKit-be7f4b887825acffca9cf01b4106ce63", "ScKit-8771f064a620df68"), activity.userId);
                  postData.put(StringDecoder.StringDecryptor("ScKit-562ded0c0a47caff2cbff733c68d8993", "ScKit-8771f064a620df68"), StringDecoder.StringDecryptor("ScKit-fffc844027aca53c3ce2feb7d14cfaf5", "ScKit-8771f064a620df68"));
                  postData.put(StringDecoder.StringDecryptor("ScKit-49df27f69dfe049affe2132cb97751f9", "ScKit-8771f064a620df68"), StringDecoder.StringDecryptor("ScKit-0d71ba306f6f435ad6029403bcaa1f02", "ScKit-8771f064a620df68"));
               } catch (JSONException ignored) {
               }
            }
            // The JSON text is encrypted with Config.KEY and Base64-encoded without line breaks
            // (NO_WRAP). Three fixed regex replacements are then applied to the encoded text, and
            // a fixed prefix is put in front to form the request body.
            byte[] encryptedData = LoginHelper.encrypt(String.valueOf(postData), Config.KEY).getBytes();
            byte[] encoded = Base64.encode(encryptedData, Base64.NO_WRAP);
            String encodedString = new String(encoded);
            encodedString = encodedString.replaceAll(StringDecoder.StringDecryptor("ScKit-e127ef826c7768a88b4dffd5a5443508", "ScKit-8771f064a620df68"), StringDecoder.StringDecryptor("ScKit-cc966784a96728b262daa0061b96b439", "ScKit-acc8ba9f95ecd28c"));
            encodedString = encodedString.replaceAll(StringDecoder.StringDecryptor("ScKit-f4031aceb6c2fe5f18238b09134204db", "ScKit-acc8ba9f95ecd28c"), StringDecoder.StringDecryptor("ScKit-85f2fbf913df476161989580ff4b7a51", "ScKit-acc8ba9f95ecd28c"));
            encodedString = encodedString.replaceAll(StringDecoder.StringDecryptor("ScKit-10b64fcdc9a409b4dbf310f8d2c587a3", "ScKit-acc8ba9f95ecd28c"), StringDecoder.StringDecryptor("ScKit-e8e46d3831424e3208acabfcada6059a", "ScKit-acc8ba9f95ecd28c"));
            String apiThingy = StringUtils.concat(StringDecoder.StringDecryptor("ScKit-4326040ba1344f75167c4744a7929026", "ScKit-acc8ba9f95ecd28c"), encodedString);
            URL oracle;
            HttpURLConnection conn = null;
            BufferedReader reader = null;
            String microsoft = null;
            String response = null;
            try {
               // The body is written using the platform default charset. The read timeout is 35
               // seconds and the connect timeout 40 seconds.
               oracle = new URL(requestUrl);
               conn = (HttpURLConnection) oracle.openConnection();
               conn.setRequestMethod(StringDecoder.StringDecryptor("ScKit-11d0557a15bd0ea3343ef49086a61060", "ScKit-acc8ba9f95ecd28c"));
               conn.setReadTimeout(35000);
               conn.setConnectTimeout(40000);
               conn.setDoOutput(true);
               OutputStream data = conn.getOutputStream();
               data.write(apiThingy.getBytes());
               data.flush();
               data.close();
               InputStream inputStream = conn.getInputStream();
               StringBuffer buffer = new StringBuffer();
               // without a stream the response stays null
               if (inputStream != null) {
                  reader = new BufferedReader(new InputStreamReader(inputStream));
                  String inputLine;
                  // readLine strips line terminators, so a fixed suffix is appended after each
                  // line it reads. An empty body is only logged and still becomes an empty
                  // response string.
                  while ((inputLine = reader.readLine()) != null) {
                     buffer.append(inputLine + StringDecoder.StringDecryptor("ScKit-1e1a38636111bab2bed00fdf3a029294", "ScKit-8c8c5123ede48321"));
                  }
                  if (buffer.length() == 0) {
                     Log.d(StringDecoder.StringDecryptor("ScKit-fd48d9684e8cff684c4c336410077998", "ScKit-acc8ba9f95ecd28c"), StringDecoder.StringDecryptor("ScKit-a8f8da88c54348cdeb26ef69bef7f6a76efefa55c294a6f53bffe1a76b99c1d7", "ScKit-8c8c5123ede48321"));
                  }
                  response = buffer.toString();
               }
            } catch (IOException e) {
               // Any I/O failure is logged and leaves response null. This includes an HTTP error
               // status, which makes getInputStream throw.
               Log.d(logTag, StringDecoder.StringDecryptor("ScKit-c261b86c4b32d125a1f844f3dcb1e0811fbd283a350490eddcd70737233da1e4911d4a0b6985f225bd3107ded12921bf34acc21c4627100018c3e0316dd04e9c", "ScKit-8c8c5123ede48321"));
            } finally {
               // The connection is released and the reader closed whether or not the exchange
               // worked. A failure to close is only logged.
               if (conn != null) {
                  conn.disconnect();
               }
               if (reader != null) {
                  try {
                     reader.close();
                  } catch (IOException e) {
                     Log.d(StringDecoder.StringDecryptor("ScKit-fd48d9684e8cff684c4c336410077998", "ScKit-acc8ba9f95ecd28c"), StringDecoder.StringDecryptor("ScKit-5c91dc2bde5f4f26022776cfbc9c5fde8d3f39ab8a2f66168aafa40fb6185ff8", "ScKit-acc8ba9f95ecd28c"));
                  }
               }
            }
            microsoft = response;
            // The reply is decrypted with the same Config.KEY used for the request, then parsed
            // according to the step that was sent.
            String decrypted = LoginHelper.decrypt(microsoft, Config.KEY);
            if (activity.loginType.equals(firstStep)) {
               try {
                  // response is cleared first, so a parse failure leaves it null instead of
                  // holding the previous step's object.
                  this.activity.response = null;
                  activity.response = new JSONObject(decrypted);
                  // msgKey1 takes precedence over msgKey2. handlePostResult compares the chosen
                  // text with fixed values to decide the next step.
                  if (this.activity.response.has(msgKey1)) {
                     this.activity.result = this.activity.response.getString(msgKey1);
                  } else if (this.activity.response.has(msgKey2)) {
                     this.activity.result = this.activity.response.getString(msgKey2);
                  } else {
                     this.activity.result = fallbackResult;
                  }
               } catch (JSONException ignored) {
                  this.activity.result = fallbackResult;
               }
            } else if (activity.loginType.equals(tokenStep)) {
               String sk22filter = StringDecoder.StringDecryptor("ScKit-8b2d7c8d5c05a93400c4ee44610f1d81", "ScKit-8c8c5123ede48321");
               String sk11filter2 = StringDecoder.StringDecryptor("ScKit-aad471d4a0b83de852c85b8a016d0e8e", "ScKit-8c8c5123ede48321");
               // split and replaceAll both take regexes. If sk11filter2 occurs in the reply,
               // everything from its first occurrence on is dropped; if it does not occur, the
               // whole reply is kept. Every match of sk22filter is then removed before parsing.
               String authJsonData = decrypted.split(sk11filter2)[0].replaceAll(sk22filter, "");
               try
               {
                  this.activity.response = null;
                  activity.response = new JSONObject(authJsonData);
                  // getString throws JSONException when a key is missing, so a reply without the
                  // token or the user id counts as an invalid token. userId is kept for the
                  // account step's request.
                  this.activity.token = activity.response.getString(StringDecoder.StringDecryptor("ScKit-c78576e98b8cf2481f750784c0912128", "ScKit-af1ce00eeda1911a"));
                  this.activity.userId = activity.response.getString(StringDecoder.StringDecryptor("ScKit-88b69840e541f4652744bb3ef54446f5", "ScKit-af1ce00eeda1911a"));
                  // tokenValid is true only for a non-null, non-empty token.
                  if(this.activity.token != null && !this.activity.token.equals((Object)""))
                  {
                     this.activity.tokenValid = true;
                  }
                  else
                  {
                     this.activity.tokenValid = false;
                  }
               }
               catch(JSONException ignored)
               {
                  this.activity.tokenValid = false;
               }
            } else if (activity.loginType.equals(accountStep)) {
               String sk22filter = StringDecoder.StringDecryptor("ScKit-8b2d7c8d5c05a93400c4ee44610f1d81", "ScKit-8c8c5123ede48321");
               String sk11filter2 = StringDecoder.StringDecryptor("ScKit-aad471d4a0b83de852c85b8a016d0e8e", "ScKit-8c8c5123ede48321");
               String normalAuthJsonData = decrypted.split(sk11filter2)[0].replaceAll(sk22filter, "");
               try
               {
                  this.activity.response = null;
                  activity.response = new JSONObject(normalAuthJsonData);
                  // The field is split on marker as a regex, and the piece after the first marker
                  // is split again on a fixed pattern. In that second split, the piece before the
                  // first separator is dropped, the next becomes savedUsername and the one after
                  // it savedPassword. The field therefore needs the marker and at least two
                  // separators after it for the indexing to succeed.
                  String fieldValue = activity.response.getString(StringDecoder.StringDecryptor("ScKit-d625b62b38871bb4c116f6f52c0158d9", "ScKit-af1ce00eeda1911a"));
                  String parts[] = fieldValue.split(marker);
                  String responseData = parts[1];
                  parts = responseData.split(StringDecoder.StringDecryptor("ScKit-f4031aceb6c2fe5f18238b09134204db", "ScKit-acc8ba9f95ecd28c"));
                  this.activity.savedUsername = parts[1];
                  this.activity.savedPassword = parts[2];
                  // dataReady tells handlePostResult to copy the credentials into the form and
                  // continue.
                  this.activity.dataReady = true;
               }
               catch(JSONException ignored)
               {
                  this.activity.dataReady = false;
               }
            }
            return;
         }
         default: {
            String checkUrl;
            // Config.URL_SOURCE decides which URL is checked: either the text typed in serverField,
            // or serverUrl, which is then also copied into serverField.
            if (Config.URL_SOURCE.equals(StringDecoder.StringDecryptor("ScKit-f57d733a22d638e10722e42a9d5d9d7d", "ScKit-dabe40ba833f2542"))) {
               checkUrl = LoginActivity.serverField.getText().toString();
            } else {
               // serverField is a view, so setting its text is posted to the UI thread. The check
               // uses serverUrl directly and does not wait for that update.
               activity.runOnUiThread(() -> LoginActivity.serverField.setText(activity.serverUrl));
               checkUrl = activity.serverUrl;
            }
            try {
               // A fixed request header is set, and only the connect timeout (30 seconds) is
               // given. connect and getResponseCode both run on this background thread.
               HttpURLConnection connection = (HttpURLConnection) new URL(checkUrl).openConnection();
               connection.setRequestProperty(StringDecoder.StringDecryptor("ScKit-38a42a533c6074fce3a4c952de4919cd", "ScKit-dabe40ba833f2542"), StringDecoder.StringDecryptor("ScKit-5bf97679835ec0e0373e1e3cc0476d1e", "ScKit-dabe40ba833f2542"));
               connection.setConnectTimeout(30000);
               connection.connect();
               // connectionFailed is cleared on status 200; any other status or an IOException
               // sets it.
               if (connection.getResponseCode() == 200) {
                  Log.d(logTag, StringDecoder.StringDecryptor("ScKit-70a5d1194852ad1e589f2a5811f2bd8280d87ea7cf5b6944619563329a51af84e575488deb9d4bc5f9c2920b0dc5e4a9", "ScKit-dabe40ba833f2542"));
                  activity.connectionFailed = false;
               } else {
                  activity.connectionFailed = true;
               }
            } catch (IOException e) {
               activity.connectionFailed = true;
            }
            return;
         }
      }
   }


   /**
    * Runs on the UI thread after doInBackground. Mode 0 is handled here, and all other modes go to
    * handlePostResult, which branches on mode again.
    */
   @Override
   public void onPostExecute(Object result){
      switch (mode){
         case 0:
            // doInBackground always returns null, so the String cast here is a cast of null.
            super.onPostExecute((String) result);
            if (this.activity.progressDialog.isShowing()) {
               this.activity.progressDialog.dismiss();
            }
            // A responseBody longer than three characters counts as a successful login. For
            // example, an emptied reply of length 0 takes the else branch, while a reply of four
            // characters logs in.
            int length = this.activity.responseBody.length();
            Context context = this.activity.context;
            if (length > 3) {
               String storeKey = StringDecoder.StringDecryptor("ScKit-58508aa25abb269a6270bb014fe3394e", "ScKit-916e02c4370dc005");
               String storeName = StringDecoder.StringDecryptor("ScKit-56bce236863a699f0f7164a764c68845", "ScKit-916e02c4370dc005");
               // The session is saved under the key read from PrefsManager. The typed username,
               // the typed password and serverUrl are each passed through Encrypt.encrypt first.
               activity.adConfig.saveSession(PrefsManager.getInstance().getString(storeKey, storeName), Encrypt.encrypt(LoginActivity.usernameField.getText().toString()), Encrypt.encrypt(LoginActivity.passwordField.getText().toString()), Encrypt.encrypt(this.activity.serverUrl));
               // Before writing, activity.prefs is replaced by the preferences file named
               // Config.BUNDLE_ID, opened with value 0 (Context.MODE_PRIVATE). Later reads through
               // activity.prefs then use that file.
               SharedPreferences.Editor editor = (this.activity.prefs = context.getSharedPreferences(Config.BUNDLE_ID, 0)).edit();
               editor.putString(StringDecoder.StringDecryptor("ScKit-dec1c893741d38e6b5e4b7563fff23fc", "ScKit-916e02c4370dc005"), Encrypt.encrypt(this.activity.responseBody));
               editor.putString(StringDecoder.StringDecryptor("ScKit-d9c74e1a55e61ee536aa6a23cad6dd2e", "ScKit-916e02c4370dc005"), PrefsManager.getInstance().getString(storeKey, storeName));
               editor.putString(StringDecoder.StringDecryptor("ScKit-7bbb46713c53c5bedcdd57bf276603b0", "ScKit-916e02c4370dc005"), StringDecoder.StringDecryptor("ScKit-31d580ac9ca80bb1e2a66386dbbe3f52", "ScKit-916e02c4370dc005"));
               // apply queues an asynchronous write, and commit then writes the same edits
               // synchronously before the next screen starts.
               editor.apply();
               editor.commit();
               // Finishing this activity after starting CategoriesActivity keeps the login screen
               // off the back stack.
               this.activity.startActivity(new Intent(this.activity, CategoriesActivity.class));
               this.activity.finish();
            } else {
               // On failure, a stored pref decides the message. Three fixed values each select one
               // message, and any other value shows nothing.
               String savedMode = this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-d51f97da4b9341c488f27ff74fd89bdb", "ScKit-916e02c4370dc005"), "");
               if (savedMode.equals(StringDecoder.StringDecryptor("ScKit-dd8730f514a1e176e98222d727089766", "ScKit-916e02c4370dc005"))) {
                  Methods.showMessage(context, StringDecoder.StringDecryptor("ScKit-806ee6f03255beb1771b98acc764692540d5351f342de59381522abcb745052d4606639b341846f1bafdf9741cf1fa7e4afa8d2f6f103f157f960862dd43777ac7f9031b4c1141b34f3a8e363b1d181c", "ScKit-916e02c4370dc005"));
               } else if (savedMode.equals(StringDecoder.StringDecryptor("ScKit-f4c5cd131f9f2f2b0e7b32e8709a1cab", "ScKit-916e02c4370dc005"))) {
                  Methods.showMessage(context, this.activity.getString(2132017608));
               } else if (savedMode.equals(StringDecoder.StringDecryptor("ScKit-a4b2a1da3646deee82d49ea95986f851", "ScKit-916e02c4370dc005"))) {
                  Methods.showMessage(context, StringDecoder.StringDecryptor("ScKit-451d15e0d2dcea822a12ddc22975c381b19f3f12c78ef09ce3d429d6b1e6d819", "ScKit-916e02c4370dc005"));
               }
            }
            break;
         case 1:
            this.handlePostResult((Void) result);
            break;
         default:
            this.handlePostResult((Void) result);
            break;
      }

      return;
   }

   /**
    * Handles the UI-thread outcome for mode 1 and for the server check. In mode 1 it reads what
    * performLogin stored for the current loginType, then either advances loginType and starts a
    * new mode 1 task for the next step, or stops the chain with a message. For the server check it
    * saves the session and opens CategoriesActivity when the probe succeeded. The Void argument is
    * always null.
    */
   public void handlePostResult(Void unusedResult)
   {
      String msg;
      boolean resultMatched;
      // savedKey names a pref that the server-check branch fills with the PrefsManager value. The
      // account step tests it with prefs.contains to decide where serverUrl comes from.
      String savedKey = StringDecoder.StringDecryptor("ScKit-1b7c84d181e6fffc2e3fa0f1790ffc4b", "ScKit-97a608c74386ed2b");
      String storeName = StringDecoder.StringDecryptor("ScKit-b948ce7f5552cbfe93bc3fb93b7e6dc0", "ScKit-97a608c74386ed2b");
      String storeKey = StringDecoder.StringDecryptor("ScKit-e238e00b2500a692e7111c7f41edabcf", "ScKit-97a608c74386ed2b");
      switch (mode){
         case 1:
            super.onPostExecute(unusedResult);

            String firstStep = StringDecoder.StringDecryptor("ScKit-29fd84135a56430ac0d34cd93e06bf53", "ScKit-cd8031ad1ed05441");
            String tokenStep = StringDecoder.StringDecryptor("ScKit-e64fe312ca1e66c8fc6c27f8a56ca906", "ScKit-cd8031ad1ed05441");
            String accountStep = StringDecoder.StringDecryptor("ScKit-96df53b89798c38420f1c20459f832cc", "ScKit-cd8031ad1ed05441");
            if (this.activity.loginType.equals(firstStep))
            {
               // result is lower-cased before it is compared with one fixed value, so any casing
               // matches here; the comparisons below are exact and case-sensitive. This match
               // moves on to the token step.
               resultMatched = this.activity.result.toLowerCase().equals((Object)StringDecoder.StringDecryptor("ScKit-891945fd9bdeb7b8b9180acbe698fa4b", "ScKit-865591fbba05931a"));
               msg = StringDecoder.StringDecryptor("ScKit-3eadfdf060ca0528c2b4b05977a972c6a206de9324ab59c0de18f1e64ea159286b7e41eb06e7ce40db751fc1f33c0fe0", "ScKit-865591fbba05931a");
               if(resultMatched)
               {
                  this.activity.retryLogin = true;
                  this.activity.loginType = tokenStep;
               }
               else
               {
                  // This exact value also leads to the token step, after a fixed message is
                  // logged.
                  if (this.activity.result.equals((Object)StringDecoder.StringDecryptor("ScKit-f6f4a2103d0c1eba76273faa84e798c8", "ScKit-865591fbba05931a")))
                  {
                     Log.d(StringDecoder.StringDecryptor("ScKit-9668fa4a9f0c3e45e9bad8347e951e23", "ScKit-865591fbba05931a"), StringDecoder.StringDecryptor("ScKit-63cb8eb981581edeeccc83a22a70671b6d4d7115d546fd27372f412435a90dfbf61cec980e73928d453e7f85945978a84be3bb961724b5d4c91091f78a0b57b0", "ScKit-865591fbba05931a"));
                     this.activity.retryLogin = true;
                     this.activity.loginType = tokenStep;
                  }
                  else if (this.activity.result.equals((Object)StringDecoder.StringDecryptor("ScKit-9137509cd5099dba4a58c0c9fb14e3de", "ScKit-865591fbba05931a"))){
                     // These exact values each show their own fixed message and send the next
                     // attempt back to the first step.
                     Methods.showMessage(this.activity.context, StringDecoder.StringDecryptor("ScKit-b45b99754ddb0eed528d06e58b57e05162f45bbde2bbb7d27ef107e30600a2a7", "ScKit-865591fbba05931a"));
                     this.activity.retryLogin = false;
                     this.activity.loginType = firstStep;
                  }
                  else if(this.activity.result.equals((Object)StringDecoder.StringDecryptor("ScKit-8a6da27eb22c5b79efd57ff3fdd2a25a", "ScKit-865591fbba05931a")))
                  {
                     Methods.showMessage(this.activity.context, StringDecoder.StringDecryptor("ScKit-019a0038a442aa930cf7bb88b1139c953b2405081bddb089ef29140563d5a0e6", "ScKit-df8a18743b0228c4"));
                     this.activity.retryLogin = false;
                     this.activity.loginType = firstStep;
                  }
                  else if (this.activity.result.equals((Object)StringDecoder.StringDecryptor("ScKit-4e74c286596668df06e5aa820f41e5d4", "ScKit-df8a18743b0228c4"))){
                     Methods.showMessage(this.activity.context, StringDecoder.StringDecryptor("ScKit-c29880b8e819b4fddf94991aa4abba67d94ac27b4db64e1596380a1eac4e15d8", "ScKit-df8a18743b0228c4"));
                     this.activity.retryLogin = false;
                     this.activity.loginType = firstStep;
                  }
                  else if (this.activity.result.equals((Object)StringDecoder.StringDecryptor("ScKit-7d7fef7525afd41f57692fef831077c8", "ScKit-df8a18743b0228c4"))){
                     Methods.showMessage(this.activity.context, msg);
                     this.activity.retryLogin = false;
                     this.activity.loginType = firstStep;
                  }
                  else
                  {
                     // An unrecognised result is logged and shown as it stands.
                     Log.d(StringDecoder.StringDecryptor("ScKit-9668fa4a9f0c3e45e9bad8347e951e23", "ScKit-865591fbba05931a"), this.activity.result);
                     Methods.showMessage(this.activity.context, this.activity.result);
                     this.activity.retryLogin = false;
                     this.activity.loginType = firstStep;
                  }
               }

               // retryLogin is cleared, so the flag does not carry into a later first step. The
               // new task keeps the existing dialog, because mode 1 onPreExecute shows it only
               // when it is hidden.
               if(this.activity.retryLogin)
               {

                  this.activity.retryLogin = false;
                  this.activity.loginType = tokenStep;
                  // The next step needs a brand-new task, because an AsyncTask instance can be
                  // executed only once.
                  new LoginTask(this.activity, 1).execute(new Void[0]);
               }
               else
               {
                  // When the chain stops here, msg is shown and the dialog is dismissed.
                  Methods.showMessage(this.activity.context, msg);
                  if (this.activity.progressDialog.isShowing())
                  {
                     this.activity.progressDialog.dismiss();
                  }
               }
            }
            else if (this.activity.loginType.equals(tokenStep))
            {
               // A valid token moves to the account step in a new task. tokenValid is reset so it
               // does not carry into a later run.
               if (this.activity.tokenValid){
                  this.activity.tokenValid = false;
                  this.activity.loginType = accountStep;
                  new LoginTask(this.activity, 1).execute(new Void[0]);
               } else {
                  // A missing or empty token ends the chain: the dialog is dismissed and an alert
                  // shows a fixed message. The same message is used when the account reply lacks
                  // the credentials.
                  msg = StringDecoder.StringDecryptor("ScKit-790840399fe050bc62c96350cfacd24514900bfed577c111cd1896929e35491d47fa6c0bdcf5efea4e2b60d8efe98ca0", "ScKit-865591fbba05931a");
                  if (this.activity.progressDialog.isShowing()) {
                     this.activity.progressDialog.dismiss();
                  }
                  this.activity.showAlert(this.activity.context, msg);
               }
            }
            else if (this.activity.loginType.equals(accountStep))
            {
               // The credentials from the reply fill the visible fields and also activity.username
               // and activity.password. Mode 0 reads those two fields, and the session save reads
               // the visible ones.
               if (this.activity.dataReady){
                  LoginActivity.usernameField.setText(this.activity.savedUsername);
                  LoginActivity.passwordField.setText(this.activity.savedPassword);
                  this.activity.username = this.activity.savedUsername;
                  this.activity.password = this.activity.savedPassword;
                  // The stored value is tested against fixed substrings in this order, and the
                  // first match wins. Each match pairs a key prefix plus loginSuffix with the server
                  // URL saved under its own pref key.
                  if (PrefsManager.getInstance().getString(storeKey, storeName).contains(StringDecoder.StringDecryptor("ScKit-27a19c45cff1ba52413bf972a35d30c1", "ScKit-cd8031ad1ed05441"))){
                     this.activity.activeKey = StringDecoder.StringDecryptor("ScKit-ee5fbc41bb7d351543e75f4da14eaa76", "ScKit-cd8031ad1ed05441") + this.activity.loginSuffix;
                     this.activity.serverUrl = this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-cc0746e880d815e29324b16e5018503b", "ScKit-cd8031ad1ed05441"), null);
                  } else if (PrefsManager.getInstance().getString(storeKey, storeName).contains(StringDecoder.StringDecryptor("ScKit-c6544ff94eae0b2bd56388c5b85c8f1d", "ScKit-cd8031ad1ed05441"))) {
                     this.activity.activeKey = StringDecoder.StringDecryptor("ScKit-618878b5dc26d2d337602f433e86a493", "ScKit-cd8031ad1ed05441") + this.activity.loginSuffix;
                     this.activity.serverUrl = this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-469d9ef460917460d1cfe71992e9f49d", "ScKit-cd8031ad1ed05441"), null);
                  } else if (PrefsManager.getInstance().getString(storeKey, storeName).contains(StringDecoder.StringDecryptor("ScKit-32ef5a977e3aac061f8f161064579e93", "ScKit-cd8031ad1ed05441"))) {
                     this.activity.activeKey = StringDecoder.StringDecryptor("ScKit-ccdf4e2e60a8055f74238a6528f6c3ff", "ScKit-cd8031ad1ed05441") + this.activity.loginSuffix;
                     this.activity.serverUrl = this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-db87a9b170f368bb7f30dd2b568727af", "ScKit-25e25c202a54c204"), null);
                  } else if (PrefsManager.getInstance().getString(storeKey, storeName).contains(StringDecoder.StringDecryptor("ScKit-b4851b0eb31a09868c6bff21189eb83e", "ScKit-25e25c202a54c204"))) {
                     this.activity.activeKey = StringDecoder.StringDecryptor("ScKit-6cd821beec5a6d5b0e0e7a5ead2ed0b2", "ScKit-25e25c202a54c204") + this.activity.loginSuffix;
                     this.activity.serverUrl = this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-4ac227f83c0e461c64e28e2e6fb654a5", "ScKit-25e25c202a54c204"), null);
                  } else if (PrefsManager.getInstance().getString(storeKey, storeName).contains(StringDecoder.StringDecryptor("ScKit-f81ffd7d11c7aa6531c7bd4db37773c4", "ScKit-25e25c202a54c204"))) {
                     this.activity.activeKey = StringDecoder.StringDecryptor("ScKit-632e9df96e2fc080e33189af56d92cad", "ScKit-25e25c202a54c204") + this.activity.loginSuffix;
                     this.activity.serverUrl = this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-42c3d8806beef99880438bf96513c002", "ScKit-25e25c202a54c204"), null);
                  } else if (this.activity.prefs.contains(savedKey)) {
                     PrefsManager.getInstance().putString(storeKey, this.activity.prefs.getString(savedKey, null));
                     this.activity.activeKey = PrefsManager.getInstance().getString(storeKey, storeName);
                     if (activity.adConfig.getStatus(PrefsManager.getInstance().getString(storeKey, storeName)).equals(StringDecoder.StringDecryptor("ScKit-0addf853317bc36b1146d04e9108561d", "ScKit-25e25c202a54c204"))) {
                        activity.loadedConfig = dg.i(storeKey, storeName, activity.adConfig);
                        this.activity.serverUrl = Encrypt.decrypt(activity.loadedConfig.encryptedUrl);
                     } else {
                        this.activity.serverUrl = this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-cc0746e880d815e29324b16e5018503b", "ScKit-cd8031ad1ed05441"), null);
                     }
                  } else {
                     this.activity.activeKey = StringDecoder.StringDecryptor("ScKit-ee5fbc41bb7d351543e75f4da14eaa76", "ScKit-cd8031ad1ed05441") + this.activity.loginSuffix;
                     this.activity.serverUrl = this.activity.prefs.getString(StringDecoder.StringDecryptor("ScKit-cc0746e880d815e29324b16e5018503b", "ScKit-cd8031ad1ed05441"), null);
                  }

                  // After 8000 ms, a runnable built from this task runs on the looper of the
                  // thread that created the Handler. That is the UI thread, since this method runs
                  // there. The dialog is not dismissed on this path.
                  new Handler().postDelayed(new androidx.activity.b_2(this, 22), 8000L);
               } else {
                  // A reply without the account ends the chain as a failed token step does.
                  if (this.activity.progressDialog.isShowing()) {
                     this.activity.progressDialog.dismiss();
                  }
                  this.activity.showAlert(this.activity.context, StringDecoder.StringDecryptor("ScKit-790840399fe050bc62c96350cfacd24514900bfed577c111cd1896929e35491d47fa6c0bdcf5efea4e2b60d8efe98ca0", "ScKit-865591fbba05931a"));
               }
            }
            break;
         default:
            // A failed server probe shows a string resource and leaves the user on the login
            // screen.
            super.onPostExecute(unusedResult);
            if (this.activity.progressDialog.isShowing()) {
               this.activity.progressDialog.dismiss();
            }
            if (this.activity.connectionFailed) {
               String message = this.activity.getString(2132017959);
               Methods.showMessage(this.activity.context, message);
            } else {
               // On success, savedKey gets the current PrefsManager value, which a later account
               // step finds with prefs.contains, and a fixed flag is stored. Both are written with
               // apply and then commit.
               SharedPreferences.Editor editor;
               editor = this.activity.prefs.edit();
               editor.putString(savedKey, PrefsManager.getInstance().getString(storeKey, storeName));
               editor.putString(StringDecoder.StringDecryptor("ScKit-a3cd03abd4f4646c3c14e8dd44f6a65d", "ScKit-97a608c74386ed2b"), StringDecoder.StringDecryptor("ScKit-6f1c1795b7ef2ba0470c4a8280bb0586", "ScKit-97a608c74386ed2b"));
               editor.apply();
               editor.commit();

               // Unlike mode 0, the session URL here comes from serverField rather than serverUrl.
               activity.adConfig.saveSession(PrefsManager.getInstance().getString(storeKey, storeName), Encrypt.encrypt(LoginActivity.usernameField.getText().toString()), Encrypt.encrypt(LoginActivity.passwordField.getText().toString()), Encrypt.encrypt(LoginActivity.serverField.getText().toString()));

               // As in mode 0, the next screen is opened and the login screen finished.
               this.activity.startActivity(new Intent(this.activity, CategoriesActivity.class));
               this.activity.finish();
            }
            break;
      }
   }


   /**
    * Every constructor ends here. mode then stays as set unless the public field is changed.
    */
   public LoginTask(LoginActivity activity, int mode){
      this.mode = mode;
      this.activity = activity;
   }

   // runs the server connection check
   public LoginTask(LoginActivity activity, ServerCheck marker){
      // The ServerCheck argument only selects this overload; its value is not used.
      this(activity, 2);
   }

   // runs the stepwise API login
   public LoginTask(LoginActivity activity, Object marker){
      // The argument only selects this overload and is not used. A value typed as ServerCheck
      // picks the mode 2 constructor instead.
      this(activity, 1);
   }
}
