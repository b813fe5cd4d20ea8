package models;

/** The source the player's up-next prompt names (OverlayHideTask sets it as the prompt shows). */
public final class StreamSource {
    public String source;

    public void setSource(String source) {
        this.source = source;
    }
}
