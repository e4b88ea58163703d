/*
 * ParcelAdapter whose encode discards the object it is given and always answers with
 * WorkManagerStore's empty byte array.
 */
package app.worker.remote;

import app.executor.Serializer;
import app.future.SettableFuture;

public final class VoidResultAdapter extends ParcelAdapter {
    public VoidResultAdapter(final Serializer serializer, final Codec codec, final SettableFuture result) {
        super(serializer, codec, result);
    }

    @Override
    public final byte[] encode (final Object object) {
        return WorkManagerStore.EMPTY_BYTES;
    }
}
