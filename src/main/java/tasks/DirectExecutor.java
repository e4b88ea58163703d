package tasks;

import java.util.concurrent.Executor;

/**
 * Executes the given command directly on the calling thread.
 */
public final class DirectExecutor implements Executor {

  public final int mode;

  /** Every mode runs the command directly. */
  public DirectExecutor(final int mode) {
    this.mode = mode;
  }

  @Override
  public void execute(Runnable runnable) {
    // The command runs synchronously, so its exceptions reach the caller of execute.
    switch (mode) {
      case 0:
        runnable.run();
        break;
      default:
        runnable.run();
        break;
    }

  }
}
