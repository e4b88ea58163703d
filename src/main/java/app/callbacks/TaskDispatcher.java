/*
 * Serves two roles that share the target and kind fields. onItemClick takes the city picked from
 * LocationSearchActivity's list, returns its address and coordinates as the activity result, and
 * closes the activity. then reads a task's Bundle result and turns it into a registration string
 * or an IOException. kind has no effect in either path.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cyberix.rahihijaziurducalender.activities.LocationSearchActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import app.model.CityItem;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * onItemClick returns the picked city to LocationSearchActivity (target). then() treats a task
 * result as a messaging registration Bundle.
 */
public final class TaskDispatcher implements
        ItemClickCallback,
        Continuation {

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
        // An empty list ignores the tap. An out-of-range index on a non-empty list is caught, and
        // the activity stays open with no result set.
        if (list.size() > 0) {
            try {
                Intent intent = new Intent();
                intent.putExtra("address", activity.listOfLocations.get(i).cityDetail);
                // Latitude and longitude are sent as strings, so the receiver must parse them back
                // to numbers.
                intent.putExtra("latitude", String.valueOf(activity.listOfLocations.get(i).latitude));
                intent.putExtra("longitude", String.valueOf(activity.listOfLocations.get(i).longitude));
                // -1 is RESULT_OK. Setting it before finish makes the caller receive this intent.
                activity.setResult(-1, intent);
                activity.finish();
            } catch (IndexOutOfBoundsException ignored) {}
        }
    }

    @Override
    public final Object then(Task task) throws IOException {
        int kind = this.kind;

        // The switch has only a default branch, so every kind takes the same path.
        switch (kind) {
            default: {
                Bundle bundle = (Bundle) task.getResult();
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are tried in order: registration_id, then unregistered, then error. For
                // example, error "RST" throws INSTANCE_ID_RESET; error "TIMEOUT" throws
                // IOException("TIMEOUT"); a bundle with none of the three logs the bundle and
                // throws SERVICE_NOT_AVAILABLE.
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
}
