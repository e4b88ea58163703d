/*
 * Shows one card of prayer times per PrayerTimes entry in a RecyclerView. Each bind cuts every
 * time string to its first five characters. Imsak and sunrise are formatted as they are, while the
 * five prayer times are shifted by offsets read from PrayerDatabase settings named after each
 * prayer. The date label is built from the entry's date and month. Headings get the heading
 * typeface on every bind.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import java.util.ArrayList;
import java.util.List;

import fonts.FontHelper;
import app.core.RequestManager;
import app.format.PrayerTimeUtils;
import prayertime.PrayerDatabase;
import app.model.PrayerTimes;

public final class SalatTimesAdapter extends RecyclerView.Adapter {

    private final List<PrayerTimes> times;
    private final Context context;

    /**
     * Takes a raw ArrayList and keeps it by reference as the row source. The activity serves as
     * the Context for the typefaces.
     */
    public SalatTimesAdapter(ArrayList times, FragmentActivity context) {
        this.times = times;
        this.context = context;
        RequestManager.getInstance();
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.salat_detail_item, parent, false);
        return new SalatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalatViewHolder myHolder = (SalatViewHolder) holder;
        PrayerTimes time = times.get(position);
        // Any failure, such as a time string shorter than five characters, stops filling the
        // remaining fields of this row without ending the bind. The typefaces below are still
        // applied.
        try {
            // Sahar and sunrise use reformatTime with the HH:mm pattern and no offset.
            myHolder.sahar.setText(PrayerTimeUtils.reformatTime(time.imsak.substring(0, 5), "HH:mm"));
            // The setting key matches the field, so "fajar" is used for fajr. The offset is passed
            // together with the first five characters of the stored time.
            myHolder.fajar.setText(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("fajar"), time.fajr.substring(0, 5)));
            myHolder.tuluAftab.setText(PrayerTimeUtils.reformatTime(time.sunrise.substring(0, 5), "HH:mm"));
            myHolder.zuhar.setText(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("zuhar"), time.zuhar.substring(0, 5)));
            myHolder.asr.setText(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("asr"), time.asr.substring(0, 5)));
            myHolder.magrib.setText(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("magrib"), time.magrib.substring(0, 5)));
            myHolder.isha.setText(PrayerTimeUtils.formatTimeWithOffset(PrayerDatabase.getSettingInt("isha"), time.isha.substring(0, 5)));
            // The date label comes from buildDateKey with the entry's date and month rather than
            // from a time string.
            myHolder.date.setText(PrayerTimeUtils.buildDateKey(time.date, time.month));
        }catch (Exception ignored){}
        // Typefaces are set outside the try, so headings are styled even when the time data fails.
        myHolder.saharHeading.setTypeface(FontHelper.getHeadingTypeface(context));
        myHolder.fajarHeading.setTypeface(FontHelper.getHeadingTypeface(context));
        myHolder.tuluAftabHeading.setTypeface(FontHelper.getHeadingTypeface(context));
        myHolder.zuharHeading.setTypeface(FontHelper.getHeadingTypeface(context));
        myHolder.asrHeading.setTypeface(FontHelper.getHeadingTypeface(context));
        myHolder.magribHeading.setTypeface(FontHelper.getHeadingTypeface(context));
        myHolder.ishaHeading.setTypeface(FontHelper.getHeadingTypeface(context));
    }

    /**
     * Holds a heading view and a value view for each of the seven times, plus the date view.
     */
    final class SalatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView saharHeading, sahar;
        private final TextView fajarHeading, fajar;
        private final TextView tuluAftabHeading, tuluAftab;
        private final TextView zuharHeading, zuhar;
        private final TextView asrHeading, asr;
        private final TextView magribHeading, magrib;
        private final TextView ishaHeading, isha;
        private final TextView date;

        SalatViewHolder(View itemView) {
            super(itemView);
            saharHeading = itemView.findViewById(R.id.salat_detail_sahar_heading);
            sahar = itemView.findViewById(R.id.salat_detail_sahar);
            fajarHeading = itemView.findViewById(R.id.salat_detail_fajar_heading);
            fajar = itemView.findViewById(R.id.salat_detail_fajar);
            tuluAftabHeading = itemView.findViewById(R.id.salat_detail_tuluaftab_heading);
            tuluAftab = itemView.findViewById(R.id.salat_detail_tuluaftab);
            zuharHeading = itemView.findViewById(R.id.salat_detail_zuhar_heading);
            zuhar = itemView.findViewById(R.id.salat_detail_zuhar);
            asrHeading = itemView.findViewById(R.id.salat_detail_asr_heading);
            asr = itemView.findViewById(R.id.salat_detail_asr);
            magribHeading = itemView.findViewById(R.id.salat_detail_magrib_heading);
            magrib = itemView.findViewById(R.id.salat_detail_magrib);
            ishaHeading = itemView.findViewById(R.id.salat_detail_isha_heading);
            isha = itemView.findViewById(R.id.salat_detail_isha);
            date = itemView.findViewById(R.id.salat_detail_date);
            // The holder is registered as the click listener, but onClick is empty, so tapping a
            // row has no effect.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
