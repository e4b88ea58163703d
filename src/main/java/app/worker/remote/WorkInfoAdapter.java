/*
 * ParcelAdapter built over a ListenableFuture rather than a SettableFuture; its encode always
 * returns WorkManagerStore's empty byte array.
 */
package app.worker.remote;

import app.concurrent.ListenableFuture;
import app.executor.Serializer;

public final class WorkInfoAdapter extends ParcelAdapter {
    public WorkInfoAdapter(final Serializer serializer, final Codec codec, final ListenableFuture future) {
        super(serializer, codec, future);
    }

    @Override
    public final byte[] encode (final Object object) {
        return WorkManagerStore.EMPTY_BYTES;
    }
}
