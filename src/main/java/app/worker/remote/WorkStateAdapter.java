/*
 * ParcelAdapter built over a ListenableFuture; encode ignores the payload and always returns
 * WorkManagerStore's shared empty array.
 */
package app.worker.remote;

import app.concurrent.ListenableFuture;
import app.executor.Serializer;

public final class WorkStateAdapter extends ParcelAdapter {
    public WorkStateAdapter(final Serializer serializer, final Codec codec, final ListenableFuture future) {
        super(serializer, codec, future);
    }

    @Override
    public final byte[] encode (final Object payload) {
        return WorkManagerStore.EMPTY_BYTES;
    }
}
