/*
 * ParcelAdapter whose encode ignores its argument and always returns the shared zero-length array
 * from WorkManagerStore.
 */
package app.worker.remote;

import app.executor.Serializer;
import app.future.SettableFuture;

public final class VoidAdapter extends ParcelAdapter {
    public VoidAdapter(final Serializer serializer, final Codec codec, final SettableFuture result) {
        super(serializer, codec, result);
    }

    @Override
    public final byte[] encode (final Object object) {
        return WorkManagerStore.EMPTY_BYTES;
    }
}
