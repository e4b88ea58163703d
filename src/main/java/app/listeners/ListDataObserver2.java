/*
 * Updates list screens from one LiveData observer chosen by an integer type. Type 0 takes article
 * search results, 1 khutba lists, 2 para lists, 3 prayer times and 4 the first page of daily
 * notifications; any other value prepends newly fetched public posts. Each branch casts the target
 * and the data to its own pair. On a usable result it installs a new adapter or merges items.
 * Otherwise it hides the progress indicator or stops the refresh spinner.
 * SearchEditorActionListener attaches this class with type 0 to its article search LiveData.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyberix.rahihijaziurducalender.activities.ArticleSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.fragment.DailyNotificationFragment;
import com.cyberix.rahihijaziurducalender.fragment.PublicPostFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import app.core.AppPreferences;
import app.ui.ArticleSearchAdapter;
import app.ui.NotificationAdapter;
import app.ui.ParaListAdapter;
import app.model.ArticleResponse;
import app.model.NotificationList;
import app.model.PostFeed;
import app.model.PrayerTimes;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

// ✅ ListDataObserver – handles LiveData for list loading in various screens
public final class ListDataObserver2 implements Observer {
    /**
     * Every value above 4 uses the public post branch.
     */
    public final int type;
    public final Object target;

    public ListDataObserver2(int n, Object object) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.type) {
            // ✅ ArticleSearchActivity – search result
            case 0: {
                ArticleSearchActivity articleSearchActivity = (ArticleSearchActivity) this.target;
                ArticleResponse articleResponse = (ArticleResponse) data;
                int n = ArticleSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(articleSearchActivity, "this$0");
                // A null response skips to hiding the indicator with no message. A response whose
                // data is null shows "No record found" and keeps any earlier adapter.
                if (articleResponse != null) {
                    if (articleResponse.data != null) { // Results available
                        // Each search replaces the stored response and the adapter instead of
                        // merging with earlier results. The activity's clickDispatcher is passed
                        // to the adapter for row clicks.
                        articleSearchActivity.articleResponse = articleResponse;
                        ArticleSearchAdapter articleSearchAdapter = new ArticleSearchAdapter(articleResponse, articleSearchActivity, articleSearchActivity.clickDispatcher);
                        articleSearchActivity.adapter = articleSearchAdapter;
                        RecyclerView recyclerView = articleSearchActivity.recyclerView;
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setAdapter(articleSearchAdapter);
                    } else { // Results not available
                        Toast.makeText(articleSearchActivity, "No record found", 1).show();
                    }
                }
                // Reached in every outcome of this branch, so the indicator is always hidden after
                // a search result.
                View view = articleSearchActivity.progressBar;
                Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                return;
            }

            // ✅ DuaActivity – khutba list
            case 1: {
                DuaActivity duaActivity = (DuaActivity) this.target;
                ArrayList list2 = (ArrayList) data;
                int n2 = DuaActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(duaActivity, "this$0");
                if (list2 != null) {
                    Gson gson = new Gson();
                    // Cached under "khutba_data_stored", separate from the dua key, but the same
                    // DuaActivity pager and tab setup follows.
                    AppPreferences.getInstance().putString("khutba_data_stored", gson.toJson(list2));
                    duaActivity.populatePages(list2);
                    TabLayout tabLayout = duaActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout);
                    // Tabs are attached only after populatePages, and they do not rebuild from
                    // later adapter changes. Gravity 1 is GRAVITY_CENTER.
                    tabLayout.setupWithViewPager(duaActivity.viewPager, false);
                    TabLayout tabLayout2 = duaActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout2);
                    tabLayout2.setTabGravity(1);
                    return;
                }
                View view = duaActivity.progressBar;
                Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                Toast.makeText(duaActivity, "Please check your internet connectivity", 1).show();
                return;
            }

            // ✅ QuraanPDFParaList – Qur’an para list
            case 2: {
                QuraanPDFParaList quraanPDFParaList = (QuraanPDFParaList) this.target;
                List list3 = (List) data;
                int n3 = QuraanPDFParaList.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(quraanPDFParaList, "this$0");
                // On success the adapter is installed and the progress indicator is not hidden
                // here. A null list only hides the indicator.
                if (list3 != null) {
                    ParaListAdapter paraListAdapter = new ParaListAdapter(list3, quraanPDFParaList, quraanPDFParaList.clickDispatcher);
                    quraanPDFParaList.paraAdapter = paraListAdapter;
                    RecyclerView recyclerView = quraanPDFParaList.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setAdapter(paraListAdapter);
                    return;
                }
                View view = quraanPDFParaList.progressBar;
                Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                return;
            }

            // ✅ SalatActivity – Namaz times
            case 3: {
                SalatActivity salatActivity = (SalatActivity) this.target;
                PrayerTimes prayerTimes = (PrayerTimes) data;
                Intrinsics.checkNotNullParameter(salatActivity, "this$0");
                if (prayerTimes != null) {
                    salatActivity.showSalatTimes(prayerTimes);
                    return;
                }
                // Length 0 is Toast.LENGTH_SHORT. The indicator is hidden only on this failure
                // path.
                Toast.makeText(salatActivity, "Unable to fetch Namaz time, kindly re-try by clicking location button.", 0).show();
                View view = salatActivity.progressBar;
                Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                return;
            }

            // ✅ DailyNotificationFragment – daily notification
            case 4: {
                DailyNotificationFragment fragment = (DailyNotificationFragment) this.target;
                NotificationList notificationList = (NotificationList) data;
                int n5 = DailyNotificationFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (notificationList != null) {
                    // Replaces the fragment's list. The append branch of ActivityDataObserver2
                    // adds pages only when this list is non-null, so this first-page delivery has
                    // to come before any appended page.
                    fragment.notificationList = notificationList;
                    View view = fragment.progressBar;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(8);
                    // The new adapter is kept in fragmentHelper. That is the field the append
                    // branch later calls notifyDataSetChanged on.
                    fragment.fragmentHelper = new NotificationAdapter(fragment.notificationList, fragment.requireActivity(), fragment.adapter);
                    RecyclerView recyclerView = fragment.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setAdapter(fragment.fragmentHelper);
                    return;
                }
                View view = fragment.progressBar;
                Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                return;
            }

            // ✅ PublicPostFragment – public post
            default: {
                PublicPostFragment fragment2 = (PublicPostFragment) this.target;
                PostFeed postFeed = (PostFeed) data;
                int n6 = PublicPostFragment.initialPage;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Nothing is merged when the feed is null or empty, but the spinner is still
                // stopped below.
                if (postFeed != null && postFeed.data.size() > 0) {
                    try {
                        // Merges only into a non-empty list the fragment already holds. addAll at
                        // index 0 puts new posts first: 15 held plus 5 new gives 20, with the new
                        // ones at indices 0 to 4. When the fragment has no list yet, nothing is
                        // installed here.
                        if (fragment2.publicPostList != null && fragment2.publicPostList.data.size() > 0) {
                            // Sizes before and after the merge are printed to standard output.
                            PrintStream out = System.out;
                            PostFeed postFeed3 = fragment2.publicPostList;
                            Intrinsics.checkNotNull(postFeed3);
                            out.println("List available before " + postFeed3.data.size());
                            postFeed3 = fragment2.publicPostList;
                            Intrinsics.checkNotNull(postFeed3);
                            List<PostFeed.PostItem> list4 = postFeed3.data;
                            Intrinsics.checkNotNull(list4);
                            List<PostFeed.PostItem> list5 = postFeed.data;
                            Intrinsics.checkNotNullExpressionValue(list5, "projects.data");
                            list4.addAll(0, list5);
                            PrintStream out2 = System.out;
                            postFeed3 = fragment2.publicPostList;
                            Intrinsics.checkNotNull(postFeed3);
                            out2.println("List available after " + postFeed3.data.size());
                            RecyclerView.Adapter postAdapter = fragment2.postAdapter;
                            Intrinsics.checkNotNull(postAdapter);
                            postAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception exception) {
                        // Ignore
                    }
                }
                // Runs after every outcome, including an empty feed or an exception during the
                // merge, so the refresh spinner always stops.
                SwipeRefreshLayout swipeRefreshLayout = fragment2.swipeRefreshLayout;
                Intrinsics.checkNotNull(swipeRefreshLayout);
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
    }
}
