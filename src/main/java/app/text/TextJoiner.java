/*
 * Returns a new StringBuilder already holding text and then separator, so callers can keep
 * appending; join("a", ", ") holds "a, ".
 */
package app.text;

/**
 * Starts a StringBuilder holding text followed by separator.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static StringBuilder join(String text, String separator) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(separator);
        return builder;
    }
}
