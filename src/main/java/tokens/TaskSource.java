/*
 * Declares one method that returns a PendingTask typed to TokenResult.
 */
package tokens;

import async.PendingTask;

public interface TaskSource {
    PendingTask<TokenResult> getTask();
}
