/*
 * ParcelAdapter whose encode skips its payload and always returns the empty byte array shared
 * through WorkManagerStore.
 */
package app.worker.remote;

import app.executor.Serializer;
import app.future.SettableFuture;

public final class WorkTagAdapter extends ParcelAdapter {
    public WorkTagAdapter(final Serializer serializer, final Codec codec, final SettableFuture result) {
        super(serializer, codec, result);
    }

    @Override
    public final byte[] encode (final Object payload) {
        return WorkManagerStore.EMPTY_BYTES;
    }
}
