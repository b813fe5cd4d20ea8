package controls;

import android.widget.PopupWindow;

/** The player controls' settings popup and its list of settings. */
public class TrackControls {
    public PopupWindow settingsWindow;
    public SettingsRows settingsAdapter;
}
