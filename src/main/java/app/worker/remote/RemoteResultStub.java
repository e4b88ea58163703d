/*
 * Turns the outcome of a remote call into a SettableFuture of bytes: onSuccess sets the data, and
 * onError sets a RuntimeException carrying the message. DeathWatcher reports a dead binder through
 * onError. Each callback then unlinks the watcher if binder is set, and ignores the
 * NoSuchElementException that unlinkToDeath throws when the watcher is not linked.
 */
package app.worker.remote;

import android.os.IBinder;

import app.future.SettableFuture;

import java.util.NoSuchElementException;

public final class RemoteResultStub extends Codec.RemoteCallback {
    
    public final DeathWatcher deathWatcher = new DeathWatcher(this);

    public final SettableFuture<byte[]> result = new SettableFuture<>();

    /**
     * While this is null, both callbacks skip unlinking.
     */
    public IBinder binder = null;

    public static final class DeathWatcher implements IBinder.DeathRecipient {
        public final RemoteResultStub owner;

        public DeathWatcher(RemoteResultStub owner) {
            this.owner = owner;
        }

        @Override
        public final void binderDied() {
            owner.onError("Binder died");
        }
    }

    @Override
    public final void onSuccess(final byte[] data) {
        result.set(data);
        
        if (binder != null) {
            try {
                binder.unlinkToDeath(deathWatcher, 0);
            } catch (NoSuchElementException ignored) {
            }
        }
    }

    @Override
    public final void onError(final String error) {
        result.setException(new RuntimeException(error));
        
        if (binder != null) {
            try {
                binder.unlinkToDeath(deathWatcher, 0);
            } catch (NoSuchElementException ignored) {
            }
        }
    }
}
