/*
 * Receives loaded data for one of five screens and pushes it into that screen's views. The
 * constructor pairs an activity with a kind number, and onChanged casts both the activity and the
 * incoming value to the types that kind expects, so a kind given the wrong activity or value type
 * fails with a ClassCastException. Non-null data updates the screen, and for the dua and manzil
 * kinds it is first cached as JSON in AppPreferences. Null data hides the progress bar or shows
 * the no-data layout, and a toast appears. The surah-list kind also queries AppDatabase2 to decide
 * whether to offer the download controls.
 */
package app.listeners;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import com.google.gson.Gson;
import app.model.ManzilResponse;
import app.model.TafseerResponse;
import app.model.TafseerSurahListData;
import app.ui.TafseerBookmarkAdapter;
import app.ui.TafseerSurahListAdapter;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.Manzil2Activity;
import com.cyberix.rahihijaziurducalender.activities.PostActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerBookMarkActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityDataObserver3
    implements Observer {
    /**
     * Chooses the branch in onChanged: 0 is the dua list, 1 the second manzil, 2 the post result,
     * 3 the tafseer bookmarks, and any other value the tafseer surah list.
     */
    public final int kind;
    /**
     * The activity that every branch updates; its runtime class must match the branch that kind
     * selects, or the cast at the top of that branch throws.
     */
    public final AppCompatActivity target;

    public ActivityDataObserver3(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.target = appCompatActivity;
    }

    // kind selects which screen's loaded data this observer handles
    @Override
    public final void onChanged(Object object) {
        AppCompatActivity appCompatActivity = this.target;
        switch (this.kind) {
            case 0: {
                DuaActivity duaActivity = (DuaActivity) appCompatActivity;
                ArrayList arrayList = (ArrayList) object;
                int defaultValue = DuaActivity.DEFAULT_VALUE;
                if (arrayList != null) {
                    Gson serializer = new Gson();
                    // The list is cached as JSON under its key before the pages are built, so the
                    // stored copy holds the same list that is then shown.
                    AppPreferences.getInstance().putString("chahal_dorood_data_stored", serializer.toJson(arrayList));
                    duaActivity.populatePages(arrayList);
                    // Tabs are bound only after populatePages has filled the pager. Passing false
                    // turns off auto refresh, so later adapter changes do not rebuild the tabs,
                    // and gravity 1 is TabLayout's centre gravity.
                    duaActivity.tabLayout.setupWithViewPager(duaActivity.viewPager, false);
                    duaActivity.tabLayout.setTabGravity(1);
                } else {
                    // A null list means the load failed: only the progress bar is hidden, and a
                    // long toast asks the user to check connectivity.
                    duaActivity.progressBar.setVisibility(8);
                    Toast.makeText(duaActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            }
            case 1: {
                Manzil2Activity manzil2Activity = (Manzil2Activity) appCompatActivity;
                ManzilResponse response = (ManzilResponse) object;
                int defaultValue = Manzil2Activity.DEFAULT_VALUE;
                if (response != null) {
                    Gson serializer = new Gson();
                    // The whole response is cached under manzil_two even when it has no items.
                    AppPreferences.getInstance().putString("manzil_two", serializer.toJson(response));
                    List<ManzilResponse.IntroductionItem> data = response.items;
                    // Only the first item is shown. With a null or empty item list nothing is
                    // displayed, and this branch leaves the progress bar as it is.
                    if (data != null && data.size() > 0) {
                        String content = response.items.get(0).content;
                        String introduction = response.items.get(0).introduction;
                        manzil2Activity.showContent(content, introduction);
                    }
                } else {
                    manzil2Activity.progressBar.setVisibility(8);
                    Toast.makeText(manzil2Activity, "Please check your internet connectivity", 1).show();
                }
                return;
            }
            case 2: {
                PostActivity postActivity = (PostActivity) appCompatActivity;
                String message = (String) object;
                int defaultValue = PostActivity.DEFAULT_VALUE;
                // A non-null result is logged and then used as the toast text, while null is
                // replaced by a failure message. Either way a short toast appears and the progress
                // bar is hidden.
                if (message != null) {
                    System.out.println("Article Post ".concat(message));
                } else {
                    message = "Unable to post your article";
                }
                Toast.makeText(postActivity, message, 0).show();
                postActivity.progressBar.setVisibility(8);
                return;
            }
            case 3: {
                TafseerBookMarkActivity bookMarkActivity = (TafseerBookMarkActivity) appCompatActivity;
                TafseerResponse response = (TafseerResponse) object;
                int defaultValue = TafseerBookMarkActivity.DEFAULT_VALUE;
                if (response != null) {
                    List<TafseerResponse.TafseerAyah> data = response.ayahs;
                    // The no-data layout shows for a null response, a null ayah list or an empty
                    // one; only the null response also raises the toast.
                    if (data != null && data.size() > 0) {
                        bookMarkActivity.tafseerResponse = response;
                        bookMarkActivity.noDataLayout.setVisibility(8);
                        // Each result gets a fresh adapter built from the response, the activity
                        // and the activity's adapter field, replacing whatever the list showed
                        // before.
                        TafseerBookmarkAdapter adapter = new TafseerBookmarkAdapter(response, bookMarkActivity, bookMarkActivity.adapter);
                        bookMarkActivity.recyclerView.setAdapter(adapter);
                    } else {
                        bookMarkActivity.noDataLayout.setVisibility(0);
                    }
                } else {
                    bookMarkActivity.noDataLayout.setVisibility(0);
                    Toast.makeText(bookMarkActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            }
            default: {
                TafseerSurahListActivity surahListActivity = (TafseerSurahListActivity) appCompatActivity;
                TafseerSurahListData listData = (TafseerSurahListData) object;
                int defaultValue = TafseerSurahListActivity.DEFAULT_VALUE;
                if (listData != null) {
                    // The list data is kept on the activity before the download check runs.
                    surahListActivity.surahListData = listData;
                    SQLiteDatabase db = AppDatabase2.getInstance().openHelper.getWritableDatabase();
                    Cursor pendingCursor = null;
                    Cursor firstCursor;
                    try {
                        // Selects surahs whose is_downloaded column is null or empty; any other
                        // value in that column counts as downloaded.
                        firstCursor = db.rawQuery("SELECT surah_number FROM surahlist_tafseer_table WHERE is_downloaded  is null or is_downloaded =''",
                                null);
                        if (firstCursor != null && firstCursor.getCount() > 0) {
                            firstCursor.moveToFirst();
                        }
                    } catch (SQLException e) {
                        // A failed query leaves firstCursor null, which skips the second query and
                        // hides the download controls.
                        firstCursor = null;
                    }
                    // the download option is shown only while some surahs are not downloaded yet
                    boolean hasPendingDownloads = false;
                    if (firstCursor != null) {
                        SQLiteDatabase secondDb = AppDatabase2.getInstance().openHelper.getWritableDatabase();
                        try {
                            // The same query runs again on a fresh database handle, and only this
                            // second cursor's count decides. Example: three rows with an empty
                            // is_downloaded give a count of 3, so the controls become visible; if
                            // every row is marked, the count is 0 and they are hidden.
                            Cursor secondCursor = secondDb.rawQuery("SELECT surah_number FROM surahlist_tafseer_table WHERE is_downloaded  is null or is_downloaded =''",
                                    null);
                            if (secondCursor != null && secondCursor.getCount() > 0) {
                                secondCursor.moveToFirst();
                            }
                            pendingCursor = secondCursor;
                        } catch (SQLException e) {
                        }
                        hasPendingDownloads = pendingCursor.getCount() > 0;
                    }
                    if (hasPendingDownloads) {
                        surahListActivity.downloadButton.setVisibility(0);
                        surahListActivity.downloadInstruction.setVisibility(0);
                        // Clicks on the download button go to ClickDispatcher kind 5 with this
                        // activity.
                        surahListActivity.downloadButton.setOnClickListener(new ClickDispatcher(5, surahListActivity));
                    } else {
                        surahListActivity.downloadButton.setVisibility(8);
                        surahListActivity.downloadInstruction.setVisibility(8);
                    }
                    // The progress bar is hidden and the list adapter is set whatever the download
                    // check found.
                    surahListActivity.progressBar.setVisibility(8);
                    TafseerSurahListAdapter adapter = new TafseerSurahListAdapter(listData, surahListActivity, surahListActivity.adapter);
                    surahListActivity.recyclerView.setAdapter(adapter);
                } else {
                    surahListActivity.progressBar.setVisibility(8);
                    Toast.makeText(surahListActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            }
        }
    }
}
