/*
 * Runs one of several background or dispatch jobs, picked by the integer kind that the constructor
 * receives, with owner, arg and extra read as different types in each branch. Kinds 0 and 2 load
 * favourite items from a fragment's store and flatten each into a HashMap, then pass this runnable
 * to a TaskRunner on the UI thread. Kind 1 runs buildResults, which builds a category or item list
 * on the fragment, writes a JSONArray into the one-slot array held in extra, then posts a
 * TaskRunner of kind 3. The remaining kinds forward arguments to socket.io emitters and event
 * threads. The worker and UI steps share data through one-slot arrays and fragment fields, which
 * the worker fills before it posts.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.nathnetwork.fftv.util.Config;

import prefs.PrefsManager;
import data.ChannelDatabase;
import data.CipherHelper;
import app.vod.MediaLoader;
import views.ViewInflater;
import model.CategoryEntry;
import model.ChannelItem;
import model.ChannelItem2;
import model.KeyedEntry;
import text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

import app.strings.StringDecoder;

/**
 * A single Runnable type serves every job, so callers must pass owner, arg and extra values whose
 * runtime types match what the chosen kind casts them to; a mismatch fails with ClassCastException
 * inside run.
 */
public final class TaskRunnable implements Runnable {
	/**
	 * Selects the branch in both run and toString; kinds 0 to 10 have their own cases and any
	 * other value takes the default branch.
	 */
	public final int kind;
	public final Object owner;
	public final Object arg;
	public final Object extra;

	/**
	 * The parameter order puts kind last, unlike the field order, so calls read as (owner, arg,
	 * extra, kind).
	 */
	public TaskRunnable(Object owner, Object arg, Object extra, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.arg = arg;
		this.extra = extra;
	}

