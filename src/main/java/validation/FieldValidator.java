package validation;

/** Helpers for building requests from the values typed into the app's forms. */
public final class FieldValidator {

    private FieldValidator() {
    }

    /** Appends the four parts to the builder in order and returns it. */
    public static StringBuilder append(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }
}
