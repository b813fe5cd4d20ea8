/*
 * Turns a click on a home-screen control into navigation. Each instance carries an action number
 * and the HomeFragment it belongs to, and onClick switches on that number to start a screen from
 * the fragment. Actions 0 to 3 and 5 launch a fixed screen with the clear-top flag, and action 4
 * does nothing. Action 6 either picks one of four content-update screens from stored preferences
 * or shows a toast. Every other value opens the VPN screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nathnetwork.fftv.MultiScreenActivityEXO;
import com.nathnetwork.fftv.OpenVPNActivity;
import com.nathnetwork.fftv.ProgramRemindersActivity;
import com.nathnetwork.fftv.RecordsActivity;
import com.nathnetwork.fftv.SearchActivity;
import com.nathnetwork.fftv.epg.EPGActivityXMLTV;
import com.nathnetwork.fftv.fastogt.updatecontent.OTRUpdateContents;
import com.nathnetwork.fftv.updatecontents.EZServerUpdateContents;
import com.nathnetwork.fftv.updatecontents.M3UUpdateContents;
import com.nathnetwork.fftv.updatecontents.XCUpdateContents;
import com.nathnetwork.fftv.util.Methods;

import text.StringUtils;
import prefs.PrefsManager;
import app.strings.StringDecoder;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always runs the same branch of onClick.
     */
    public final int action;
    /**
     * Supplies the activity used to build every intent and the context for the toast, and action 6
     * reads its prefs field.
     */
    public final HomeFragment navigator;

    public NavigationClickListener(HomeFragment navigator, int action) {
        this.action = action;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        // Cases 4 and 5 end with break instead of return; nothing follows the switch, so the
        // effect is the same.
        switch (this.action) {
            case 0:
                Intent intent = new Intent(this.navigator.getActivity(), ProgramRemindersActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP (0x04000000). If the target activity
                // is already in the task, the activities above it are closed and it is brought
                // forward instead of stacking a second copy.
                intent.addFlags(67108864);
                this.navigator.startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent(this.navigator.getActivity(), EPGActivityXMLTV.class);
                intent2.addFlags(67108864);
                this.navigator.startActivity(intent2);
                return;
            case 2:
                Intent intent3 = new Intent(this.navigator.getActivity(), SearchActivity.class);
                intent3.addFlags(67108864);
                this.navigator.startActivity(intent3);
                return;
            case 3:
                Intent intent4 = new Intent(this.navigator.getActivity(), MultiScreenActivityEXO.class);
                intent4.addFlags(67108864);
                this.navigator.startActivity(intent4);
                return;
            case 4:
                // Action 4 has no effect: the click is consumed and no activity starts.
                break;
            case 5:
                Intent intent5 = new Intent(this.navigator.getActivity(), RecordsActivity.class);
                intent5.addFlags(67108864);
                this.navigator.startActivity(intent5);
                break;
            case 6:
                // When the fragment's own preferences hold this key, its string is first copied
                // into PrefsManager under the key that is passed first to each StringUtils.matches
                // call below. If the key is absent, the PrefsManager value stays as it was.
                if (this.navigator.prefs.contains(StringDecoder.StringDecryptor("ScKit-004cb13b959e788d0b7bea9317f03066", "ScKit-abb4a947344845d8"))) {
                    PrefsManager.getInstance().putString(StringDecoder.StringDecryptor("ScKit-b4fbb04077086033724b1dd0a1c70e07", "ScKit-abb4a947344845d8"), this.navigator.prefs.getString(StringDecoder.StringDecryptor("ScKit-004cb13b959e788d0b7bea9317f03066", "ScKit-abb4a947344845d8"), null));
                }
                // The update screens open only when this PrefsManager integer is 0; any other
                // value shows the toast in the else branch instead.
                if (PrefsManager.getInstance().getInt(StringDecoder.StringDecryptor("ScKit-c1dd562706261a26c730d29833e9aa5e86c4d71370c70b550be8ad8c78c8ce34", "ScKit-abb4a947344845d8")) == 0) {
                    // Open the update screen that matches the stored value
                    if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-b4fbb04077086033724b1dd0a1c70e07", "ScKit-abb4a947344845d8"), StringDecoder.StringDecryptor("ScKit-eb12e5fb7a0de43ee5c7627bf0a1b132", "ScKit-abb4a947344845d8"), StringDecoder.StringDecryptor("ScKit-eb12e5fb7a0de43ee5c7627bf0a1b132", "ScKit-abb4a947344845d8"))) {
                        // Only this first branch calls Methods.prepareUpdate before starting its
                        // screen; the other three start their update activity directly.
                        Methods.prepareUpdate(this.navigator.getContext(), StringDecoder.StringDecryptor("ScKit-181cc185e03f6ceb831742e8eeaa4b40", "ScKit-abb4a947344845d8"));
                        // Update screens are started through the activity, without the clear-top
                        // flag used by the other actions.
                        this.navigator.getActivity().startActivity(new Intent(this.navigator.getActivity(), XCUpdateContents.class));
                    } else if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-b4fbb04077086033724b1dd0a1c70e07", "ScKit-abb4a947344845d8"), StringDecoder.StringDecryptor("ScKit-eb12e5fb7a0de43ee5c7627bf0a1b132", "ScKit-abb4a947344845d8"), StringDecoder.StringDecryptor("ScKit-b80fc66cd7be05cc3bca33e2b09cec56", "ScKit-b255c600225cccb8"))) {
                        // The checks run in order and stop at the first match, so each click
                        // starts at most one update screen.
                        this.navigator.getActivity().startActivity(new Intent(this.navigator.getActivity(), EZServerUpdateContents.class));
                    } else if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-b4fbb04077086033724b1dd0a1c70e07", "ScKit-abb4a947344845d8"), StringDecoder.StringDecryptor("ScKit-eb12e5fb7a0de43ee5c7627bf0a1b132", "ScKit-abb4a947344845d8"), StringDecoder.StringDecryptor("ScKit-2cdab716c37bd570173e590ea4ceded0", "ScKit-b255c600225cccb8"))) {
                        this.navigator.getActivity().startActivity(new Intent(this.navigator.getActivity(), M3UUpdateContents.class));
                    } else if (StringUtils.matches(StringDecoder.StringDecryptor("ScKit-b4fbb04077086033724b1dd0a1c70e07", "ScKit-abb4a947344845d8"), StringDecoder.StringDecryptor("ScKit-eb12e5fb7a0de43ee5c7627bf0a1b132", "ScKit-abb4a947344845d8"), StringDecoder.StringDecryptor("ScKit-e096170a18e2b5563b285e57ea86dd93", "ScKit-b255c600225cccb8"))) {
                        // When none of the four checks matches, no screen starts and no message is
                        // shown.
                        this.navigator.getActivity().startActivity(new Intent(this.navigator.getActivity(), OTRUpdateContents.class));
                    }
                } else {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(this.navigator.getContext(), StringDecoder.StringDecryptor("ScKit-cd499647fafc4e7efec3459f2dfb2d4e9fd891b3060de5b9c99a82fe3001f6034b31555ef21388032bcfda7e916baedd", "ScKit-b255c600225cccb8"), 1).show();
                }
                return;
            default:
                // Any action number not handled above, including negative ones, opens the VPN
                // screen.
                Intent intent6 = new Intent(this.navigator.getActivity(), OpenVPNActivity.class);
                intent6.addFlags(67108864);
                this.navigator.startActivity(intent6);
                return;
        }
    }
}
