/*
 * Runs one of three deferred actions chosen by kind, using subject as the receiver and value as
 * the argument. Kind 0 wraps a Calendar in a new i3.e and passes it to the listener's a. Kind 1
 * forces a highest-priority send through the sender's transport and then releases a latch for the
 * waiting thread. Any other kind asks the collector to build a metric from the request and adds it
 * to the collector's list.
 */
package app.callbacks;

import android.database.SQLException;
import android.util.Log;

import f4.j_2;
import f4.u_2;
import f4.w_2;

import ia.i_2;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import app.callbacks.e;

import z8.b0_2;

public final class DispatchRunnable implements Runnable {

    public final Object subject;
    public final Object value;
    public final int kind;

    public DispatchRunnable(Object subject, int kind, Object value) {
        this.kind = kind;
        this.subject = subject;
        this.value = value;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        Object target = this.subject;
        Object arg1 = value;

        switch (kind) {
            case 0: {
                e listener = (e) target;
                Calendar calendar = (Calendar) arg1;
                listener.a(new i3.e(calendar));
                break;
            }
            case 1: {
                d9.c_2 sender = (d9.c_2) target;
                CountDownLatch latch = (CountDownLatch) arg1;
                try {
                    c4.f_2<b0_2> transport = sender.h;
                    c4.d_2 priority = c4.d_2.HIGHEST;
                    // Only a u_2 transport can be forced. Any other type is logged as a warning
                    // when that tag is loggable at level 5, which is Log.WARN, and nothing is
                    // sent.
                    if (transport instanceof u_2) {
                        j_2 transportContext = ((u_2) transport).a.e(priority);
                        w_2.a().d.a(transportContext, 1);
                    } else {
                        String tag = j4.a_2.c("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException ignored) {}
                // Released whether or not the forced send succeeded
                latch.countDown();
                break;
            }
            default: {
                ga.a_2 collector = (ga.a_2) target;
                i_2 request = (i_2) arg1;
                ja.e metric = collector.b(request);
                // A null result is skipped, so the list never receives null entries from here.
                if (metric != null) {
                    collector.a.add(metric);
                }
                break;
            }
        }
    }
}
