/*
 * Completes a future by outside call: each setter tries one compare-and-swap of the stored value
 * from null, and only the caller that wins it reaches complete. setFuture can instead install a
 * placeholder that follows another future.
 */
package app.future;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class SettableFuture<V> extends AbstractFuture<V> {
   public final boolean setException(Throwable exception) {
      AbstractFuture.Failure failure = new AbstractFuture.Failure(Objects.requireNonNull(exception));
      // A swap from null succeeds only if nothing has completed or been installed yet, so a second
      // setter gets false.
      boolean result = AbstractFuture.ATOMIC_HELPER.casValue(this, null, failure);
      if (result) {
         complete(this);
      }

      return result;
   }

   public final boolean setFuture(ListenableFuture<? extends V> future) {
      // null check
      future.getClass();
      Object local = this.value;
      if (local == null) {
         if (future.isDone()) {
            Object obj = getFutureValue(future);
            if (!AbstractFuture.ATOMIC_HELPER.casValue(this, null, obj)) {
               return false;
            } else {
               complete(this);
               return true;
            }
         } else {
            // The placeholder claims this future, and it is registered on the other future to copy
            // the result when that future finishes.
            AbstractFuture.SetFuture<V> valueToSet = new AbstractFuture.SetFuture(this, future);
            if (AbstractFuture.ATOMIC_HELPER.casValue(this, null, valueToSet)) {
               try {
                  future.addListener(valueToSet, DirectExecutor.INSTANCE);
               } catch (Throwable t) {
                  Object failure;
                  try {
                     failure = new AbstractFuture.Failure(t);
                  } catch (Throwable unused) {
                     failure = AbstractFuture.Failure.FALLBACK_INSTANCE;
                  }

                  // If the listener cannot be added, the placeholder is swapped for a failure, and
                  // true is still returned.
                  AbstractFuture.ATOMIC_HELPER.casValue(this, valueToSet, failure);
               }

               return true;
            } else {
               local = this.value;
            }
         }
      }

      // A lost race to a cancellation passes that cancellation and its interrupt flag on to the
      // input future.
      if (local instanceof AbstractFuture.Cancellation) {
         future.cancel(((AbstractFuture.Cancellation)local).wasInterrupted);
      }

      return false;
   }

   public final boolean set(V value) {
      // A null result is stored as the NULL sentinel, because a null value means not yet
      // completed.
      boolean result = AbstractFuture.ATOMIC_HELPER.casValue(this, null, value == null ? AbstractFuture.NULL : value);
      if (result) {
         complete(this);
      }

      return result;
   }
}
