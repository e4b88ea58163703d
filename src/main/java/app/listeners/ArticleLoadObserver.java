/*
 * Reacts to the first article load for ArticleActivity. On a non-null response it stores the list
 * on the activity, hides the spinner, builds an ArticleAdapter over it and attaches it to the
 * RecyclerView. It hides the banner only when the stored premium flag and an active subscription
 * both hold; otherwise it shows the banner and loads the given ad request. When extras were passed
 * in, it also opens ArticleDetailActivity, either with the sno as the intent's data or with the
 * first article. A null response only hides the spinner.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity;
import com.google.android.gms.ads.AdRequest;

import android.net.Uri;
import app.model.ArticleResponse;
import app.core.AppPreferences;
import app.ui.ArticleAdapter;
import app.format.PrayerTimeUtils;

// Fills the article list once loaded and shows or hides the banner ad.
public final class ArticleLoadObserver implements Observer<ArticleResponse> {

	public final ArticleActivity activity;
	public final AdRequest adRequest;
	public final Bundle bundle;

	public ArticleLoadObserver(ArticleActivity activity, AdRequest adRequest, Bundle bundle) {
		this.activity = activity;
		this.adRequest = adRequest;
		this.bundle = bundle;
	}

	@Override
	public final void onChanged(ArticleResponse responses) {
		ArticleActivity this$0 = activity;

		if (responses != null) {
			// The adapter built below reads this same object, so later additions to
			// articleList.data show once the adapter is notified.
			this$0.articleList = responses;
			this$0.progressBar.setVisibility(View.GONE);
			this$0.articleAdapter = new ArticleAdapter(this$0.articleList, this$0, this$0.adapter);
			this$0.recyclerView.setAdapter(this$0.articleAdapter);
			Boolean isPremium = AppPreferences.getInstance().getBoolean("isPremium");
			// Both the premium flag and a live subscription are needed to hide the ad; a premium
			// flag with a lapsed subscription still shows it.
			if (isPremium && PrayerTimeUtils.isSubscriptionActive()) {
				this$0.mAdView.setVisibility(View.GONE);
			} else {
				this$0.mAdView.setVisibility(View.VISIBLE);
				this$0.mAdView.loadAd(adRequest);
			}
			if (bundle != null) {
				Intent intent = new Intent(this$0, ArticleDetailActivity.class);
				String sno = bundle.getString("sno");
				// Only a non-empty sno becomes encoded query data, e.g. "12" ends the URI in
				// ?sno=12; an absent or empty sno sends the first article instead.
				if (sno != null) {
					if (sno.length() > 0) {
						intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?sno=" + Uri.encode(sno)));
					} else {
						// An empty sno (a push that names no article) opens the newest, as no sno does.
						intent.putExtra("articleDetail", this$0.articleList.data.get(0));
					}
				} else {
					// Index 0 assumes the loaded list holds at least one article.
					intent.putExtra("articleDetail", this$0.articleList.data.get(0));
				}
				this$0.startActivity(intent);
			}

		} else {
			this$0.progressBar.setVisibility(View.GONE);
		}
	}
}
