/*
 * Runs one deferred ads action chosen by an integer code: run() casts the stored target to the
 * type that code expects and makes one call on it. Every branch casts without checking, so a code
 * paired with a target of another type throws ClassCastException. Any code outside 0 to 10 takes
 * the default branch.
 */
package ads;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.ba1;
import com.google.android.gms.internal.ads.bd1;
import com.google.android.gms.internal.ads.bj1;
import com.google.android.gms.internal.ads.fj1;
import com.google.android.gms.internal.ads.fq0;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.jb1;
import com.google.android.gms.internal.ads.k30;
import com.google.android.gms.internal.ads.k90;
import com.google.android.gms.internal.ads.o31;
import com.google.android.gms.internal.ads.ra0;
import com.google.android.gms.internal.ads.se;
import com.google.android.gms.internal.ads.te;
import com.google.android.gms.internal.ads.u21;
import com.google.android.gms.internal.ads.uw;

import java.util.ArrayList;
import java.util.Iterator;

import adclient.ActionTask;
import adclient.ErrorInfo;
import adclient.RemoteAdView;
import adcore.GlobalState;
import adview.AdViewBase;
import async.ResultSink;

public final class AdTask implements Runnable {
    public final int kind;
    public final Object target;

    public AdTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            // Completes the sink at once with a bj1 wrapping a new fj1.
            default:
                ResultSink resultSink = (ResultSink)target;
                fj1 event = new fj1();
                Log.d("GASS", "Clearcut logging disabled");
                resultSink.setResult(new bj1(event));
                break;
            case 10:
                jb1 errorNotifier = (jb1)target;
                errorNotifier.getClass();
                ErrorInfo errorInfo = bd1.d(6, null, null);
                errorNotifier.d.a(errorInfo);
                break;
            case 9:
                ba1 dispatcher = (ba1)target;
                // Hands an ActionTask with code 12 for the same dispatcher to the executor from
                // q.a(), instead of doing the work on this thread.
                dispatcher.q.a().execute(new ActionTask(12, dispatcher));
                break;
            case 8:
                signalTimeout();
                break;
            case 7:
                ((o31)target).d.c.a(bd1.d(6, null, null));
                break;
            // Only dereferences the target; getClass() throws NullPointerException if it is null.
            case 6:
                ((fq0)target).getClass();
                break;
            case 5:
                ra0 action = (ra0)target;
                action.a();
                break;
            case 4:
                syncSettings();
                break;
            case 3:
                ((k30)target).y();
                break;
            case 2:
                // t is tested and cleared under lock s, so of two tasks of this kind only one
                // notifies the listeners. Both t and u must be true for that to happen.
                synchronized (((se)target).s) {
                    se state = (se)target;
                    if (!state.t || !state.u) {
                        h20.b("App is still foreground");
                        break;
                    } else {
                        state.t = false;
                        h20.b("App went background");
                        Iterator<te> it = ((ArrayList<te>) ((se)target).v).iterator();
                        while (it.hasNext()) {
                            // A listener's exception is logged, so the rest of v still receive
                            // m(false).
                            try {
                                it.next().m(false);
                            } catch (Exception e) {
                                h20.e("", e);
                            }
                        }
                        break;
                    }
                }
            case 1:
                AdViewBase adView = (AdViewBase)target;
                // A null adManager is skipped and a RemoteException from pause() is logged. An
                // IllegalStateException is passed to uw.b(context).a with the label
                // BaseAdView.pause.
                try {
                    RemoteAdView remoteAdView = adView.remoteAdView;
                    remoteAdView.getClass();
                    try {
                        if (remoteAdView.adManager != null) {
                            remoteAdView.adManager.pause();
                        }
                    } catch (RemoteException e) {
                        h20.i("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e) {
                    uw.b(adView.getContext()).a("BaseAdView.pause", e);
                }
                break;
            case 0:
                // collect() runs on whatever thread executes this task.
                SignalCollector signalCollector = (SignalCollector)target;
                Thread.currentThread();
                signalCollector.getClass();
                signalCollector.collect();
        }
    }

    /**
     * Holds the collector's monitor while passing the timeout message and code 3 to I4.
     */
    private final void signalTimeout() {
        u21 collector = (u21)target;
        synchronized (collector) {
            collector.I4("Signal collection timeout.", 3);
        }
    }
    /**
     * Acts only while settings sync is enabled: it blocks in waitForLoad(), copies settingsJson
     * under settings.lock, then validates it with request.q and request.r.q. On failure it turns
     * sync off and stores an empty JSON string, so later runs skip the check.
     */
    private final void syncSettings() {
        k90 request = (k90)target;
        request.getClass();
        GlobalState state = GlobalState.instance;
        if (state.runtime.getSettings().isSettingsSyncEnabled()) {
            AdsSettingsStore settings = state.runtime.getSettings();
            settings.waitForLoad();
            String str = null;
            synchronized (settings.lock) {
                str = settings.settingsJson;
            }
            if (!state.validator.isValid(request.q, str, request.r.q)) {
                state.runtime.getSettings().setSettingsSyncEnabled(false);
                state.runtime.getSettings().setSettingsJson("");
            }
        }
    }
}
