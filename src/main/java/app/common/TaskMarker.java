package app.common;

/**
 * Marks a constructor overload of ParentalControlLoadTask: a null cast to this type picks the
 * movie list (mode 2). It carries nothing.
 */
public final class TaskMarker {
    private TaskMarker() {
    }
}
