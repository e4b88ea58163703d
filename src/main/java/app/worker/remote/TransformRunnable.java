/*
 * Applies a function to one future's value and completes another future with the result. run()
 * blocks in future.get() until the source is done. Any failure, including one thrown by the
 * function, becomes the completer's exception.
 */
package app.worker.remote;

import androidx.work.multiprocess.RemoteListenableWorker$b;

import app.concurrent.ListenableFuture;
import app.function.Function;
import app.future.SettableFuture;

public final class TransformRunnable implements Runnable {
    
    public final ListenableFuture future;

    public final Function function;

    public final SettableFuture completer;

    public TransformRunnable(final SettableFuture future,
                             final RemoteListenableWorker$b function,
                             final SettableFuture completer) {
        this.future = future;
        this.function = function;
        this.completer = completer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        try {
            final Object result = function.apply(future.get());
            completer.set(result);
        } catch (final Throwable cause) {
            // Unwraps one level. For example, an ExecutionException wrapping an IOException
            // completes with the IOException, and a Throwable with no cause passes through
            // unchanged.
            final Throwable effective = cause.getCause() != null? cause.getCause() : cause;
            completer.setException(effective);
        }
    }
}
