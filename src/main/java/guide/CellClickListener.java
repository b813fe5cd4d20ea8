package guide;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.nathnetwork.fftv.R;

import java.util.regex.Pattern;

import app.strings.StringDecoder;
import app.ui.EpgAdapter;

/**
 * Click on a guide cell. 0, an empty hour slot: the "no information" message. 1, a programme:
 * its tag (start, separator, channel row id, separator, programme channel) opens the programme
 * dialog with play and record buttons.
 */
public final class CellClickListener implements View.OnClickListener {
    public final EpgAdapter adapter;
    public final SharedPreferences preferences;
    public final int code;

    public CellClickListener(EpgAdapter adapter, SharedPreferences preferences, int code) {
        this.adapter = adapter;
        this.preferences = preferences;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            adapter.showMessageDialog(adapter.context.getString(R.string.epg_no_information));
            return;
        }
        String separator = StringDecoder.StringDecryptor("ScKit-d3f2c9137802feb0cc1ec08b6f707b2d", "ScKit-1b5e14c3aff7ed2a");
        String[] parts = String.valueOf(view.getTag()).split(Pattern.quote(separator), -1);
        if (parts.length < 3) {
            return;
        }
        EpgAdapter.findChannelId(parts[2]);
        EpgAdapter.showProgramDialog(adapter, parts[0], ((TextView) view).getText().toString(), parts[1], parts[2]);
    }
}
