/*
 * Runs one of two background jobs for CategoriesActivity, chosen by taskType, and keeps all of its
 * state in that activity's fields and in the PrefsManager singleton. Type 0 reads channel tables
 * from CustomDatabase and records the entry that matches a saved selection. It then launches
 * ChannelListActivity in reload mode, or PlayStreamEPGActivity with stream details read from
 * preferences. Any other type sends one request through ApiRequester, leaves the reply in
 * activity.result, and turns it into a day count shown in expiryView. AsyncTask calls
 * onPreExecute, doInBackground and onPostExecute in that order, so values written by one step are
 * read by the next.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import network.ApiRequester;
import com.google.android.gms.internal.ads.dg;
import com.nathnetwork.fftv.CategoriesActivity;
import com.nathnetwork.fftv.ChannelListActivity;
import com.nathnetwork.fftv.PlayStreamEPGActivity;
import com.nathnetwork.fftv.encryption.Encrypt;
import data.CustomDatabase;
import prefs.PrefsManager;
import prefs.PrefsManager;
import text.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;

/**
 * Raw AsyncTask whose background result is always null; the hooks communicate only through the
 * activity's fields and PrefsManager.
 */
public final class CategoriesTask extends AsyncTask {
  /**
   * Value 0 selects the channel-loading path; every other value, such as the 1 set by the Object
   * constructor, selects the request-and-expiry path.
   */
  public int taskType;
  /**
   * Holder of the shared state (config, preferences, database, channel lists, result, reloadFlag)
   * that all three hooks read and write.
   */
  public final CategoriesActivity activity;

