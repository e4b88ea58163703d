/*
 * Handles a dialog button by dismissing the dialog, setting 786 as the result of the calendar
 * fragment's activity, and starting SalatActivity from that activity using the stored context.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.fragment.CustomCalendarFragment;

public final class OpenSalatClickListener implements android.content.DialogInterface.OnClickListener {

    public final CustomCalendarFragment fragment;
    public final Context context;

    public OpenSalatClickListener(CustomCalendarFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Dismisses the dialog, sets the result code and opens the salat screen.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent(this.context, SalatActivity.class);
        Fragment calendarFragment = this.fragment;
        // setResult only records the code handed back when this activity finishes. It neither
        // finishes the activity nor makes the SalatActivity launch below a start-for-result.
        calendarFragment.getActivity().setResult(786);
        calendarFragment.getActivity().startActivity(intent); }
}
