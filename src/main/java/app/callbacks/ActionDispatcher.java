package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cyberix.rahihijaziurducalender.activities.VideoTutorialActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.models.VideoItem;

import s6.h_2;
import s6.i_2;
import s6.j_2;
import s6.l_2;

import v9.h0_2;

import app.callbacks.ItemClickCallback;

/**
 * kind only matters in k(). A value of 4 forwards the task outcome to a j_2 source, and any other
 * value handles a Remote Config activation result. The other methods cast target to their own
 * type.
 */
public final class ActionDispatcher implements ItemClickCallback, s6.a_2, s6.f_2, h_2 {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onItemClick(int i) {
        VideoTutorialActivity activity = (VideoTutorialActivity) this.target;
        // A null list makes the click do nothing.
        if (activity.videoList != null) {
            List list = activity.videoList;
            Uri uri = Uri.parse(((VideoItem) list.get(i)).url);
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    @Override
    public final void a(final Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        h0_2 subscriber = (h0_2) obj;
        FirebaseMessaging.a_2 autoInit = messaging.g;
        boolean enabled;
        // The flag is read under autoInit's lock. An explicit flag wins, and otherwise the value
        // from autoInit.this$0.a.h() is used.
        synchronized (autoInit) {
            autoInit.a();
            Boolean enabledFlag = autoInit.c;
            enabled = enabledFlag != null ? enabledFlag.booleanValue() : autoInit.this$0.a.h();
        }
        // subscriber.h() runs outside the lock and only when enabled.
        if (enabled) {
            subscriber.h();
        }
    }

    @Override
    public final i_2 d(final Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response =
                (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        return l_2.e(response);
    }

    @Override
    public final Object k(final i_2 obj) {
        int kind2 = this.kind;
        Object target2 = this.target;

        switch(kind2) {
            case 4: {
                j_2 source = (j_2) target2;
                // A failure without an exception, such as a cancellation, forwards nothing to the
                // source.
                if (obj.n()) {
                    source.d(obj.j());
                } else if (obj.i() != null) {
                    source.c(obj.i());
                }
                return null;
            }
            default: {
                la.b_2 config = (la.b_2) target2;
                boolean activated;
                if (obj.n()) {
                    ma.d_2 fetchedCache = config.c;
                    synchronized (fetchedCache) {
                        // The task field is replaced while holding the cache lock.
                        // fetchedCache.b.a() runs after the lock is released.
                        fetchedCache.c = l_2.e(null);
                    }
                    fetchedCache.b.a();
                    // A null activated result is only logged. ABT parse or update failures are
                    // logged too, and neither changes the returned true.
                    if (obj.j() != null) {
                        JSONArray experiments = ((ma.e) obj.j()).d;
                        l8.c_2 abtExperiments = config.a;
                        if (abtExperiments != null) {
                            try {
                                abtExperiments.b(la.b_2.c(experiments));
                            } catch (JSONException exception) {
                                Log.e("FirebaseRemoteConfig",
                                        "Could not parse ABT experiments from the JSON response.", exception);
                            } catch (l8.a_2 exception) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", exception);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    activated = true;
                } else {
                    activated = false;
                }
                return activated;
            }
        }
    }
}
