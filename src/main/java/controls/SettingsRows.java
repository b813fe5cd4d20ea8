package controls;

/** The settings list of the player controls: each row has a name and a sub-text. */
public class SettingsRows {
    public final String[] subTexts = new String[2];

    /** Shows text under the row at position. */
    public void setSubText(int position, String text) {
        subTexts[position] = text;
    }
}
