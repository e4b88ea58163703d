/*
 * Adapter for remote calls whose payload is a List. encode casts the payload and serializes it
 * with ListEncoder, wrapped in a ListWrapper.
 */
package app.worker.remote;

import app.executor.Serializer;
import app.future.SettableFuture;
import app.work.parcel.ListEncoder;
import app.work.parcel.ListWrapper;

import java.util.List;

public final class ListAdapter extends ParcelAdapter {
    public ListAdapter(final Serializer serializer, final Codec codec, final SettableFuture result) {
        super(serializer, codec, result);
    }

    @Override
    public final byte[] encode (final Object payload) {
        // A payload that is not a List throws ClassCastException here.
        final List info = (List) payload;

        return ListEncoder.encode(new ListWrapper(info));
    }
}
