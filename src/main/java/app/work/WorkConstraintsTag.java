/*
 * Builds WorkManager's prefixed logging tag for the constraints tracker once, at class
 * initialization, and fails there if tagWithPrefix returns null.
 */
package app.work;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class WorkConstraintsTag {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }
}
