/*
 * LiveData observer that fills a screen when content arrives. Type 0 treats the held activity as
 * the article detail screen; any other type treats it as the dua screen. Dua lists are also cached
 * as JSON in preferences before the pages are built. A null result hides the progress bar; for
 * duas it also shows a connectivity toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.google.android.material.tabs.TabLayout;
import app.core.AppPreferences;
import com.google.gson.Gson;
import app.model.ArticleResponse;

import java.util.ArrayList;

/**
 * Observer for loaded article and dua content.
 */
public final class ContentLoadObserver implements Observer {
    public final int type;
    public final AppCompatActivity activity;

    public ContentLoadObserver(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        int type = this.type;
        AppCompatActivity activity = this.activity;
        switch (type) {
            case 0: // ArticleDetailActivity
                ArticleDetailActivity articleDetail = (ArticleDetailActivity) activity;
                ArticleResponse articleResponse = (ArticleResponse) response;
                // A null response leaves the text unchanged, but the progress bar is hidden either
                // way. data.get(0) needs the response to hold at least one item.
                if (articleResponse != null) {
                    articleDetail.articleContent.setText(articleResponse.data.get(0).content);
                }
                articleDetail.progressBar.setVisibility(View.GONE);
                break;
            default: // DuaActivity
                DuaActivity dua = (DuaActivity) activity;
                ArrayList duaList = (ArrayList) response;
                if (duaList != null) {
                    Gson serializer = new Gson();
                    // A JSON copy of the list is written under "dua_data_stored" before any page
                    // is built.
                    AppPreferences.getInstance().putString("dua_data_stored", serializer.toJson(duaList));
                    dua.populatePages(duaList);
                    // Tabs are linked only after populatePages has built the pages. Passing false
                    // as autoRefresh means the tabs are not rebuilt on later adapter changes.
                    dua.tabLayout.setupWithViewPager(dua.viewPager, false);
                    dua.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                } else {
                    // Only the null case hides the progress bar here; the success branch leaves it
                    // to the activity.
                    dua.progressBar.setVisibility(View.GONE);
                    Toast.makeText(dua, "Please check your internet connectivity", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
