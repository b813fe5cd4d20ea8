package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.strings.StringDecoder;
import app.ui.ChannelGridFragment;
import app.ui.HomeFragment;
import app.ui.ItemListFragment;
import app.ui.LiveTvFragment;
import app.ui.StartupTask;

/**
 * The local broadcast receiver of the four content screens (one class, the owner and a code). Each
 * screen registers it in its resume step for its reload action; on that broadcast the screen
 * reloads its content while it is shown, the same reload its resume step runs when a reload is
 * pending:
 * 16 HomeFragment: the home load (StartupTask mode 0) on a new thread;
 * 17 ItemListFragment: loadCategory with the category its resume step reloads;
 * 18 LiveTvFragment: refreshCategories();
 * 19 ChannelGridFragment: loadChannels with the category its resume step reloads.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    public final Object owner;
    public final int code;

    public ConnectivityReceiver(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (code) {
            case 16:
                new Thread(new StartupTask((HomeFragment) owner, 0)).start();
                break;
            case 17:
                ((ItemListFragment) owner).loadCategory(StringDecoder.StringDecryptor("ScKit-a9ad8ff260bbda56d60e7ce88ecb1d8d", "ScKit-90ef33e95e3c27b2"));
                break;
            case 18:
                ((LiveTvFragment) owner).refreshCategories();
                break;
            case 19:
                ((ChannelGridFragment) owner).loadChannels(StringDecoder.decode("ScKit-54e6f94649bd1978e65560e516ed7572", "ScKit-6cd6ab848034ec86"));
                break;
            default:
                break;
        }
    }
}
