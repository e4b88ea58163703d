/*
 * ParcelAdapter whose encode ignores the payload and always produces the empty byte array kept in
 * WorkManagerStore.
 */
package app.worker.remote;

import app.executor.Serializer;
import app.future.SettableFuture;

public final class WorkOutputAdapter extends ParcelAdapter {
    public WorkOutputAdapter(final Serializer serializer, final Codec codec, final SettableFuture result) {
        super(serializer, codec, result);
    }

    @Override
    public final byte[] encode (final Object payload) {
        return WorkManagerStore.EMPTY_BYTES;
    }
}
