/*
 * Opens the notification at a given position in the DailyNotificationFragment's list. Items with a
 * null or empty web link go to NotificationActivity with heading, content, image and serial
 * number, and with ads turned off. Items with a link go to WebViewNewsActivity with heading, image
 * and the link. When the list is null nothing happens. A NullPointerException during lookup or
 * launch hides the fragment's progress bar instead of opening a screen.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.NotificationActivity;
import com.cyberix.rahihijaziurducalender.activities.WebViewNewsActivity;
import com.cyberix.rahihijaziurducalender.fragment.DailyNotificationFragment;

import app.model.NotificationList;

public final class NotificationClickTask implements Runnable {

    public final DailyNotificationFragment fragment;
    public final int position;

    public NotificationClickTask( DailyNotificationFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        try {

            NotificationList notificationList = fragment.notificationList;
            if (notificationList != null) {
                // Each putExtra below reads fragment.notificationList again, so every value comes
                // from the fragment's list as it stands at that step, not from the reference
                // checked above.
                String webLink = notificationList.items.get(this.position).webLink;
                Intent notificationIntent;

                // Entries without a web link open in the notification screen, others in the web view.
                if (webLink == null || webLink.length() == 0) {
                    // Only this branch sends the content and serial number; the web view gets the
                    // link instead.
                    notificationIntent = new Intent(this.fragment.requireActivity(), NotificationActivity.class);
                    NotificationList list = this.fragment.notificationList;
                    notificationIntent.putExtra("notification_heading", list.items.get(this.position).heading);
                    list = this.fragment.notificationList;
                    notificationIntent.putExtra("notification_content", list.items.get(this.position).content);
                    list = this.fragment.notificationList;
                    notificationIntent.putExtra("notification_image", list.items.get(this.position).image);
                    list = this.fragment.notificationList;
                    notificationIntent.putExtra("notification_sno", list.items.get(this.position).sno);
                    // "is_ads_shows" is set only here, to false; the web view intent carries no
                    // such extra.
                    notificationIntent.putExtra("is_ads_shows", false);
                } else {
                    notificationIntent = new Intent(this.fragment.requireActivity(), WebViewNewsActivity.class);
                    NotificationList list = this.fragment.notificationList;
                    notificationIntent.putExtra("notification_heading", list.items.get(this.position).heading);
                    list = this.fragment.notificationList;
                    notificationIntent.putExtra("notification_image", list.items.get(this.position).image);
                    list = this.fragment.notificationList;
                    notificationIntent.putExtra("notification_weblink", list.items.get(this.position).webLink);
                }

                this.fragment.requireActivity().startActivity(notificationIntent);
            }
        } catch (NullPointerException e) {
            try {
                // Hiding the progress bar is the whole recovery; no screen opens after a failed
                // lookup.
                View progressBar = this.fragment.progressBar;
                progressBar.setVisibility(View.GONE);
            } catch (NullPointerException e2) {
                View progressBar = this.fragment.progressBar;
                progressBar.setVisibility(View.GONE);
            }
        }

    }
}