  /**
   * Runs off the UI thread, so it only fills fields and preferences and leaves every view change
   * to onPostExecute.
   */
  @Override // android.os.AsyncTask
  public final Object doInBackground(Object[] objArr) {
    switch (this.taskType) {
      case 0: {
        // Keys and URL pieces are decoded on each call and reused below as map keys, preference
        // keys and separators.
        String ur = StringDecoder.StringDecryptor("ScKit-3709b93e68441381bb41600d8a64c649", "ScKit-f4e9bae4255bd99d");
        String ua = StringDecoder.StringDecryptor("ScKit-882aa4573bde76207f30e4f392bacade", "ScKit-f4e9bae4255bd99d");
        String id = StringDecoder.StringDecryptor("ScKit-5b082fdc1fca3332f45088462251cfc4", "ScKit-f4e9bae4255bd99d");
        String pk = StringDecoder.StringDecryptor("ScKit-94be3a68e0586a40dc217599deab8dc020c3242f11be72bfcee3ee7fc246bf88", "ScKit-c3bc2a0c15a37bff");
        String par = StringDecoder.StringDecryptor("ScKit-6d95801514f0366d340ec5b398198a00", "ScKit-c3bc2a0c15a37bff");
        String fl = StringDecoder.StringDecryptor("ScKit-db7f9bb3e3bd8517bccb72e96c7a909fea6712a8e309d2155c4964aff414f4e6", "ScKit-c3bc2a0c15a37bff");
        // Credentials are decrypted first and then URL-encoded with charset par; if that charset
        // is unsupported, they go on decrypted but not encoded.
        String user = Encrypt.decrypt(this.activity.config.encryptedUsername);
        String pass = Encrypt.decrypt(this.activity.config.encryptedPassword);
        try {
          user = URLEncoder.encode(user, par);
          pass = URLEncoder.encode(pass, par);
        } catch (UnsupportedEncodingException e) {

        }
        // CustomDatabase is initialised with the activity's context before any getTable call that
        // uses the same context.
        final CategoriesActivity context = this.activity.context;
        CustomDatabase.init(context);
        String cn = StringDecoder.StringDecryptor("ScKit-888c74980a8a29ca54a391e51a2eb71e", "ScKit-c3bc2a0c15a37bff");
        String fl_s = StringDecoder.StringDecryptor("ScKit-84d8e9990c05bea622b0d0a1a1e0446d", "ScKit-c3bc2a0c15a37bff");
        // reloadFlag decides which table argument is used: a fixed decoded value in reload mode,
        // otherwise a value saved in PrefsManager, defaulting to the empty string.
        if (this.activity.reloadFlag) {
          this.activity.channelList = CustomDatabase.getTable(context, false, fl_s, cn, StringDecoder.StringDecryptor("ScKit-5d11c3a047d1941981594425391aa86b", "ScKit-c3bc2a0c15a37bff"));
        } else {
          this.activity.channelList = CustomDatabase.getTable(context, false, fl_s, cn, PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-948c7bf9a914fce2654dde68ed10d145a7d27774cad65c89d492664a2e1ba86d6e9b1a7f2924ef407170e9c00436c074", "ScKit-c3bc2a0c15a37bff"), ""));
        }
        // Each list entry is a HashMap, and each branch below treats it as the lookup source for
        // the saved selection.
        for (int i1 = 0; i1 < this.activity.channelList.size(); i1++) {
          // Only JSONException is caught, so a bad entry ends that entry's work while the loop
          // goes on to the next index.
          try {
            String matchKey = StringDecoder.StringDecryptor("ScKit-37c0394a9f80b0ec03312a1844249512", "ScKit-c3bc2a0c15a37bff");
            if (this.activity.reloadFlag) {
              // The comparison ignores case, and entries that do not match are skipped; if several
              // match, the preferences written for the last one remain.
              if (!((String) ((HashMap) this.activity.channelList.get(i1)).get(matchKey)).toLowerCase().equals(PrefsManager.getInstance().getString(pk, "").toLowerCase())) {
                continue;
              }
              PrefsManager.getInstance().putString(fl, (String) ((HashMap) this.activity.channelList.get(i1)).get(StringDecoder.StringDecryptor("ScKit-e9cc6a067e5c7f5a6f17de5bfbb78043", "ScKit-c3bc2a0c15a37bff")));
              // This reads back the value stored just above, so the two writes must stay in this
              // order.
              PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-db7f9bb3e3bd8517bccb72e96c7a909f91a48c06b58152e917f1ea7d072234bf", "ScKit-c3bc2a0c15a37bff"), this.activity.database.getChannelId(PrefsManager.getInstance().getString(fl, "")));
              // The second table is chosen by that same stored value and parsed as a JSON array.
              this.activity.channelJson = CustomDatabase.getTable(context, false, fl_s, cn, PrefsManager.getInstance().getString(fl, ""));
              this.activity.channelArray = null;
              this.activity.channelArray = new JSONArray(this.activity.channelJson);
              // Stores the position and icon of the entry that matches the saved selection.
              for (int i2 = 0; i2 < this.activity.channelArray.length(); i2++) {
                JSONObject jsonObject = this.activity.channelArray.getJSONObject(i2);
                // Case is ignored as in the outer test; with several matching objects, the index
                // and icon of the last one are kept.
                if (!jsonObject.getString(matchKey).toLowerCase().equals(PrefsManager.getInstance().getString(pk, "").toLowerCase())) {
                  continue;
                }
                PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-94be3a68e0586a40dc217599deab8dc0fbdd33fbe0c11fdef5eca245e5031126", "ScKit-c3bc2a0c15a37bff"), String.valueOf(i2));
                PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-5c5b4ef816e09cb82a2712d43f9d489afcd234f1fd862e2ef0e1a874c928e854", "ScKit-fe9f2ce2429263ff"), (String) ((HashMap) this.activity.channelList.get(i1)).get(id));
                // getString throws JSONException when the field is absent, which abandons the rest
                // of this entry.
                boolean noIcon = jsonObject.getString(ua).equals("");
                String iconKey = StringDecoder.StringDecryptor("ScKit-5c5b4ef816e09cb82a2712d43f9d489a4132c037a9e1a82d5c699266859af8ae", "ScKit-fe9f2ce2429263ff");
                if (noIcon) {
                  PrefsManager editor = PrefsManager.getInstance();
                  // With no icon value, a URL is built as base + piece + user + ur + pass + ur +
                  // object id + piece + preference value; for example, user a and pass b give
                  // base…a ur b ur id….
                  editor.putString(iconKey, Encrypt.decrypt(this.activity.config.encryptedUrl) + StringDecoder.StringDecryptor("ScKit-1b4bc5d1bf4c02ae8a4cde69f69252fb", "ScKit-fe9f2ce2429263ff") + user + ur + pass + ur + jsonObject.getString(id) + StringDecoder.StringDecryptor("ScKit-e10d18e60d2cdcfbf2e79ff19b608287", "ScKit-fe9f2ce2429263ff") + this.activity.preferences.getString(StringDecoder.StringDecryptor("ScKit-909ab034d13be44b2e4583117108e63b", "ScKit-fe9f2ce2429263ff"), null));
                } else {
                  PrefsManager.getInstance().putString(iconKey, jsonObject.getString(ua));
                }
              }
            } else {
              // Unlike the reload branch, this comparison is case-sensitive.
              if (((String) ((HashMap) this.activity.channelList.get(i1)).get(matchKey)).equals(PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-48c7e6de610d61be5037a568312faf30c8ade8260330d7ea990556b62aeb00585e960ac444b3013e2c411c4262fec774", "ScKit-fe9f2ce2429263ff"), ""))) {
                // Saves the list index of the matching entry; when more than one entry matches,
                // the last index written remains.
                PrefsManager.getInstance().putInt(i1, StringDecoder.StringDecryptor("ScKit-48c7e6de610d61be5037a568312faf30251e570e2d3771552c700fe722a2bdd849b9613890997834e395a41dc89df085", "ScKit-fe9f2ce2429263ff"));
              }
            }
          } catch (JSONException e) {

          }
        }
        return null;
      }
      // Handles every non-zero taskType.
      default: {
        // The preference value is passed through Encrypt.encrypt before it is appended to the
        // decrypted base URL.
        final String received = Encrypt.decrypt(this.activity.config.encryptedUrl) + StringDecoder.StringDecryptor("ScKit-c34c31a67256648f587553e28e7a4a167c197c76cfb13c89b84238ea2bb747545dba191a6a88b8b40124a1844c167c00", "ScKit-f4e9bae4255bd99d") + Encrypt.encrypt(this.activity.preferences.getString(StringDecoder.StringDecryptor("ScKit-9f86dcfe8fd124a5c0a3403423978972", "ScKit-f4e9bae4255bd99d"), null));
        try {
          // Any exception is absorbed, leaving activity.result as it was; if that is null,
          // onPostExecute shows nothing.
          this.activity.result = new ApiRequester(1).request(received);
        } catch (Exception e) {

        }
        return null;
      }
    }
  }

  /**
   * Runs on the UI thread after doInBackground and branches on the same taskType.
   */
  @Override // android.os.AsyncTask
  public final void onPostExecute(Object obj) {
    switch (this.taskType) {
      case 0: {
        super.onPostExecute((Void) obj);
        Context s = this.activity.context;
        String mode = StringDecoder.StringDecryptor("ScKit-04f129098f4d4f5896ca241c778cb4c5", "ScKit-e81751a895fed338");
        String modeKey = StringDecoder.StringDecryptor("ScKit-2da9daa05a23625365b5819d6892a04a", "ScKit-e81751a895fed338");
        // The flag is cleared before ChannelListActivity starts, so the next type 0 run takes the
        // non-reload path.
        if (this.activity.reloadFlag) {
          PrefsManager.getInstance().putString(modeKey, mode);
          this.activity.reloadFlag = false;
          Intent intent = new Intent(s, ChannelListActivity.class);
          intent.putExtra(StringDecoder.StringDecryptor("ScKit-6ec2dd4f5dfe4462ba06d436aa7f866c", "ScKit-e81751a895fed338"), StringDecoder.StringDecryptor("ScKit-f196eb3055cdfad9ee9cae87a5789329", "ScKit-e81751a895fed338"));
          this.activity.startActivity(intent);
          return;
        }
        // Credentials are decrypted and URL-encoded again with the same fallback as in the
        // background step, because only local variables held the earlier values.
        String par = StringDecoder.StringDecryptor("ScKit-2e82fb136c4b4a54388effec8656538b", "ScKit-e81751a895fed338");
        String user = Encrypt.decrypt(this.activity.config.encryptedUsername);
        String pass = Encrypt.decrypt(this.activity.config.encryptedPassword);
        try {
          user = URLEncoder.encode(user, par);
          pass = URLEncoder.encode(pass, par);
        } catch (UnsupportedEncodingException e) {

        }
        PrefsManager.getInstance().putString(modeKey, mode);
        PrefsManager editor = PrefsManager.getInstance();
        // Copies a saved name under a second key before the player intent is built.
        String name = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-92ccf597db9ef088842545ef55865bd0e55ef9fb3a9211aef60b83d346ea6a6a58cc9f8295bc1859c1705edff1fccba8", "ScKit-e81751a895fed338"), "");
        editor.putString(StringDecoder.StringDecryptor("ScKit-a648c640613ca78f60b7eb63e5cf8530", "ScKit-e81751a895fed338"), name);
        Intent intent1 = new Intent(s, PlayStreamEPGActivity.class);
        String sn = StringDecoder.StringDecryptor("ScKit-92ccf597db9ef088842545ef55865bd04cf45112d97b5b5ef2fa8de2fbd8429e8465e2f96bab8d041eef3396cd578b1f", "ScKit-e81751a895fed338");
        // The result of StringUtils.matches decides whether the stream address is assembled here
        // or read as already stored.
        boolean buildUrl = StringUtils.matches(sn, "", "");
        String streamIdKey = StringDecoder.StringDecryptor("ScKit-92ccf597db9ef088842545ef55865bd0144c6c7ef667c6a4b44df85c6dbcbfb8", "ScKit-e81751a895fed338");
        String s_u = StringDecoder.StringDecryptor("ScKit-5c481b2ab96ada0f0eaeeac02a51803f", "ScKit-e81751a895fed338");
        if (buildUrl) {
          // The assembled address starts as base URL + piece + encoded user, and then the password
          // is joined with the separator on both sides.
          StringBuilder builder = new StringBuilder().append(Encrypt.decrypt(this.activity.config.encryptedUrl)).append(StringDecoder.StringDecryptor("ScKit-535082a741c945157f3bf521000c086e", "ScKit-7a8fd243413dc521")).append(user);
          String separator = StringDecoder.StringDecryptor("ScKit-fbd7563e2ff3a09e2131a363b68b656b", "ScKit-7a8fd243413dc521");
          StringBuilder urlBuilder = StringUtils.newBuilder(StringUtils.appendPair(builder.append(separator), pass, separator));
          dg.w(streamIdKey, "", urlBuilder, StringDecoder.StringDecryptor("ScKit-7c3dd8f057d88aec2b6e76cbb27f0d88", "ScKit-7a8fd243413dc521"));
          // The extra under s_u takes the value dg.m returns for the preferences and urlBuilder.
          intent1.putExtra(s_u, dg.m(this.activity.preferences, StringDecoder.StringDecryptor("ScKit-4d0b301693e0837b0718e4162f267db9", "ScKit-7a8fd243413dc521"), null, urlBuilder));
        } else {
          // Otherwise the address comes straight from the preference named sn, or the empty string
          // when it is absent.
          intent1.putExtra(s_u, PrefsManager.getInstance().getString(sn, ""));
        }
        String usnam = PrefsManager.getInstance().getString(StringDecoder.StringDecryptor("ScKit-578a53857233d6417279a8f4cd8958c2cdb0455b7897ff551b3aec5a91b4a36b5fee8dcf8e98b86f2ed2126066a3cc4d", "ScKit-7a8fd243413dc521"), "");
        intent1.putExtra(StringDecoder.StringDecryptor("ScKit-590bb1cc752b2fca82b71b0563f863dc", "ScKit-7a8fd243413dc521"), usnam);
        String streamId = PrefsManager.getInstance().getString(streamIdKey, "");
        intent1.putExtra(StringDecoder.StringDecryptor("ScKit-72a427b9f4ff5d463716d7728cf838a4", "ScKit-7a8fd243413dc521"), streamId);
        // The stored int is sent as a string extra.
        String loginType = String.valueOf(PrefsManager.getInstance().getInt(StringDecoder.StringDecryptor("ScKit-578a53857233d6417279a8f4cd8958c2f4a462c185120d0fc86dedad31d3f8acec855774f28be95a97ca2d4fa35fe84c", "ScKit-7a8fd243413dc521")));
        intent1.putExtra(StringDecoder.StringDecryptor("ScKit-349cc56323997137bebb61c6484ef0ed", "ScKit-7a8fd243413dc521"), loginType);
        // Started from activity.context rather than from the task's activity field.
        s.startActivity(intent1);
        return;
      }
      // Turns the request reply into a date shown on screen.
      default: {
        super.onPostExecute((String) obj);
        String response = this.activity.result;
        // A null reply means the request failed or returned nothing, and the view is left
        // unchanged.
        if (response != null) {
          // replaceAll treats both decoded strings as regular expressions, and each match is
          // removed.
          this.activity.result = response.replaceAll(StringDecoder.StringDecryptor("ScKit-ec9ab45b7dc1381f5d6a636017cada32", "ScKit-e81751a895fed338"), "");
          this.activity.result = this.activity.result.replaceAll(StringDecoder.StringDecryptor("ScKit-64289af43b791c145f7f4f258097907a", "ScKit-e81751a895fed338"), "");
          this.activity.result = this.activity.result.trim();
          // What remains must be a plain integer; otherwise parseInt throws NumberFormatException,
          // which nothing here catches.
          int days = Integer.parseInt(this.activity.result);
          DateFormat format = new SimpleDateFormat(StringDecoder.StringDecryptor("ScKit-1cff2e026dd5876e8c366f88beb5fccbe765a1553b03b4ab776c68ea96dfaa64", "ScKit-e81751a895fed338"));
          String now = format.format(new Date());
          Date date = null;
          try {
            // Formatting and then parsing the current time drops any fields the pattern does not
            // hold; a ParseException leaves date null.
            date = format.parse(now);
          } catch (ParseException e) {

          }
          // Shows today's date moved forward by the returned number of days.
          Calendar instance = Calendar.getInstance();
          instance.setTime(date);
          // The day count is added as hours; for example, 30 days becomes 720 hours, and a
          // negative count moves the date back.
          instance.add(Calendar.HOUR_OF_DAY, days * 24);
          // The label is a resource string, a decoded separator and the computed date in the same
          // pattern.
          this.activity.expiryView.setText(this.activity.getString(2132018052) + StringDecoder.StringDecryptor("ScKit-598bc6c43bcd0d8b32b035ffb05ce10a", "ScKit-e81751a895fed338") + format.format(instance.getTime()));
        }
        return;
      }
    }
  }

  /**
   * Runs on the UI thread before doInBackground.
   */
  @Override // android.os.AsyncTask
  public final void onPreExecute() {
    switch (this.taskType) {
      case 0:
        super.onPreExecute();
        // In reload mode, two values are copied from activity.preferences into PrefsManager under
        // new keys before the background step reads preferences.
        if (this.activity.reloadFlag) {
          PrefsManager editor = PrefsManager.getInstance();
          String string = this.activity.preferences.getString(StringDecoder.StringDecryptor("ScKit-c765c4d103cf9891fd649ae2af4b4438", "ScKit-7a8fd243413dc521"), null);
          editor.putString(StringDecoder.StringDecryptor("ScKit-6189e22d0efc5c267442ed3a3dcf1cacec855774f28be95a97ca2d4fa35fe84c", "ScKit-7a8fd243413dc521"), string);
          PrefsManager editor1 = PrefsManager.getInstance();
          String string1 = this.activity.preferences.getString(StringDecoder.StringDecryptor("ScKit-7b0713a2697fe7bef1789574625bb2bc5fee8dcf8e98b86f2ed2126066a3cc4d", "ScKit-7a8fd243413dc521"), null);
          editor1.putString(StringDecoder.StringDecryptor("ScKit-a67cfa6daf62eadef0fb1bfddf47032e867a3218ac3374e17b673d5ec99bba46", "ScKit-7a8fd243413dc521"), string1);
        }
        return;
      default:
        super.onPreExecute();
        return;
    }
  }

  /**
   * Creates a task of type 0, the channel-loading path.
   */
  public CategoriesTask(CategoriesActivity activity) {
    this(activity, 0);
  }

  /**
   * Stores the type and activity that every hook reads.
   */
  public CategoriesTask(CategoriesActivity activity, int taskType) {
    super();
    this.taskType = taskType;
    this.activity = activity;
  }

  /**
   * The second argument is ignored; this form always creates a type 1 task.
   */
  public CategoriesTask(CategoriesActivity activity, Object single) {
    this(activity, 1);
  }
}
