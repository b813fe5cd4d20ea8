package refs;

/** The screen a background extractor reports back to (TrailerExtractor, VideoUrlExtractor). */
public final class ActivityRef {
    public final Object activity;

    public ActivityRef(Object activity) {
        this.activity = activity;
    }
}
