/*
 * Routes one LiveData update to one of four screens, chosen by the kind value fixed at
 * construction. Kind 0 fills an article detail view, 1 caches a dua list and builds tabbed pages,
 * 2 caches a manzil response and shows its first item, and any other value decodes an image block
 * into an ImageView. The target activity is cast without a check, so it must be the class that
 * matches kind, or onChanged throws ClassCastException. The first three branches treat a null
 * update as a failed load and show a toast; the last branch ignores null.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.android.volley.toolbox.NetworkImageView;
import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.Manzil2Activity;
import com.cyberix.rahihijaziurducalender.activities.TestActivity;
import com.google.android.material.tabs.TabLayout;

import app.core.AppPreferences;
import app.format.PrayerTimeUtils;
import app.model.ArticleResponse;
import app.model.ImageBlocksResponse;
import app.model.ManzilResponse;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ActivityDataObserver implements Observer {
    /**
     * Selects the branch in onChanged; every value other than 0, 1 and 2 falls through to the
     * image branch.
     */
    public final int kind;

    /**
     * Activity the update is written into; its concrete class must match kind.
     */
    public final AppCompatActivity target;

    /**
     * The update is cast to the type the chosen branch expects, so the observed LiveData must
     * carry that type for this kind.
     */
    @Override
    public final void onChanged(Object o) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.target;
        switch (i) {
            case 0:
                ArticleDetailActivity articleActivity = (ArticleDetailActivity) appCompatActivity;
                ArticleResponse articleResponse = (ArticleResponse) o;
                int defaultFlags = ArticleDetailActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(articleActivity, "this$0");
                // Only the first article is shown; a null response, a null data list and an empty
                // list all count as not found.
                if (articleResponse != null && articleResponse.data != null && articleResponse.data.size() > 0) {
                    TextView textView = articleActivity.articleContent;
                    Intrinsics.checkNotNull(textView);
                    textView.setText(articleResponse.data.get(0).content);
                    TextView textView2 = articleActivity.headerHeading;
                    Intrinsics.checkNotNull(textView2);
                    textView2.setText(articleResponse.data.get(0).title);
                    TextView textView3 = articleActivity.articleHeading;
                    Intrinsics.checkNotNull(textView3);
                    textView3.setText(articleResponse.data.get(0).title);
                    TextView textView4 = articleActivity.articleDate;
                    Intrinsics.checkNotNull(textView4);
                    textView4.setText(PrayerTimeUtils.formatDateUrdu(articleActivity, articleResponse.data.get(0).date));
                    NetworkImageView networkImageView = articleActivity.articleImage;
                    Intrinsics.checkNotNull(networkImageView);
                    networkImageView.setImageUrl(articleResponse.data.get(0).image, articleActivity.imageLoader);
                    // Keeps the shown item on the activity, where the share click in
                    // ViewClickListener reads its sno and title.
                    articleActivity.article = articleResponse.data.get(0);
                } else {
                    // The duration value 1 is Toast.LENGTH_LONG.
                    Toast.makeText(articleActivity, "No Article found", 1).show();
                }
                // Runs on both paths, so the spinner disappears whether or not an article was
                // found; 8 is View.GONE.
                View view = articleActivity.progressBar;
                Intrinsics.checkNotNull(view);
                view.setVisibility(8);
                return;
            case 1:
                DuaActivity duaActivity = (DuaActivity) appCompatActivity;
                ArrayList arrayList = (ArrayList) o;
                int duaDefault = DuaActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(duaActivity, "this$0");
                if (arrayList != null) {
                    Gson duaSerializer = new Gson();
                    // The list is serialised with Gson and saved under this key before the pages
                    // are built from it.
                    AppPreferences.getInstance().putString("chahal_dorood_data_stored", duaSerializer.toJson(arrayList));
                    duaActivity.populatePages(arrayList);
                    TabLayout tabLayout = duaActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout);
                    // Tabs are built from whatever the view pager holds at this point, so this
                    // call must follow populatePages; gravity 1 is TabLayout.GRAVITY_CENTER.
                    tabLayout.setupWithViewPager(duaActivity.viewPager, false);
                    TabLayout tabLayout2 = duaActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout2);
                    tabLayout2.setTabGravity(1);
                } else {
                    View view2 = duaActivity.progressBar;
                    Intrinsics.checkNotNull(view2);
                    view2.setVisibility(8);
                    Toast.makeText(duaActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            case 2:
                Manzil2Activity manzilActivity = (Manzil2Activity) appCompatActivity;
                ManzilResponse manzilResponse = (ManzilResponse) o;
                int manzilDefault = Manzil2Activity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(manzilActivity, "this$0");
                if (manzilResponse != null) {
                    Gson manzilSerializer = new Gson();
                    // The response is cached even when its item list is empty; only a non-empty
                    // list reaches showContent.
                    AppPreferences.getInstance().putString("manzil_two", manzilSerializer.toJson(manzilResponse));
                    if (manzilResponse.items != null && manzilResponse.items.size() > 0) {
                        String content = manzilResponse.items.get(0).content;
                        // Throws NullPointerException if the first item's content is null, and the
                        // next check does the same for its introduction, so showContent never
                        // receives null.
                        Intrinsics.checkNotNullExpressionValue(content, "projects.data.get(0).content");
                        String introduction = manzilResponse.items.get(0).introduction;
                        Intrinsics.checkNotNullExpressionValue(introduction, "projects.data.get(0).introduction");
                        manzilActivity.showContent(content, introduction);
                    }
                } else {
                    View view3 = manzilActivity.progressBar;
                    Intrinsics.checkNotNull(view3);
                    view3.setVisibility(8);
                    Toast.makeText(manzilActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            default:
                TestActivity testActivity = (TestActivity) appCompatActivity;
                ImageBlocksResponse imageBlocksResponse = (ImageBlocksResponse) o;
                int testDefault = TestActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(testActivity, "this$0");
                if (imageBlocksResponse != null) {
                    // Takes the second block (index 1), decodes its Base64 text with default
                    // flags, then turns the bytes into a Bitmap.
                    byte[] decode = Base64.decode(imageBlocksResponse.items.get(1).block, 0);
                    Intrinsics.checkNotNullExpressionValue(decode, "decode(projects.data[1].block, Base64.DEFAULT)");
                    // BitmapFactory returns null for bytes it cannot decode, and passing null to
                    // setImageBitmap leaves the ImageView empty.
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    ImageView imageView = testActivity.imageView;
                    Intrinsics.checkNotNull(imageView);
                    imageView.setImageBitmap(decodeByteArray);
                    return;
                }
                return;
        }
    }

    public ActivityDataObserver(AppCompatActivity appCompatActivity, int i) {
        this.kind  = i;
        this.target = appCompatActivity;
    }
}
