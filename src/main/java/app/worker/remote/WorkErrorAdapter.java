/*
 * ParcelAdapter whose encode disregards the payload and always returns the zero-length array held
 * by WorkManagerStore.
 */
package app.worker.remote;

import app.executor.Serializer;
import app.future.SettableFuture;

public final class WorkErrorAdapter extends ParcelAdapter {
    public WorkErrorAdapter(final Serializer serializer, final Codec codec, final SettableFuture result) {
        super(serializer, codec, result);
    }

    @Override
    public final byte[] encode (final Object payload) {
        return WorkManagerStore.EMPTY_BYTES;
    }
}
