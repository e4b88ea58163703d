/*
 * Saves a user's heading and comment for one surah, verse and page from a dialog's two text
 * fields. On click it reads both fields. Only when both are non-empty does it write them through
 * AppDatabase2, reload the calendar fragment's Urdu dates, clear the inputs and dismiss the
 * dialog. Otherwise it shows a toast about the missing field.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.cyberix.rahihijaziurducalender.fragment.CustomCalendarFragment;

import app.database.AppDatabase2;

public final class AddCommentClickListener implements android.view.View.OnClickListener {

    public final CustomCalendarFragment fragment;
    public final EditText headingInput;
    public final EditText messageInput;
    public final int surahNumber;
    public final int verseNumber;
    public final int pageNumber;
    public final Dialog dialog;

    public AddCommentClickListener( CustomCalendarFragment fragment,
                                    EditText headingInput,
                                    EditText messageInput,
                                    int surahNumber, int verseNumber, int pageNumber, Dialog dialog) {
        this.surahNumber = surahNumber;
        this.verseNumber = verseNumber;
        this.pageNumber = pageNumber;
        this.fragment = fragment;
        this.headingInput = headingInput;
        this.messageInput = messageInput;
        this.dialog = dialog;
    }

    /**
     * Saves the entered heading and comment, or asks for the missing one.
     */
    @Override
    public final void onClick(View v) {
            String commentHeading;
            String comment;
            boolean headingEmpty;
            // Reading the fields has its own guard: any failure here returns at once, with no
            // toast and no write.
            try {
                commentHeading = this.headingInput.getText().toString();
                comment = this.messageInput.getText().toString();
                headingEmpty = commentHeading.isEmpty();
            } catch (Exception e) {
                return;
            }
            try {
                // Both values must be non-empty; whitespace-only text such as " " counts as
                // filled.
                if (!headingEmpty && !comment.isEmpty()) {
                    AppDatabase2.getInstance().updateUserComment(this.surahNumber, this.verseNumber, this.pageNumber, commentHeading, comment);
                    // The reload comes after the write, so the refreshed dates include the update.
                    fragment.loadUrduDates();
                    // The fields are cleared before dismissal, so they are empty if this same
                    // dialog is shown again.
                    this.headingInput.setText("");
                    this.messageInput.setText("");
                    this.dialog.dismiss();
                } else {
                    FragmentActivity activity;
                    String message;
                    // The heading is checked first, so if both fields are empty only the heading
                    // message appears.
                    if (commentHeading.isEmpty()) {
                        activity = fragment.getActivity();
                        message = "Please enter heading must not be more than 10 letter";
                    } else {
                        activity = fragment.getActivity();
                        message = "Please enter message";
                    }
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, message, 0).show();
                }
            } catch (Exception e) {
                // Failures while saving are ignored.
            }
    }
}
