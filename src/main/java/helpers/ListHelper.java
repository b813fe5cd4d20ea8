package helpers;

import java.util.List;

/** Picks from a list by its place counted from the end: 1 is the last element. */
public final class ListHelper {

    private ListHelper() {
    }

    public static Object pick(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
