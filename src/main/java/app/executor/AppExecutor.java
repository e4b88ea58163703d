/*
 * Runs submitted tasks through a q built around the supplied ExecutorService. It also keeps a
 * Handler bound to the main looper and a MainHandlerCallback that receives this instance.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import u2.q;

public final class AppExecutor implements TaskExecutor{
    public final q executor;
    public final Handler mainHandler;
    public final MainHandlerCallback callback;
    public AppExecutor(ExecutorService service) {

        // Using Looper.getMainLooper() ties the handler to the main thread, whichever thread
        // constructs the executor.
        mainHandler = new Handler(Looper.getMainLooper());
        this.callback = new MainHandlerCallback(this);


        executor = new q(service);
    }

    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
