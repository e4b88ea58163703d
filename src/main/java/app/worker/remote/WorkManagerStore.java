/*
 * BaseStore that holds the WorkManager obtained for the given context, plus the shared zero-length
 * array the adapters return from encode.
 */
package app.worker.remote;

import android.content.Context;

import app.work.manager.WorkManager;

public final class WorkManagerStore extends BaseStore {
    
    public final WorkManager workManager;

    public static final byte[] EMPTY_BYTES = new byte[0];

    public WorkManagerStore(final Context context) {
        workManager = WorkManager.getInstance(context);
    }
}
