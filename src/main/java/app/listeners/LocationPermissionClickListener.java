/*
 * Handles a button on SalatActivity's dialog, whichever button was pressed. It closes the dialog.
 * If fine location permission is not granted (checkSelfPermission returns nonzero, since granted
 * is 0), it asks for it with the activity's permissionRequestCode. The activity's permission
 * callback then receives the result under that code.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.cyberix.rahihijaziurducalender.activities.SalatActivity;

public final class LocationPermissionClickListener implements DialogInterface.OnClickListener {
    public final SalatActivity activity;

    public LocationPermissionClickListener(SalatActivity salatActivity) {
        this.activity = salatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SalatActivity salatActivity = activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salatActivity, "this$0");
        dialogInterface.dismiss();
        if (ContextCompat.checkSelfPermission(salatActivity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            salatActivity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, salatActivity.permissionRequestCode);
        }
    }
}
