/*
 * Shows up to eight heading, content and day entries in fixed slots inside a scroll view. Entries
 * come from a local SQLite table when it has rows, and otherwise from the network. onCreateView
 * collects the eight slots' views into four parallel lists indexed by slot, sets fonts, and then
 * either calls showCachedSurahs directly or starts a CalendarApiClient request with this fragment
 * registered as receiver. handleResponse parses the JSON reply, stores the entries through
 * AppDatabase2 and then calls showCachedSurahs, so the screen is filled from the database in both
 * paths. Tapping a filled slot opens HafazulAzamActivity with the full entry list and that slot's
 * position.
 */
package com.cyberix.rahihijaziurducalender.fragment;

import fonts.FontHelper;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.HafazulAzamActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabase2;
import app.network.CalendarApiClient;

import app.model.AzamEntry;

import app.callbacks.HafazulAzamListener;

import app.format.PrayerTimeUtils;

public class HafazulAzamFragment extends Fragment implements HafazulAzamListener {
    /**
     * The four lists are parallel: index i in each refers to the same on-screen slot, and
     * showCachedSurahs writes entry i into slot i.
     */
    public final ArrayList<TextView> headingViews = new ArrayList<>();
    public final ArrayList<TextView> contentViews = new ArrayList<>();
    public final ArrayList<TextView> dayViews = new ArrayList<>();
    public final ArrayList<LinearLayout> layoutContainers = new ArrayList<>();
    /**
     * Visible while data loads; hidden once entries are shown or loading gives up.
     */
    public ProgressBar progressBar;
    public ScrollView scrollView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hafazul_azam, container, false);

        progressBar = view.findViewById(R.id.hafazul_progressBar);
        progressBar.setVisibility(View.VISIBLE);
        scrollView = view.findViewById(R.id.hafazul_scrollview);
        LinearLayout layout1 = view.findViewById(R.id.hafazul_layout1);
        LinearLayout layout2 = view.findViewById(R.id.hafazul_layout2);
        LinearLayout layout3 = view.findViewById(R.id.hafazul_layout3);
        LinearLayout layout4 = view.findViewById(R.id.hafazul_layout4);
        LinearLayout layout5 = view.findViewById(R.id.hafazul_layout5);
        LinearLayout layout6 = view.findViewById(R.id.hafazul_layout6);
        LinearLayout layout7 = view.findViewById(R.id.hafazul_layout7);
        LinearLayout layout8 = view.findViewById(R.id.hafazul_layout8);
        TextView heading1 = view.findViewById(R.id.hafazul_heading1);
        TextView heading2 = view.findViewById(R.id.hafazul_heading2);
        TextView heading3 = view.findViewById(R.id.hafazul_heading3);
        TextView heading4 = view.findViewById(R.id.hafazul_heading4);
        TextView heading5 = view.findViewById(R.id.hafazul_heading5);
        TextView heading6 = view.findViewById(R.id.hafazul_heading6);
        TextView heading7 = view.findViewById(R.id.hafazul_heading7);
        TextView heading8 = view.findViewById(R.id.hafazul_heading8);
        TextView content1 = view.findViewById(R.id.hafazul_content1);
        TextView content2 = view.findViewById(R.id.hafazul_content2);
        TextView content3 = view.findViewById(R.id.hafazul_content3);
        TextView content4 = view.findViewById(R.id.hafazul_content4);
        TextView content5 = view.findViewById(R.id.hafazul_content5);
        TextView content6 = view.findViewById(R.id.hafazul_content6);
        TextView content7 = view.findViewById(R.id.hafazul_content7);
        TextView content8 = view.findViewById(R.id.hafazul_content8);
        TextView day1 = view.findViewById(R.id.hafazul_day1);
        TextView day2 = view.findViewById(R.id.hafazul_day2);
        TextView day3 = view.findViewById(R.id.hafazul_day3);
        TextView day4 = view.findViewById(R.id.hafazul_day4);
        TextView day5 = view.findViewById(R.id.hafazul_day5);
        TextView day6 = view.findViewById(R.id.hafazul_day6);
        TextView day7 = view.findViewById(R.id.hafazul_day7);
        TextView day8 = view.findViewById(R.id.hafazul_day8);

        // These fields outlive the view, so clearing them before adding keeps each list at exactly
        // eight entries when onCreateView runs again for a new view.
        layoutContainers.clear();
        headingViews.clear();
        contentViews.clear();
        dayViews.clear();
        layoutContainers.add(layout1);
        layoutContainers.add(layout2);
        layoutContainers.add(layout3);
        layoutContainers.add(layout4);
        layoutContainers.add(layout5);
        layoutContainers.add(layout6);
        layoutContainers.add(layout7);
        layoutContainers.add(layout8);
        headingViews.add(heading1);
        headingViews.add(heading2);
        headingViews.add(heading3);
        headingViews.add(heading4);
        headingViews.add(heading5);
        headingViews.add(heading6);
        headingViews.add(heading7);
        headingViews.add(heading8);
        contentViews.add(content1);
        contentViews.add(content2);
        contentViews.add(content3);
        contentViews.add(content4);
        contentViews.add(content5);
        contentViews.add(content6);
        contentViews.add(content7);
        contentViews.add(content8);
        dayViews.add(day1);
        dayViews.add(day2);
        dayViews.add(day3);
        dayViews.add(day4);
        dayViews.add(day5);
        dayViews.add(day6);
        dayViews.add(day7);
        dayViews.add(day8);

        // Headings and day labels use the title typeface, and content uses the body typeface.
        heading1.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        heading2.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        heading3.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        heading4.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        heading5.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        heading6.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        heading7.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        heading8.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        content1.setTypeface(FontHelper.getBodyTypeface(requireActivity()));
        content2.setTypeface(FontHelper.getBodyTypeface(requireActivity()));
        content3.setTypeface(FontHelper.getBodyTypeface(requireActivity()));
        content4.setTypeface(FontHelper.getBodyTypeface(requireActivity()));
        content5.setTypeface(FontHelper.getBodyTypeface(requireActivity()));
        content6.setTypeface(FontHelper.getBodyTypeface(requireActivity()));
        content7.setTypeface(FontHelper.getBodyTypeface(requireActivity()));
        content8.setTypeface(FontHelper.getBodyTypeface(requireActivity()));
        day1.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        day2.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        day3.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        day4.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        day5.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        day6.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        day7.setTypeface(FontHelper.getTitleTypeface(getActivity()));
        day8.setTypeface(FontHelper.getTitleTypeface(getActivity()));

        // When the table already has entries, no network request is made.
        if (AppDatabase2.getInstance().hasAlhazabulAzam()){
            showCachedSurahs();
        } else {
            try {
                // Connectivity is checked only on a cache miss; with no connection the user gets a
                // toast and the spinner is hidden.
                if (PrayerTimeUtils.isConnected(requireActivity())){
                    CalendarApiClient apiClient = new CalendarApiClient();
                    apiClient.loadHafazulAzam(getActivity());
                    // Register this fragment to receive the response
                    synchronized (apiClient) {
                        // The client delivers its response to this fragment through this field,
                        // which ends in handleResponse.
                        apiClient.hafazulAzamFragment = this;
                    }
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
                // Any failure while starting the request only hides the spinner, with no message.
                progressBar.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Reads every row of alhazabul_azam_table and fills slot i with row i in query order, wiring
     * each filled slot to open the detail screen.
     */
    public final void showCachedSurahs() {
        scrollView.setVisibility(View.VISIBLE);
        if (progressBar.getVisibility() == View.VISIBLE){
            progressBar.setVisibility(View.GONE);
        }
        // Uses the database from AppDatabase2's helper rather than opening its own.
        SQLiteDatabase db = AppDatabase2.getInstance().openHelper.getWritableDatabase();
        String query = "SELECT * FROM alhazabul_azam_table";
        Cursor cursor = null;
        try {
            Cursor result = db.rawQuery(query, null);
            // The cursor is kept only if the query returned at least one row and is on the first
            // one; an SQLException or an empty table leaves it null.
            if (result != null && result.getCount() > 0 && result.moveToFirst()){
                cursor = result;
            }
        } catch (SQLException e){}
        // Nothing to show when the query failed or the table is empty
        if (cursor == null) {
            return;
        }

        List<AzamEntry> entries = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                AzamEntry entry = new AzamEntry();
                // getColumnIndexOrThrow throws if a column is missing from the table.
                entry.heading = cursor.getString(cursor.getColumnIndexOrThrow("heading"));
                entry.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                entry.dayOfContent = cursor.getString(cursor.getColumnIndexOrThrow("day_of_content"));
                entries.add(entry);
            } while (cursor.moveToNext());
        }
        // Rows are copied into entries before closing, so the click listeners below depend only on
        // that list.
        cursor.close();

        // The loop runs once per row, but there are only eight slots. With ten rows, slots 0 to 7
        // are filled; rows 8 and 9 hit an IndexOutOfBoundsException, which the per-slot catch
        // swallows. With fewer than eight rows, the remaining slots keep their layout text and get
        // no click listener.
        for (int position = 0; position < entries.size(); position++){
            try {
                headingViews.get(position).setText(entries.get(position).heading);
                // A null content makes trim() throw after the heading is set, so that slot gets
                // its heading but no day text or click listener.
                contentViews.get(position).setText(entries.get(position).content.trim());
                dayViews.get(position).setText(entries.get(position).dayOfContent);
                // The listener needs an effectively final copy of the loop index.
                int finalPos = position;
                layoutContainers.get(position).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), HafazulAzamActivity.class);
                        // A fresh ArrayList copy of all entries is passed as a Serializable extra,
                        // together with the zero-based slot index.
                        intent.putExtra("surahList", new ArrayList<>(entries));
                        intent.putExtra("currentPos", finalPos);
                        startActivity(intent);
                    }
                });
            } catch (Exception e){}
        }
    }

    /**
     * Expects a JSON object whose "data" array holds objects with "name", "content" and "day";
     * "name" becomes the heading.
     */
    @Override
    public final void handleResponse(String response) {
        // Both visibility changes happen before parsing, so the spinner goes away even when the
        // response is null or malformed.
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        ArrayList<AzamEntry> entries = new ArrayList<>();
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                JSONArray data = object.getJSONArray("data");
                for (int i = 0; i < data.length(); i++){
                    JSONObject obj = (JSONObject) data.get(i);
                    AzamEntry entry = new AzamEntry();
                    entry.heading = obj.getString("name");
                    entry.content = obj.getString("content");
                    entry.dayOfContent = obj.getString("day");
                    entries.add(entry);
                }
                // The whole list is inserted and then read back for display. A JSONException on
                // any element skips both steps, leaving the slots unchanged.
                AppDatabase2.getInstance().insertAlhazabulAzam(entries);
                showCachedSurahs();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // If the fragment is detached, getActivity() returns null and the toast call
                // throws; that exception is swallowed.
                Toast.makeText(getActivity(),
                        "We are unable to fetch data please check your internet connectivity or retry",
                        Toast.LENGTH_LONG).show();
            } catch (NullPointerException ignored){
            }
        }
    }
}
