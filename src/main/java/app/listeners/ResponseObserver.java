/*
 * Serves as the LiveData observer for four screens, chosen by the type number given with the host
 * object. Type 0 appends articles to ArticleActivity, 1 caches and shows duas in DuaActivity, 2
 * fills NotificationActivity from the first notification, and any other number appends posts to
 * PublicPostFragment. Each branch casts the value to the type it expects, so type and host must
 * match. The append branches add to lists the adapters already hold and then notify them, rather
 * than building new adapters.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.NotificationActivity;
import com.cyberix.rahihijaziurducalender.fragment.PublicPostFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import com.google.gson.Gson;
import kotlin.text.StringsKt;
import app.model.ArticleResponse;
import app.model.NotificationList;
import app.model.PostFeed;
import app.core.AppPreferences;
import app.format.LocaleHelper;

// Handles loaded data for articles, duas, notifications and public posts.
public final class ResponseObserver implements Observer<Object> {

	public final int type;
	public final Object target;

	public ResponseObserver(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onChanged(Object o) {
		switch (type) {
			case 0: {
				ArticleActivity this$0 = (ArticleActivity) target;
				ArticleResponse response = (ArticleResponse) o;

				if (response != null) {
					try {
						// Without a first load having set articleList, nothing is added but the
						// adapter is still notified; if the adapter is also unset, the exception
						// is swallowed and the spinner stays shown.
						if (this$0.articleList != null)
							this$0.articleList.data.addAll(response.data);
						this$0.articleAdapter.notifyDataSetChanged();
						this$0.progressBar.setVisibility(View.GONE);
					} catch (Exception e) {
					}
				}
				break;
			}
			case 1: {
				DuaActivity this$0 = (DuaActivity) target;
				ArrayList duaModels = (ArrayList) o;

				if (duaModels != null) {
					Gson serializer = new Gson();
					// The whole list is cached as JSON under khutba_data_stored before the pages
					// are built from it.
					AppPreferences.get().putString("khutba_data_stored", serializer.toJson(duaModels));
					this$0.populatePages(duaModels);

					// Runs after populatePages so the tabs take the pages just built; false turns
					// off automatic refresh when the pager's adapter changes.
					this$0.tabLayout.setupWithViewPager(this$0.viewPager, false);
					this$0.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
				} else {
					// A null list is treated as a failed load.
					this$0.progressBar.setVisibility(View.GONE);
					Toast.makeText(this$0, "Please check your internet connectivity", Toast.LENGTH_LONG).show();
				}

				break;
			}
			case 2: {
				NotificationActivity this$0 = (NotificationActivity) target;
				NotificationList list = (NotificationList) o;

				// Only the first item is shown; a null list, null items or an empty list count as
				// nothing found and send the user to MainActivity with open_news set.
				if (list != null && list.items != null && list.items.size() > 0) {
					this$0.notificationHeading.setText(list.items.get(0).heading);
					this$0.notificationContent.setText(list.items.get(0).content);
					this$0.defaultTextView.setVisibility(View.GONE);
					this$0.headerHeading.setText(LocaleHelper.wrapContext(this$0).getResources().getString(R.string.daily_news));
					this$0.articleSno = list.items.get(0).sno;

					// The image is shown only when its URL has text after trimming, so a value of
					// only spaces hides it.
					if (StringsKt.trim((CharSequence) list.items.get(0).image).toString().length() != 0) {
						this$0.notificationImage.setVisibility(View.VISIBLE);
						this$0.notificationImage.setMinimumHeight(500);
						this$0.notificationImage.setImageUrl(list.items.get(0).image, this$0.imageLoader);
					} else {
						this$0.notificationImage.setVisibility(View.GONE);
					}
					this$0.loadInterstitialAd();
				} else {
					Toast.makeText(this$0, "No Article found", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(this$0, MainActivity.class);
					intent.putExtra("open_news", true);
					this$0.startActivity(intent);
				}
				// Runs on both paths, so the spinner is hidden even after MainActivity has been
				// started.
				this$0.progressBar.setVisibility(View.GONE);
				break;
			}
			default: {
				PublicPostFragment this$0 = (PublicPostFragment) target;
				PostFeed postFeed = (PostFeed) o;

				if (postFeed != null) {
					// Posts are appended only when the fragment already holds a non-empty list; a
					// batch that arrives before that is dropped. postFeed.data must be non-null,
					// since size() is called outside the try.
					if (postFeed.data.size() > 0) {
						try {
							if (this$0.publicPostList != null && this$0.publicPostList.data.size() > 0) {
								this$0.publicPostList.data.addAll(postFeed.data);
								this$0.postAdapter.notifyDataSetChanged();
								System.out.println("List available load more after " + this$0.publicPostList.data.size());
							}
						} catch (Exception e) {
						}

					}
				}
				// Runs whether or not anything was appended, including for a null feed.
				this$0.progressBar.setVisibility(View.GONE);
				break;
			}
		}
	}
}
