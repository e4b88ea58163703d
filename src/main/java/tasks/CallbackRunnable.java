package tasks;

import androidx.profileinstaller.b_2;

import java.io.Serializable;

/** Runnable to fire the callback upon. */
public final class CallbackRunnable implements Runnable {

  public final b_2 target;
  public final int position;
  /**
   * The constructor requires a Serializable payload, though the field keeps it as Object.
   */
  public final Object payload;

  /** Fires 'target's callback 'b' with 'position' and 'payload' as arguments. */
  public CallbackRunnable(final b_2 target,
                                 final int position,
                                 final Serializable payload) {
    this.target = target;
    this.position = position;
    this.payload = payload;
  }

  // Fire the callback.
  @Override
  public void run() {
    // Runs on whichever thread executes this runnable; target and its b must be non-null by then.
    target.b.b(position, payload);
  }
}
