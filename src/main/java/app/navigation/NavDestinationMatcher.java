/*
 * Tests whether a navigation destination's ancestry holds an id, walking a sequence generated from
 * the destination through ParentSelector.
 */
package app.navigation;

import java.util.Iterator;

import app.checks.NullChecks;
import app.nav.Destination;
import app.nav.ParentSelector;
import app.sequences.SequenceUtils;

public final class NavDestinationMatcher {
    /**
     * Returns whether the destination or one of its parents has the given id.
     */
    public static final boolean containsDestinationWithId(Destination destination, int i) {
        NullChecks.checkParameter("<this>", destination);
        int marker = Destination.INIT_MARKER;
        boolean found = false;
        Iterator iterator = SequenceUtils.generate(destination, ParentSelector.INSTANCE).iterator();
        // Stops at the first destination whose id equals i; reaching the end of the sequence
        // without a match returns false.
        do {
            if (!iterator.hasNext())
                return false;
            if (((Destination) iterator.next()).id == i) {
                found = true;
            }
        } while (!found);
        return true;
    }
}
