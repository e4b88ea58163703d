/*
 * Orders map entries by their Integer values, smallest first, ignoring keys; a null value throws
 * NullPointerException.
 */
package app.format;

import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Comparator<Map.Entry<?, Integer>> {
    @Override
    public int compare(Map.Entry<?, Integer> entry1, Map.Entry<?, Integer> entry2) {
        return (entry1.getValue()).compareTo(entry2.getValue());
    }
}
