/*
 * Bundles several unrelated callback roles into one class, and the untyped target field means
 * something different for each role. The int constructor makes it a one-shot CountDownLatch that
 * success, failure and cancel all release. registerHandler swaps in a BreadcrumbSink that receives
 * analytics events as JSON. get turns an InstanceProvider of a Context into a package name, and
 * then turns some failed app set ID tasks into a fallback call or a clearer failure.
 */
package app.webview;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.EventReceiver;
import app.api.ApiStatusException;
import app.appset.AppSetFallbackClient;
import app.breadcrumbs.BreadcrumbProvider;
import app.breadcrumbs.BreadcrumbSink;
import app.inject.ValueFactory;
import app.provider.InstanceProvider;
import app.tasks.CanceledListener;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import app.tasks.TaskContinuation;
import app.tasks.TaskHandle;
import app.tasks.TaskResults;

public final class CallbackAdapter implements ValueFactory, TaskContinuation, SuccessListener, FailureListener, CanceledListener, EventReceiver, BreadcrumbProvider {
    /**
     * Each method casts this to the type its role needs, so a method called on an adapter built
     * for another role throws ClassCastException.
     */
    public Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    /**
     * A Bundle {a=1} named "x" gives {"name":"x","parameters":{"a":1}}. JSONObject.put with a null
     * value removes the key, so null bundle entries are dropped.
     */
    public static String serializeEvent(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void registerHandler(BreadcrumbSink breadcrumbSink) {
        // Replaces whatever target held before; level 3 is Log.DEBUG.
        this.target = breadcrumbSink;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onEvent(Bundle bundle, String str) {
        BreadcrumbSink breadcrumbSink = (BreadcrumbSink) this.target;
        // With no sink registered, as after the no-argument constructor, events are dropped
        // without logging.
        if (breadcrumbSink != null) {
            try {
                breadcrumbSink.handleBreadcrumb("$A$:" + serializeEvent(bundle, str));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final Object get() {
        // A null package name is turned into an exception rather than returned.
        String packageName = ((Context) ((InstanceProvider) this.target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final Object then(TaskHandle task) {
        AppSetFallbackClient client = (AppSetFallbackClient) this.target;
        // Successful or canceled tasks, and failures that are not ApiStatusException, pass through
        // unchanged.
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception exception = task.getException();
            if (exception instanceof ApiStatusException) {
                int statusCode = ((ApiStatusException) exception).status.statusCode;
                // Codes 43001, 43002, 43003 and 17 switch to the fallback client; 43000 and 15
                // become a failed task with a readable message; any other code returns the
                // original task.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    Exception failure;
                    if (statusCode == 43000) {
                        failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    } else {
                        if (statusCode != 15) {
                            return task;
                        }
                        failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                    }
                    task = TaskResults.forException(failure);
                } else {
                    task = client.fallbackClient.getAppSetIdInfo();
                }
            }
        }
        return task;
    }

    /**
     * Leaves target null until registerHandler sets it.
     */
    public CallbackAdapter() {
    }

    /**
     * The int argument is unused; only the latch is created.
     */
    public CallbackAdapter(int i) {
        this.target = new CountDownLatch(1);
    }
}
