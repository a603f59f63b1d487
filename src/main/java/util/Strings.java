package util;

public final class Strings {

    /**
     * Joins the parts in order, with nothing between them.
     */
    public static String concat(String... parts) {
        // No parts gives an empty string, and a null part is joined as "null".
        return String.join("", parts);
    }
}
