package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.r_2;

import com.cyberix.rahihijaziurducalender.activities.LocationSearchActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import app.models.CityItem;

import s6.h_2;
import s6.i_2;
import s6.l_2;

import x8.b0_2;

/**
 * kind only matters in k(). A value of 2 handles a Crashlytics report task, and any other value
 * treats the result as a messaging registration Bundle. The other methods ignore kind and cast
 * target to their own type.
 */
public final class TaskDispatcher implements
        f3.c_2,
        app.adapters.ItemClickCallback,
        s6.a_2,
        h_2 {

    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onItemClick(int i) {
        LocationSearchActivity activity = (LocationSearchActivity) this.target;
        System.out.println("Item Clicked " + i);
        ArrayList<CityItem> list = activity.listOfLocations;
        // An empty list ignores the click. An index past the end throws inside the try and is
        // dropped, which leaves the activity open.
        if (list.size() > 0) {
            try {
                Intent intent = new Intent();
                intent.putExtra("address", activity.listOfLocations.get(i).address);
                intent.putExtra("latitude", String.valueOf(activity.listOfLocations.get(i).latitude));
                intent.putExtra("longitude", String.valueOf(activity.listOfLocations.get(i).longitude));
                // -1 is Activity.RESULT_OK. Latitude and longitude go back as strings, not
                // doubles.
                activity.setResult(-1, intent);
                activity.finish();
            } catch (IndexOutOfBoundsException ignored) {}
        }
    }

    @Override
    public final i_2 d(Object obj) {
        la.b_2 config = (la.b_2) this.target;
        i_2<ma.e> fetchedTask = config.c.b();
        i_2<ma.e> activatedTask = config.d.b();
        i_2 bothTask = l_2.g(fetchedTask, activatedTask);
        la.a_2 continuation = new la.a_2(config, fetchedTask, activatedTask);
        return bothTask.h(config.b, continuation);
    }

    @Override
    public final Object k(i_2 task) throws IOException {
        int kind = this.kind;

        switch (kind) {
            case 2: {
                boolean success;
                if (task.n()) {
                    b0_2 report = (b0_2) task.j();
                    r_2 logger = r_2.A;
                    logger.h("Crashlytics report successfully enqueued to DataTransport: " + report.c());
                    File file = report.b();
                    // A failed delete is only logged. The result stays true because the enqueue
                    // itself succeeded.
                    if (file.delete()) {
                        logger.h("Deleted report file: " + file.getPath());
                    } else {
                        logger.n("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    success = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.i());
                    success = false;
                }
                return success;
            }
            default: {
                Bundle bundle = (Bundle) task.k();
                // A missing bundle is reported the same way as a response with no recognised keys.
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in order: registration_id, then unregistered, then error. "RST"
                // becomes INSTANCE_ID_RESET, any other error text is thrown as the message, and
                // with none of these keys the bundle is logged before SERVICE_NOT_AVAILABLE is
                // thrown.
                String string = bundle.getString("registration_id");
                if (string == null) {
                    string = bundle.getString("unregistered");
                    if (string == null) {
                        String string2 = bundle.getString("error");
                        if ("RST".equals(string2)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        } else {
                            if (string2 != null) {
                                throw new IOException(string2);
                            } else {
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                    }
                }
                return string;
            }
        }
    }

    @Override
    public final boolean test(final Object obj) {
        Calendar day = (Calendar) target;
        // Calendar.equals compares the exact time value and calendar settings such as time zone,
        // not just the day.
        return ((i3.e) obj).a.equals(day);
    }
}
