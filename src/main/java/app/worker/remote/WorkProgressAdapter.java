/*
 * ParcelAdapter whose encode leaves the payload unread and always returns the zero-length array
 * from WorkManagerStore.
 */
package app.worker.remote;

import app.executor.Serializer;
import app.future.SettableFuture;

public final class WorkProgressAdapter extends ParcelAdapter {
    public WorkProgressAdapter(final Serializer serializer, final Codec codec, final SettableFuture result) {
        super(serializer, codec, result);
    }

    @Override
    public final byte[] encode (final Object payload) {
        return WorkManagerStore.EMPTY_BYTES;
    }
}
