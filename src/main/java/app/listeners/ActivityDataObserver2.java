/*
 * Updates several screens from one LiveData observer, using an integer type to choose the screen
 * and to decide how the delivered value is read. The constructor stores the type and the target
 * screen, and onChanged casts both the target and the data to the pair fixed for that type. If the
 * pair does not match, a ClassCastException is thrown at the first delivery. A non-null value is
 * pushed into the screen's pager, tabs or list adapter. A null value is treated as a failed load:
 * the progress indicator is hidden, and for some types a toast is shown. Type 0 takes dua lists, 1
 * prayer times, 2 one surah's tafseer, 3 the full tafseer set, and any other value appends a page
 * of notifications.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import com.cyberix.rahihijaziurducalender.fragment.DailyNotificationFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.AppPreferences;
import app.ui.TafseerPagerAdapter;
import app.model.NotificationList;
import app.model.PrayerTimes;
import app.model.TafseerResponse;
import com.google.gson.Gson;
import tasks.TaskRunnable;
import kotlin.jvm.internal.Intrinsics;

// ✅ ActivityDataObserver – handles LiveData callbacks for various screens
public final class ActivityDataObserver2 implements Observer {
    /**
     * Chooses the branch in onChanged. Any value other than 0 to 3 goes to the notification
     * branch.
     */
    public final int type;
    /**
     * Cast without a check to the class that the chosen branch expects, so it must match the type
     * given with it.
     */
    public final Object target; // Activity or Fragment

    public ActivityDataObserver2(int value, Object obj) {
        this.type = value;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.type) {
            case 0:
                // ✅ DuaActivity data loaded
                DuaActivity activity = (DuaActivity) this.target;
                ArrayList list = (ArrayList) data;
                int n = DuaActivity.DEFAULT_VALUE;
                // Throws before any view is touched if the observer was built with a null target.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (list != null) { // Data available
                    Gson gson = new Gson();
                    // The list is written as JSON under "dua_data_stored" before the pages are
                    // built, so the cache is saved even if the page setup below throws.
                    AppPreferences.getInstance().putString("dua_data_stored", gson.toJson(list));
                    activity.populatePages(list);
                    TabLayout tabLayout = activity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout);
                    // Tabs are attached only after populatePages has filled the pager. The false
                    // argument stops TabLayout from rebuilding its tabs when the pager adapter
                    // later changes.
                    tabLayout.setupWithViewPager(activity.viewPager, false);
                    TabLayout tabLayout2 = activity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout2);
                    // 1 is TabLayout.GRAVITY_CENTER.
                    tabLayout2.setTabGravity(1);
                } else { // Data not available
                    // The progress indicator is hidden only on this failure path. The success path
                    // above leaves it as it is.
                    View view = activity.progressBar;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(8);
                    // Length 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, "Please check your internet connectivity", 1).show();
                    return;
                }
                return;
            case 1:
                // ✅ SalatActivity – show prayer times
                SalatActivity activity2 = (SalatActivity) this.target;
                PrayerTimes prayerTimes = (PrayerTimes) data;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                if (prayerTimes != null) {
                    // The whole PrayerTimes object is handed over. This branch does not hide the
                    // progress indicator itself on success.
                    activity2.showSalatTimes(prayerTimes);
                    return;
                }
                // Length 0 is Toast.LENGTH_SHORT, shorter than the dua failure message.
                Toast.makeText(activity2, "Unable to fetch Namaz time, kindly re-try by clicking location button.", 0).show();
                View view = activity2.progressBar;
                Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                return;
            case 2:
                // ✅ TafseerSurahContentActivity – ayah details
                TafseerSurahContentActivity activity3 = (TafseerSurahContentActivity) this.target;
                TafseerResponse tafseerResponse = (TafseerResponse) data;
                int n3 = TafseerSurahContentActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                if (tafseerResponse != null) {
                    // The adapter is stored on the activity before it is installed, because the
                    // ayahNo check below reads activity3.pagerAdapter.
                    TafseerPagerAdapter tafseerPagerAdapter = new TafseerPagerAdapter(activity3, tafseerResponse);
                    activity3.pagerAdapter = tafseerPagerAdapter;
                    ViewPager viewPager = activity3.viewPager;
                    Intrinsics.checkNotNull(viewPager);
                    viewPager.setAdapter(tafseerPagerAdapter);
                    ViewPager viewPager2 = activity3.viewPager;
                    Intrinsics.checkNotNull(viewPager2);
                    // Opens on the last index, size minus one. With 7 ayahs the pager starts on
                    // page 6.
                    viewPager2.setCurrentItem(tafseerResponse.ayahs.size() - 1);
                    View view2 = activity3.progressBar;
                    Intrinsics.checkNotNull(view2);
                    view2.setVisibility(8);
                    // When an "ayahNo" extra is present, the pager jumps to size minus ayahNo.
                    // With 7 ayahs and "3" it lands on page 4. A non-numeric extra makes parseInt
                    // throw NumberFormatException. ViewPager clamps an index outside the pages to
                    // the nearest end.
                    if (activity3.pagerAdapter != null && activity3.getIntent().getStringExtra("ayahNo") != null) {
                        ViewPager viewPager3 = activity3.viewPager;
                        Intrinsics.checkNotNull(viewPager3);
                        viewPager3.setCurrentItem(tafseerResponse.ayahs.size() - Integer.parseInt(activity3.getIntent().getStringExtra("ayahNo")));
                    }
                    ViewPager viewPager4 = activity3.viewPager;
                    // Unlike the other views here, the pager is only null-checked, so a missing
                    // pager skips the page listener instead of throwing.
                    if (viewPager4 != null) {
                        viewPager4.addOnPageChangeListener(new BookmarkPageChangeListener(activity3, tafseerResponse));
                    }
                    View view3 = activity3.bookmarkView;
                    Intrinsics.checkNotNull(view3);
                    // The page listener, the bookmark handler and the share handler all receive
                    // this same response object.
                    view3.setOnClickListener(new TafseerBookmarkListener(tafseerResponse, 0, activity3));
                    View view4 = activity3.shareButton;
                    Intrinsics.checkNotNull(view4);
                    view4.setOnClickListener(new TafseerShareClickListener(activity3, tafseerResponse));
                    return;
                }
                View view5 = activity3.progressBar;
                Intrinsics.checkNotNull(view5);
                view5.setVisibility(8);
                return;
            case 3:
                // ✅ TafseerSurahListActivity – complete tafseer data loaded
                TafseerSurahListActivity activity4 = (TafseerSurahListActivity) this.target;
                TafseerResponse tafseerResponse2 = (TafseerResponse) data;
                int n4 = TafseerSurahListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                // Only a non-null response with exactly 6236 ayahs is handed on. A shorter, longer
                // or null response only hides the progress indicator.
                if (tafseerResponse2 != null && tafseerResponse2.ayahs.size() == 6236) {
                    // The TaskRunnable in mode 1 runs on a new plain thread, off the main thread.
                    // This branch does not hide the progress indicator on success.
                    new Thread(new TaskRunnable(tafseerResponse2, 1, activity4)).start();
                }
                else {
                    View view6 = activity4.progressBar;
                    Intrinsics.checkNotNull(view6);
                    view6.setVisibility(8);
                }
                return;
            default:
                // ✅ DailyNotificationFragment – append the next page of notifications
                DailyNotificationFragment fragment = (DailyNotificationFragment) this.target;
                NotificationList notificationList = (NotificationList) data;
                int n5 = DailyNotificationFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (notificationList != null) {
                    // If appending or notifying throws, control jumps past the hide call, so the
                    // progress indicator stays visible.
                    try {
                        // A page is appended only when an earlier list is already on the fragment
                        // and this page has items. For example, 20 held items plus 10 new ones
                        // give 30. An empty page only hides the indicator.
                        if (fragment.notificationList != null && notificationList.items.size() > 0) {
                            NotificationList notificationList2 = fragment.notificationList;
                            Intrinsics.checkNotNull(notificationList2);
                            List<NotificationList.NotificationItem> list3 = notificationList2.items;
                            Intrinsics.checkNotNull(list3);
                            List<NotificationList.NotificationItem> projects = notificationList.items;
                            Intrinsics.checkNotNullExpressionValue(projects, "projects.data");
                            list3.addAll(projects);
                            RecyclerView.Adapter adapter = fragment.fragmentHelper;
                            Intrinsics.checkNotNull(adapter);
                            NotificationList notificationList3 = fragment.notificationList;
                            Intrinsics.checkNotNull(notificationList3);
                            // Rebinds every row after the append instead of notifying just the
                            // inserted range.
                            adapter.notifyDataSetChanged();
                        }
                        View view7 = fragment.progressBar;
                        Intrinsics.checkNotNull(view7);
                        view7.setVisibility(8);
                    } catch (Exception e) {

                    }
                }
                else {
                    View view8 = fragment.progressBar;
                    Intrinsics.checkNotNull(view8);
                    view8.setVisibility(8);
                }
        }
        return;
    }
}
