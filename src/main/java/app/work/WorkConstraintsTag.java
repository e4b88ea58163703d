package app.work;

import app.checks.NullChecks;
import app.worklog.WorkLogger;

public final class WorkConstraintsTag {
    public static final String TAG;

    static {
        // Resolved once, at class load, and shared as the log tag.
        String tag = WorkLogger.tagWithPrefix("WorkConstraintsTracker");
        NullChecks.checkExpression("tagWithPrefix(\"WorkConstraintsTracker\")", tag);
        TAG = tag;
    }
}
