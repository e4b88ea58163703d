/*
 * Wraps ads message handling in two error paths. a(Message) may report any Throwable to
 * ErrorReporter and then rethrows it, while handleMessage hands an Exception to
 * runtime.reportError and swallows it.
 */
package ads;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.jl;

import crash.ErrorReporter;
import adcore.GlobalState;

public final class AdsMessageHandler extends ij1 {
    public AdsMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void a(Message message) {
        try {
            super.a(message);
        } catch (Throwable th) {
            // Reporting happens only with a non-null context and the jl.b flag set. An
            // IllegalStateException while reading the flag counts as off, and the original
            // Throwable is rethrown in every case.
            AdUtils utils = GlobalState.instance.utils;
            Context context = GlobalState.instance.runtime.context;
            if (context != null) {
                boolean reportingEnabled;
                try {
                    reportingEnabled = ((Boolean) jl.b.d()).booleanValue();
                } catch (IllegalStateException e) {
                    reportingEnabled = false;
                }
                if (reportingEnabled) {
                    ErrorReporter.report(context, th);
                }
            }
            throw th;
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            GlobalState.instance.runtime.reportError("AdMobHandler.handleMessage", e);
        }
    }
}
