package cache;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Glide's cross-fade factory with its (duration, crossFadeEnabled) constructor opened: what
 * {@code new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(enabled).build()}
 * makes. Callers hand it to DrawableTransitionOptions.withCrossFade.
 */
public class CacheOptions extends DrawableCrossFadeFactory {

    public CacheOptions(int durationMillis, boolean crossFadeEnabled) {
        super(durationMillis, crossFadeEnabled);
    }
}
