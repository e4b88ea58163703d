/*
 * ParcelAdapter whose encode never reads its payload and always returns WorkManagerStore's shared
 * empty array.
 */
package app.worker.remote;

import app.executor.Serializer;
import app.future.SettableFuture;

public final class WorkIdAdapter extends ParcelAdapter {
    public WorkIdAdapter(final Serializer serializer, final Codec codec, final SettableFuture result) {
        super(serializer, codec, result);
    }

    @Override
    public final byte[] encode (final Object payload) {
        return WorkManagerStore.EMPTY_BYTES;
    }
}
