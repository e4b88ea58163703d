/*
 * Joins two strings with plain Java concatenation.
 */
package text;

/**
 * String joining helpers the share actions use (R8 outlines of string concatenation): the shared
 * text followed by the store link.
 */
public final class ButtonTextHelper {
    private ButtonTextHelper() {
    }

    public static String appendUrl(String text, String url) {
        // A null argument becomes the text "null" rather than throwing: appendUrl(null, "x")
        // returns "nullx".
        return text + url;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