	@Override
	public final String toString() {
		// Only kind 3 has its own text: it appends a fixed suffix to the toString of extra, which
		// must then be a Runnable; every other kind uses Object.toString.
		switch (kind) {
			case 3:
				return ((Runnable) extra).toString() + StringDecoder.decode("ScKit-39ac81fccd9d0b2e7867e508a7c96ae44ab9f3252530f76187398bbf7381eea9511ee77025e9585e6dfb87efcf6dbff2", "ScKit-e99b14fc72dabbf4");
			default:
				return super.toString();
		}
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// arg is a one-element array of lists that serves as an out-slot: the list stored
				// at index 0 stays visible to whoever else holds the same array.
				ArrayList[] tempFavs = (ArrayList[]) arg;
				ItemListFragment fragment = (ItemListFragment) owner;
				// The favourites query takes a fixed type string and the user value saved in
				// PrefsManager, which falls back to the empty string when nothing is stored.
				tempFavs[0] = fragment.historyStore.getFavoriteChannels(StringDecoder.decode("ScKit-1472ad944cdd4744975133d0fcd214ea", "ScKit-14dabdf3eb62faa7"), PrefsManager.getInstance().getString(StringDecoder.decode("ScKit-8cbbddbc2bf6598150376d0c64a5a9b7", "ScKit-14dabdf3eb62faa7"), ""));
				// Each ChannelItem becomes a HashMap of 16 fields that is appended to extra, which
				// is a plain list in this kind; three favourites append three maps, and an empty
				// result appends nothing.
				for (int i = 0; i < tempFavs[0].size(); ++i) {
					HashMap item = new HashMap();
					item.put(StringDecoder.decode("ScKit-c24bc1aa6aa13b0f554d781f56c96043", "ScKit-14dabdf3eb62faa7"), ((ChannelItem) tempFavs[0].get(i)).num);
					item.put(StringDecoder.decode("ScKit-f6a4e58a91298b7019b39f5f153482f6", "ScKit-14dabdf3eb62faa7"), ((ChannelItem) tempFavs[0].get(i)).name);
					item.put(StringDecoder.decode("ScKit-8778ceb5c7c61c71fbfe7bccd3ff40ff", "ScKit-14dabdf3eb62faa7"), ((ChannelItem) tempFavs[0].get(i)).streamType);
					item.put(StringDecoder.decode("ScKit-b2ab5907f3c626043db8d31453ea194c", "ScKit-14dabdf3eb62faa7"), ((ChannelItem) tempFavs[0].get(i)).streamId);
					item.put(StringDecoder.decode("ScKit-dd619b6628c503b09541932f202c0b90", "ScKit-6ed40b47a2a150cd"), ((ChannelItem) tempFavs[0].get(i)).streamIcon);
					item.put(StringDecoder.decode("ScKit-c1aa223de255ad9f6c6d6cee5f1b911a", "ScKit-6ed40b47a2a150cd"), ((ChannelItem) tempFavs[0].get(i)).epgChannelId);
					item.put(StringDecoder.decode("ScKit-8dc743f7a1d9fbdf86d5f4b7bdf4b984", "ScKit-6ed40b47a2a150cd"), ((ChannelItem) tempFavs[0].get(i)).added);
					item.put(StringDecoder.decode("ScKit-ad2a61694af681052050a96763d60ec3", "ScKit-6ed40b47a2a150cd"), ((ChannelItem) tempFavs[0].get(i)).categoryId);
					item.put(StringDecoder.decode("ScKit-ed88211e379658783e7c16426a6b22f5", "ScKit-6ed40b47a2a150cd"), ((ChannelItem) tempFavs[0].get(i)).customSid);
					item.put(StringDecoder.decode("ScKit-d686689ce24a40697043ee8241fc19aa", "ScKit-6ed40b47a2a150cd"), ((ChannelItem) tempFavs[0].get(i)).tvArchive);
					item.put(StringDecoder.decode("ScKit-f7f84984909b1360ccbecb500c90d92a", "ScKit-6ed40b47a2a150cd"), ((ChannelItem) tempFavs[0].get(i)).directSource);
					item.put(StringDecoder.decode("ScKit-3135f1c94e25864b2ad62fcc75313c27", "ScKit-6ed40b47a2a150cd"), ((ChannelItem) tempFavs[0].get(i)).tvArchiveDuration);
					item.put(StringDecoder.decode("ScKit-72b21ed2aa76c79f832a18b719c9a238", "ScKit-6ed40b47a2a150cd"), ((ChannelItem) tempFavs[0].get(i)).userId);
					item.put(StringDecoder.decode("ScKit-ff6a2fe8333b6ed4867496403af09cf0", "ScKit-e99b14fc72dabbf4"), ((ChannelItem) tempFavs[0].get(i)).sortOrder);
					item.put(StringDecoder.decode("ScKit-175e8f16250ffeb5792133f157e080248329bcba7f0fb75a0762ffd90b6e0e55", "ScKit-e99b14fc72dabbf4"), ((ChannelItem) tempFavs[0].get(i)).favorite);
					item.put(StringDecoder.decode("ScKit-79d34f6ca33989906286ad7c39f814da", "ScKit-e99b14fc72dabbf4"), ((ChannelItem) tempFavs[0].get(i)).lastWatched);

					((ArrayList) extra).add(item);
				}
				// When the fragment has no activity, the UI step is skipped, but extra has already
				// been filled.
				if (fragment.getActivity() != null) {
					// The loop has finished before this is posted, so the UI-side TaskRunner of
					// kind 2 sees the complete list of maps.
					fragment.getActivity().runOnUiThread(new TaskRunner(this, 2));
				}
				break;
			case 1:
				buildResults();
				break;
			case 2:
				// Mirrors kind 0 for series favourites, but here extra is an array of lists and
				// the maps go into extra[0] instead of extra itself.
				ArrayList[] tempFavs2 = (ArrayList[]) arg;
				ChannelGridFragment fragment2 = (ChannelGridFragment) owner;
				tempFavs2[0] = fragment2.itemStore.getFavoriteSeries(StringDecoder.decode("ScKit-678da6055a3fb33423e52380f9e0d055", "ScKit-7bef80c292362a63"), PrefsManager.getInstance().getString(StringDecoder.decode("ScKit-5f573a9482db0a631b18301277bac145", "ScKit-7bef80c292362a63"), ""));
				// Each ChannelItem2 is flattened into 12 fields, fewer than the 16 taken from
				// channel favourites.
				for (int i = 0; i < tempFavs2[0].size(); ++i) {
					HashMap item = new HashMap();
					item.put(StringDecoder.decode("ScKit-117976c63522550e356cb334f13eef3d", "ScKit-7bef80c292362a63"), ((ChannelItem2) tempFavs2[0].get(i)).num);
					item.put(StringDecoder.decode("ScKit-3074693a6a708e910409bea5a43f836c", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).name);
					item.put(StringDecoder.decode("ScKit-210a8d5da5bf7f5b240897c9f5527931", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).seriesId);
					item.put(StringDecoder.decode("ScKit-b61205cef4ab2cb51e17655234bbcbfa", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).cover);
					item.put(StringDecoder.decode("ScKit-e009c2583c81971d238ce4a07d28aa71", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).plot);
					item.put(StringDecoder.decode("ScKit-54ef459cd9e773b9a86052c09b7accb3", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).cast);
					item.put(StringDecoder.decode("ScKit-28b370f6dc04d9cbd3cfa9e3c26512c8", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).director);
					item.put(StringDecoder.decode("ScKit-800ffdd2db118305a19aaf207fa6cdef", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).genre);
					item.put(StringDecoder.decode("ScKit-afd90f5e5bf6ca1935b9578d7f3bdb69", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).releaseDate);
					item.put(StringDecoder.decode("ScKit-6409ec62902c9d129edf51ce411d3f17830f6337a511e2693704cce7b80c62fd", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).lastModified);
					item.put(StringDecoder.decode("ScKit-357105848a4bb8a392a00a90b6e757dc", "ScKit-d33428b2b23d25cf"), ((ChannelItem2) tempFavs2[0].get(i)).rating);
					item.put(StringDecoder.decode("ScKit-5ba0f4e55ad4f24172a4c9aaa728056e", "ScKit-14dabdf3eb62faa7"), ((ChannelItem2) tempFavs2[0].get(i)).categoryId);

					((ArrayList[]) extra)[0].add(item);
				}
				if (fragment2.getActivity() != null) {
					// The follow-up step here is a TaskRunner of kind 5, not kind 2 as in the
					// channel branch.
					fragment2.getActivity().runOnUiThread(new TaskRunner(this, 5));
				}
				break;
			case 3:
				((h5.x_2) owner).execute((h5.w_2) arg);
				break;
			case 4:
				// body removed by the shrinker; always throws
				throw null;
			case 5:
				// body removed by the shrinker; always throws
				throw null;
			case 6:
				// body removed by the shrinker; always throws
				throw null;
			case 7:
				// Blocks this thread until the latch held in arg reaches zero.
				try {
					((CountDownLatch) arg).await();
				} catch (InterruptedException e) {
					// The interrupt flag is set again instead of being swallowed, so later code on
					// this thread can still see the interruption; execution then carries on as if
					// the wait had ended.
					Thread.currentThread().interrupt();
				}
				j5.f_2.d(new j5.f_2());
				try {
					// the setup body is absent from this build; it always throws
					throw null;
				} catch (h5.v_2 e) {
					((j5.g_2) owner).k(0, l5.a_2.INTERNAL_ERROR, e.y);
				} catch (Exception e) {
					((j5.g_2) owner).i(e);
				} finally {
					throw null;
				}
			case 8:
				// arg holds the call arguments and extra holds the event name passed on to the
				// event-thread task.
				Object[] logArgs = (Object[]) arg;
				int lastIndex = logArgs.length - 1;
				Object[] callArgs;
				io.socket.client.Ack logHandler;
				// a trailing acknowledgement callback is split off from the payload
				if (logArgs.length > 0 && logArgs[lastIndex] instanceof io.socket.client.Ack) {
					// For example, three arguments whose last one is an Ack give callArgs of
					// length 2 and logHandler set to that Ack. The length check keeps an empty
					// array from reading index -1.
					callArgs = new Object[lastIndex];
					for (int i = 0; i < lastIndex; ++i) callArgs[i] = logArgs[i];
					logHandler = (io.socket.client.Ack) logArgs[lastIndex];
				} else {
					// Without a trailing Ack, the whole array is passed on unchanged with a null
					// handler.
					callArgs = logArgs;
					logHandler = null;
				}
				// The work is queued on the socket.io EventThread instead of running here, so it
				// is ordered with the socket's other events.
				io.socket.thread.EventThread.exec(new i.g_2((io.socket.client.Socket) owner, (String) extra, callArgs, logHandler, 20));
				break;
			case 9:
				// Kinds 9 and 10 differ only in the payload type, a String here and a byte array
				// in kind 10; both pair it with the same fixed string and pass the Runnable from
				// extra along with it.
				y5.l_2 node = (y5.l_2) owner;
				String message = (String) arg;
				Runnable callback = (Runnable) extra;
				node.y(new A5.b_2(message, StringDecoder.decode("ScKit-0714ee4b26ea79628422325544db3bce", "ScKit-7bef80c292362a63")), callback);
				break;
			case 10:
				y5.l_2 node2 = (y5.l_2) owner;
				byte[] debugData = (byte[]) arg;
				Runnable callback2 = (Runnable) extra;
				node2.y(new A5.b_2(debugData, StringDecoder.decode("ScKit-0714ee4b26ea79628422325544db3bce", "ScKit-7bef80c292362a63")), callback2);
				break;
			default:
				// arg is used as a socket.io Emitter, and both events carry the same first element
				// of extra, which must therefore hold at least one element.
				io.socket.emitter.Emitter emitter = (y5.l_2) arg;
				x5.a_2[] results = (x5.a_2[]) extra;
				emitter.emit(StringDecoder.decode("ScKit-61796babcb3ffbb93bd241b42998ab92", "ScKit-7bef80c292362a63"), results[0]);
				// The two events are emitted one after the other on this thread, in this order.
				emitter.emit(StringDecoder.decode("ScKit-47abcd063143ff2c9e94a681d9b88597", "ScKit-7bef80c292362a63"), results[0]);
				break;
		}
	}

	/**
	 * Compares the fragment's defaultCategory with four fixed values and runs only the first
	 * branch that matches; each branch fills fragment fields and overwrites extra[0] with a
	 * JSONArray. If nothing matches, extra[0] keeps its earlier value, but the UI step is still
	 * posted.
	 */
	private void buildResults() {
		ItemListFragment f = (ItemListFragment) owner;
		boolean isFirstCategory = f.defaultCategory.equals(StringDecoder.decode("ScKit-cb09ac526e91b62bb81e022ac7d0328f", "ScKit-90fb07f8e4ddab00"));
		String defaultImage = StringDecoder.decode("ScKit-98c06d6616187abd50d0b61333a960e6", "ScKit-90fb07f8e4ddab00");
		String imageKey = StringDecoder.decode("ScKit-efee1a633dcdbeebb66d9e7800919d55", "ScKit-90fb07f8e4ddab00");
		String nameKey = StringDecoder.decode("ScKit-a386904fd378b6b0c610faeb63e8fc0b", "ScKit-940a6bf67f1160a9");
		String idKey = StringDecoder.decode("ScKit-5cd3e4807eab93cb1acd98b654bab181", "ScKit-940a6bf67f1160a9");
		Object result = extra;
		// First category: a header map is appended to the existing filteredItems, and the list is
		// loaded using arg as its query string.
		if (isFirstCategory) {
			HashMap header = ViewInflater.mapOf(nameKey, StringDecoder.decode("ScKit-f08faac20632706b76a4545814976988", "ScKit-940a6bf67f1160a9"), idKey, StringDecoder.decode("ScKit-bb377a4935927a006e21c00ee26090bc", "ScKit-940a6bf67f1160a9"));
			header.put(imageKey, defaultImage);
			f.filteredItems.add(header);
			f.primaryResults = MediaLoader.loadList(f.getContext(), true, (String) arg, StringDecoder.decode("ScKit-a253cf2f42c6058db52bc43f1eb9df02", "ScKit-940a6bf67f1160a9"), StringDecoder.decode("ScKit-2a6aa4d3b7ce068b507d880c77a3ef32", "ScKit-940a6bf67f1160a9"), StringDecoder.decode("ScKit-2a6aa4d3b7ce068b507d880c77a3ef32", "ScKit-940a6bf67f1160a9"));
			JSONArray[] jsonResult = (JSONArray[]) result;
			jsonResult[0] = new JSONArray();
			jsonResult[0] = new JSONArray(f.primaryResults);
		} else {
			boolean isSecondCategory = f.defaultCategory.equals(StringDecoder.decode("ScKit-1f4b1c496ec10497e04230f723bc69d4", "ScKit-940a6bf67f1160a9"));
			String userKey = StringDecoder.decode("ScKit-07608914cdad90ebe94793763f30cbab", "ScKit-44dab22bac90ab37");
			// Second category: the list is built from the local category database, filtered per
			// user and per mode.
			if (isSecondCategory) {
				Context context = f.getContext();
				ChannelDatabase xuiDB = new ChannelDatabase(context);
				CipherHelper excludeStore = new CipherHelper(context, 1);
				CipherHelper includeStore = new CipherHelper(context, 0);
				SharedPreferences tempUserPrefs = context.getSharedPreferences(Config.BUNDLE_ID, 0);
				// mode starts at its default value, and the restricted value is chosen only under
				// the matching app mode.
				boolean appModeMatches = Config.appMode.equals(StringDecoder.decode("ScKit-13b8a438b90cef09e591b956f22f9c71", "ScKit-44dab22bac90ab37"));
				String restrictedMode = StringDecoder.decode("ScKit-93fe01544b276ada27058178ad526732", "ScKit-44dab22bac90ab37");
				String mode = StringDecoder.decode("ScKit-50498a9c29e660e5bdd65bea99ffffee", "ScKit-44dab22bac90ab37");
				if (appModeMatches) {
					String modeKey = StringDecoder.decode("ScKit-ef4a94760a2920901b4a1d371d8b6dff", "ScKit-44dab22bac90ab37");
					// Switches to restricted mode only when the stored value is non-empty and
					// differs from both the default mode and a second fixed value; an empty or
					// missing value keeps the default.
					if (!tempUserPrefs.getString(modeKey, "").equals(mode)
							&& !tempUserPrefs.getString(modeKey, "").equals("")
							&& !tempUserPrefs.getString(modeKey, null).equals(StringDecoder.decode("ScKit-d59f1f078f133b33e6065fa0136b6d4e", "ScKit-44dab22bac90ab37"))) {
						mode = restrictedMode;
					}
				}
				ArrayList dbData = new ArrayList();
				dbData.clear();
				// The list from getCategoryEntries replaces the freshly built list, so only the
				// database result is used.
				dbData = xuiDB.getCategoryEntries();
				ArrayList items = new ArrayList();
				for (int i = 0; i < dbData.size(); ++i) {
					String categoryId = ((CategoryEntry) dbData.get(i)).id;
					String countKey = StringDecoder.decode("ScKit-e1ffb6929f458d12fadbf783a7fb9a5a", "ScKit-44dab22bac90ab37");
					// Counts the rows in each category under a fixed key; categories with a count
					// of zero are dropped below.
					int count = xuiDB.countFor(countKey, categoryId);
					// only categories that hold at least one entry are listed
					if (count >= 1) {
						String checkName = StringDecoder.decode("ScKit-65fdfbfc009a5b733627e0c4a7387a4257f9e6c4f68c79eaaedc6ac72339b5b7", "ScKit-8aac38affa953a0b");
						String checkValue = StringDecoder.decode("ScKit-9c87b71228ddeed3ff431f9000c1094a", "ScKit-8aac38affa953a0b");
						// checkEnabled depends only on fixed strings passed to
						// StringUtils.matches, so it comes out the same on every run.
						boolean checkEnabled = StringUtils.matches(checkName, checkValue, checkValue);
						String flagValue = StringDecoder.decode("ScKit-5c338d97b837dee4ec1160695eec780c", "ScKit-8aac38affa953a0b");
						String countSuffix = StringDecoder.decode("ScKit-c076a821a6b0c0610322065739fee242", "ScKit-8aac38affa953a0b");
						String countPrefix = StringDecoder.decode("ScKit-c77136247d036e3e958085cac6a22b04", "ScKit-8aac38affa953a0b");
						if (checkEnabled) {
							// When the check is enabled, a category whose exclude-store lookup for
							// its id and the current user equals flagValue is dropped, whatever
							// the mode.
							if (!excludeStore.lookup(((CategoryEntry) dbData.get(i)).id, countKey, PrefsManager.getInstance().getString(userKey, "")).equals(flagValue)) {
								if (mode.equals(restrictedMode)) {
									// In restricted mode, a category stays only if the include
									// store, looked up by category name, also returns flagValue.
									if (includeStore.lookupByName(((CategoryEntry) dbData.get(i)).name, countKey).equals(flagValue)) {
										HashMap entry = new HashMap();
										entry.put(idKey, ((CategoryEntry) dbData.get(i)).id);
										// The label is built as name, prefix, count and suffix in
										// that order; for example, a count of 12 puts the text
										// "12" between the prefix and the suffix.
										entry.put(nameKey, ((CategoryEntry) dbData.get(i)).name + countPrefix + String.valueOf(count) + countSuffix);
										entry.put(imageKey, ((CategoryEntry) dbData.get(i)).icon);
										items.add(entry);
									}
								} else {
									HashMap entry = new HashMap();
									entry.put(idKey, ((CategoryEntry) dbData.get(i)).id);
									entry.put(nameKey, ((CategoryEntry) dbData.get(i)).name + countPrefix + String.valueOf(count) + countSuffix);
									entry.put(imageKey, ((CategoryEntry) dbData.get(i)).icon);
									items.add(entry);
								}
							}
						} else if (mode.equals(restrictedMode)) {
							if (includeStore.lookupByName(((CategoryEntry) dbData.get(i)).name, countKey).equals(flagValue)) {
								HashMap entry = new HashMap();
								entry.put(idKey, ((CategoryEntry) dbData.get(i)).id);
								entry.put(nameKey, ((CategoryEntry) dbData.get(i)).name + countPrefix + String.valueOf(count) + countSuffix);
								entry.put(imageKey, ((CategoryEntry) dbData.get(i)).icon);
								items.add(entry);
							}
						} else {
							HashMap entry = new HashMap();
							entry.put(idKey, ((CategoryEntry) dbData.get(i)).id);
							entry.put(nameKey, ((CategoryEntry) dbData.get(i)).name + countPrefix + String.valueOf(count) + countSuffix);
							entry.put(imageKey, ((CategoryEntry) dbData.get(i)).icon);
							items.add(entry);
						}
					}
				}

				// The placeholder entry is added only when the database returned no categories at
				// all; if categories exist but every one is filtered out or empty, the list stays
				// empty.
				if (dbData.size() == 0) {
					HashMap entry = ViewInflater.mapOf(idKey, StringDecoder.decode("ScKit-e555fe0c19ac7209596998e29e07365a", "ScKit-df3f7272c39609fb"), nameKey, StringDecoder.decode("ScKit-2f176e98adcf07499f4fa8301d4fd4c583b3ff8964145ad9961218a475834d52", "ScKit-df3f7272c39609fb"));
					entry.put(imageKey, defaultImage);
					items.add(entry);
				}

				// Unlike the other branches, this one replaces filteredItems entirely instead of
				// appending a header to it.
				f.filteredItems = items;
				f.secondaryResults = MediaLoader.loadList(f.getContext(), true, StringDecoder.decode("ScKit-520ba996e31a4e31352dcc9f0c2052fd", "ScKit-df3f7272c39609fb"), StringDecoder.decode("ScKit-1a536d6e8e910c2ca706c4f77064bef2", "ScKit-553bdea0169eca8a"), StringDecoder.decode("ScKit-33db2eaf6b511e4e0f5b50912f4f1f2d", "ScKit-553bdea0169eca8a"), StringDecoder.decode("ScKit-33db2eaf6b511e4e0f5b50912f4f1f2d", "ScKit-553bdea0169eca8a"));

				JSONArray[] jsonResult = (JSONArray[]) result;
				jsonResult[0] = new JSONArray();
				jsonResult[0] = new JSONArray(f.secondaryResults);

			} else if (f.defaultCategory.equals(StringDecoder.decode("ScKit-a48380454d74d02e13f35d251bdf5e5d", "ScKit-553bdea0169eca8a"))) {
				HashMap header = ViewInflater.mapOf(nameKey, StringDecoder.decode("ScKit-d2a81d198d4298b812422215bdba72ab", "ScKit-553bdea0169eca8a"), idKey, StringDecoder.decode("ScKit-7bcb91286d666757918226d40d51ff35", "ScKit-553bdea0169eca8a"));
				header.put(imageKey, defaultImage);
				f.filteredItems.add(header);
				f.tertiaryResults = MediaLoader.loadList(f.getContext(), false, StringDecoder.decode("ScKit-c57f1520997bcf127956308fe0389eab", "ScKit-553bdea0169eca8a"), StringDecoder.decode("ScKit-74daf9d875405065361a533ef513473d", "ScKit-02af467f2c6de668"), StringDecoder.decode("ScKit-e43b44d4aee5bcca0ff2838e9b2badf3", "ScKit-02af467f2c6de668"), "");
				JSONArray[] jsonResult2 = (JSONArray[]) result;
				jsonResult2[0] = new JSONArray();
				jsonResult2[0] = new JSONArray(f.tertiaryResults);

			} else if (f.defaultCategory.equals(StringDecoder.decode("ScKit-420c7999ad35a58e9aa5517b43a65eea", "ScKit-02af467f2c6de668"))) {
				HashMap header = ViewInflater.mapOf(nameKey, StringDecoder.decode("ScKit-583bfb437386f9c79eedc0c871e799d8f1215a3f0cd9588a4c4c5a27c18d10bd", "ScKit-02af467f2c6de668"), idKey, StringDecoder.decode("ScKit-c89f7fc292f58f3f5e8c5d188cdbcf99", "ScKit-02af467f2c6de668"));
				header.put(imageKey, defaultImage);
				f.filteredItems.add(header);
				// The assignment also stores the entries on the fragment; when there are none, the
				// loop is skipped and the JSON is built from whatever detailItems already holds.
				if ((f.keyedEntries = f.historyStore.getKeyedEntries()).size() > 0) {
					for (int i = 0; i < f.keyedEntries.size(); ++i) {
						String key = ((KeyedEntry) f.keyedEntries.get(i)).key;
						String separator = StringDecoder.decode("ScKit-dcae0ccd7229c2a4b9747b60a3f6e57e", "ScKit-02af467f2c6de668");
						// String.split takes a regular expression, so the separator is matched as
						// a pattern, and parts[0] is the text before its first match.
						String[] parts = key.split(separator);
						// only entries stored for the current user are taken
						if (PrefsManager.getInstance().getString(userKey, "").equals(parts[0])
								&& ((KeyedEntry) f.keyedEntries.get(i)).value.contains(PrefsManager.getInstance().getString(userKey, "") + separator)) {
							// replaceAll also treats the user plus separator as a pattern and
							// removes every match; for a user u1, separator S and value u1S42,
							// lookupId becomes 42.
							String lookupId = ((KeyedEntry) f.keyedEntries.get(i)).value.replaceAll(PrefsManager.getInstance().getString(userKey, "") + separator, "");
							ArrayList rows = new ArrayList();
							rows.clear();
							// Only the first row returned by the query is used; a lookup id with
							// no rows adds nothing.
							rows = MediaLoader.query(f.getContext(), lookupId);
							if (rows.size() > 0) {
								HashMap detail = new HashMap();
								// Copies 15 named columns plus the id from that first row; a
								// column missing from the row is stored as null by HashMap.get.
								String column = StringDecoder.decode("ScKit-8db2ca96f392684ab24edcd32b006bdf", "ScKit-d8dd90ec0dc95435");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-7543c762cdffda1ad520f8ec1ade0730", "ScKit-d8dd90ec0dc95435");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-7236b36c7bab0fde919561ed843afa70", "ScKit-d8dd90ec0dc95435");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-40aaf2289ac370259986f8b8c1ef0596", "ScKit-bea876574a2478f0");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-ac25642afe742570b0895b0581b5ce31", "ScKit-bea876574a2478f0");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-a2bacac0c4802a6c46f29b8d9f4627ce", "ScKit-bea876574a2478f0");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-fdefb7a5fa446980269a0e010430c880", "ScKit-bea876574a2478f0");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-5234857fca3c7dd6a5a9c44695546b5a", "ScKit-bea876574a2478f0");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-9f8f4263168032f5f75dfb35264238bc", "ScKit-e88aba12e3016fe7");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-df2966217d2bc152f3bd5e40ab3e9e59", "ScKit-e88aba12e3016fe7");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-d95766310942a5d534b7282f5bddcc45", "ScKit-e88aba12e3016fe7");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-fd4fe80b0e8eb79368607a4b406b756b", "ScKit-e88aba12e3016fe7");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-d50e45d45645e5351bde0974eb9edd6a", "ScKit-e88aba12e3016fe7");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-55690ddaea490b53dceb9da828d6432a", "ScKit-e88aba12e3016fe7");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								column = StringDecoder.decode("ScKit-138326832399f8daf0ffa61cf69179370e609a2e8711a38591f56ecc1f674d46", "ScKit-f1699c7a81a6e287");
								detail.put(column, ((HashMap) rows.get(0)).get(column));
								detail.put(idKey, ((HashMap) rows.get(0)).get(idKey));
								// Detail maps are appended, so detailItems keeps whatever it held
								// before this run.
								f.detailItems.add(detail);
							}
						}
					}
				}
				// The JSON covers the whole of detailItems, not only the maps added during this
				// run.
				JSONArray[] jsonResult3 = (JSONArray[]) result;
				jsonResult3[0] = new JSONArray();
				jsonResult3[0] = new JSONArray(f.detailItems);
			}
		}

		// A detached fragment skips the UI step, but extra[0] and the fragment fields have already
		// been written.
		if (f.getActivity() == null) {
			return;
		}
		// The UI-side TaskRunner of kind 3 is posted only after the branch above has finished
		// filling the results.
		f.getActivity().runOnUiThread(new TaskRunner(this, 3));
	}
}
