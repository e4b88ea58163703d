package app.listeners;

import android.content.DialogInterface;

import com.cyberix.rahihijaziurducalender.activities.SalatActivity;

public final class LocationPermissionClickListener implements DialogInterface.OnClickListener {
    public final SalatActivity activity;

    public LocationPermissionClickListener(SalatActivity salatActivity) {
        this.activity = salatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultValue = SalatActivity.DEFAULT_VALUE;
        SalatActivity salatActivity = activity;
        yb.i_2.f("this$0", salatActivity);
        // The dialog is closed first, whichever button was pressed.
        dialogInterface.dismiss();
        // Permission is requested only when the check returns non-zero. The answer arrives in the
        // activity's result callback with permissionRequestCode.
        if (e0.a_2.a(salatActivity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            salatActivity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, salatActivity.permissionRequestCode);
        }
    }
}
