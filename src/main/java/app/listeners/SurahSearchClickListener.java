/*
 * Checks the surah and ayah numbers typed into a dialog and, when both pass, opens the content
 * screen at that ayah. The order is: an empty surah field does nothing; the surah must be 1 to
 * 114; the surah must already have stored tafseer rows; the ayah must be between 1 and that row
 * count. Each failure shows its own toast and leaves the dialog open.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import app.database.AppDatabase2;

public final class SurahSearchClickListener implements View.OnClickListener {
    public final EditText surahNumberView;
    public final TafseerSurahListActivity activity;
    public final EditText ayahNumberView;
    public final Dialog dialog;

    public SurahSearchClickListener(EditText surahNumberTextView, TafseerSurahListActivity activity, EditText ayahNumberTextView, Dialog dialog) {
        this.surahNumberView = surahNumberTextView;
        this.activity = activity;
        this.ayahNumberView = ayahNumberTextView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View value) {
        TafseerSurahListActivity activity = this.activity;
        // An empty surah field returns silently. An empty or non-numeric ayah field fails in
        // parseInt and reaches the "valid number" toast.
        if (surahNumberView.getText().length() != 0) {
            try {
                if (Integer.parseInt(surahNumberView.getText().toString()) >= 1) {
                    if (Integer.parseInt(surahNumberView.getText().toString()) <= 114) {
                        // The row count of stored tafseer is used as the ayah upper bound.
                        // Example: surah "2" with 286 rows accepts ayah 1 to 286, and "300" gets
                        // the toast "1 to 286".
                        int ayahCount = AppDatabase2.getInstance().getTafseerForSurah(surahNumberView.getText().toString()).getCount();
                        if (ayahCount > 0) {
                            if (Integer.parseInt(ayahNumberView.getText().toString()) >= 1) {
                                if (Integer.parseInt(ayahNumberView.getText().toString()) <= ayahCount) {
                                    Intent intent = new Intent(activity, TafseerSurahContentActivity.class);
                                    // The raw field text is passed on, so "007" passes parsing and
                                    // is sent as "007".
                                    intent.putExtra("surahNo", surahNumberView.getText().toString());
                                    intent.putExtra("ayahNo", ayahNumberView.getText().toString());
                                    activity.startActivity(intent);
                                    // The dialog is dismissed only after a successful launch.
                                    dialog.dismiss();
                                } else {
                                    // Duration 1 is the value of Toast.LENGTH_LONG.
                                    Toast.makeText(activity, "Please enter valid Ayat no 1 to " + ayahCount, 1).show();
                                }
                            } else {
                                Toast.makeText(activity, "Please enter valid Ayat no 1 to " + ayahCount, 1).show();
                            }
                        } else {
                            // A zero count means no tafseer is stored for this surah yet.
                            Toast.makeText(activity, "Please open once Surah no " + surahNumberView.getText() + " then you can move", 1).show();
                        }
                    } else {
                        Toast.makeText(activity, "Please enter valid surah no 1 to 114", 1).show();
                    }
                } else {
                    Toast.makeText(activity, "Please enter valid surah no 1 to 114", 1).show();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please enter valid number", 1).show();
            }
        }
    }
}
