package guide;

import java.util.function.Predicate;

import app.guide.CacheRow;
import app.strings.StringDecoder;
import app.ui.EpgAdapter;

/** Keeps the guide programmes of the row being drawn: those whose channel is the row's channel id. */
public final class ProgramFilter implements Predicate<Object> {
    public final EpgAdapter adapter;

    public ProgramFilter(EpgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean test(Object row) {
        Object channelId = adapter.currentItem.get(StringDecoder.StringDecryptor("ScKit-8c5bff76bcd380432be4ca0df34623cc", "ScKit-b4d3c3e8aab3bce3"));
        return row instanceof CacheRow && ((CacheRow) row).channel != null && ((CacheRow) row).channel.equals(channelId);
    }
}
