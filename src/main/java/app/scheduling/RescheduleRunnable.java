/*
 * When run, logs a rescheduling message under the tag b_2.d through i_2.d(), then calls f() on the
 * c field of the b_2 it was built with.
 */
package app.scheduling;

import j2.i_2;
import app.scheduling.b_2;

public final class RescheduleRunnable implements Runnable {
    public final b_2 this$0;

    public RescheduleRunnable(b_2 viewModel) {
        this.this$0 = viewModel;
    }

    @Override
    public final void run() {
        i_2.d().a(b_2.d, "onInitializeTasks(): Rescheduling work");
        this.this$0.c.f();
    }
}
