/*
 * Wraps the given provider classes in a list.
 */
package registry;

import java.util.Arrays;
import java.util.List;

/**
 * The widget provider classes that WidgetUpdater sends its refresh broadcast to.
 */
public final class WidgetRegistry {

    public static List<Class<?>> listOf(Class<?>... providers) {
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(providers);
    }
}
