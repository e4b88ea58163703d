/*
 * Shows one Quran page image. onCreate reads the page number from the "para" argument.
 * onCreateView inflates the layout, picks a table from the setting_quraan_type preference (0, 1 or
 * 2), loads that page's bytes through the matching AppDatabase DAO and decodes them into the
 * ImageView. onDestroyView removes the image from the view.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.database.AppDatabase;

import app.prefs.IntPreferenceReader;

public final class QuranPageFragment extends Fragment {

    /**
     * The page to load, set from the "para" argument; it stays 0 when no arguments were given.
     */
    public int pageNumber;
    public ImageView pageImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getInt("param2");
            this.pageNumber = arguments.getInt("para");
        }

    }

    /**
     * Shows the page image from the table that matches the selected Quran type.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quraan_p_d_f, container, false);
        this.pageImage = (ImageView) view.findViewById(R.id.quraan_pdf_image);
        // The preference is read again before each comparison, so every branch tests the currently
        // stored value. For example, a stored 2 fails the 0 and 1 tests and loads from the 13-line
        // DAO. Any other value leaves the image empty.
        int quraanType = IntPreferenceReader.readInt("setting_quraan_type", "0", "get().getStringValue(Con\u2026SETTING_QURAAN_TYPE, \"0\")");
        ImageView image;
        byte[] pageBytes;
        Bitmap bmp;
        if (quraanType == 0) {
            image = this.pageImage;
            pageBytes = AppDatabase.getInstance(getActivity()).getParaPdfDao().getImage(this.pageNumber);
            // decodeByteArray returns null for bytes it cannot decode, which leaves the view
            // blank; a null byte array instead throws at pageBytes.length.
            bmp = BitmapFactory.decodeByteArray(pageBytes, 0, pageBytes.length);
            image.setImageBitmap(bmp);
        } else {
            quraanType = IntPreferenceReader.readInt("setting_quraan_type", "0", "get().getStringValue(Con\u2026SETTING_QURAAN_TYPE, \"0\")");
            if (quraanType == 1) {
                image = this.pageImage;
                pageBytes = AppDatabase.getInstance(getActivity()).getParaPdf15LineDao().getImage(this.pageNumber);
                bmp = BitmapFactory.decodeByteArray(pageBytes, 0, pageBytes.length);
                image.setImageBitmap(bmp);
            } else {
                quraanType = IntPreferenceReader.readInt("setting_quraan_type", "0", "get().getStringValue(Con\u2026SETTING_QURAAN_TYPE, \"0\")");
                if (quraanType == 2) {
                    image = this.pageImage;
                    pageBytes = AppDatabase.getInstance(getActivity()).getParaPdf13LineDao().getImage(this.pageNumber);
                    bmp = BitmapFactory.decodeByteArray(pageBytes, 0, pageBytes.length);
                    image.setImageBitmap(bmp);
                }
            }
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ImageView image = this.pageImage;
        // Clearing the drawable drops the view's reference to the decoded page bitmap when the
        // view hierarchy is torn down.
        image.setImageDrawable(null);
    }
}
