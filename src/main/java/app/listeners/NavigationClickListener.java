/*
 * Handles navigation taps for several screens. The kind number chooses the branch, and the untyped
 * target is cast to the activity or fragment that branch needs. Branches go back, finish an in-app
 * update through MainActivity's AppUpdateManager, share a notification, or open the manzil screen.
 * A target of the wrong class for its kind fails at the cast when the view is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import kotlin.text.StringsKt;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.cyberix.rahihijaziurducalender.activities.AsmaulhusnaActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.ManzilActivity;
import com.cyberix.rahihijaziurducalender.activities.NotificationActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

public final class NavigationClickListener
    implements View.OnClickListener {
    public final int kind;
    /**
     * A plain Object so that activities and a fragment can share one field.
     */
    public final Object target;

    public NavigationClickListener(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.target;
        switch (this.kind) {
            case 0: {
                AsmaulhusnaActivity activity = (AsmaulhusnaActivity) owner;
                int defaultValue = AsmaulhusnaActivity.DEFAULT_VALUE;
                activity.onBackPressed();
                return;
            }
            case 1: {
                // updateManager may still be null, so completing the downloaded update is skipped
                // rather than throwing.
                AppUpdateManager updateManager = ((MainActivity) owner).updateManager;
                if (updateManager != null) {
                    // For a flexible update that has finished downloading, completeUpdate installs
                    // it and restarts the app.
                    updateManager.completeUpdate();
                }
                return;
            }
            case 2: {
                NotificationActivity activity = (NotificationActivity) owner;
                int defaultValue = NotificationActivity.DEFAULT_VALUE;
                // Builds a plain-text ACTION_SEND intent with the heading as the subject.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", activity.headerHeading.getText().toString());
                // Only the first line of the trimmed content is shared. Content "\n Title
                // line\nMore text " trims to "Title line\nMore text" and yields "Title line".
                // Empty content yields an empty line, because splitting an empty string returns
                // one empty element.
                String heading = String.valueOf(activity.headerHeading.getText());
                // shares the heading, the first line of the content and a link to the full article
                intent.putExtra("android.intent.extra.TEXT",
                        heading + "\n\n" + (String) StringsKt.split(StringsKt.trim((CharSequence) activity.notificationContent.getText().toString()).toString(),
                        new String[]{"\n"}, false, 0).get(0)
                        + "\n\n\u0645\u06a9\u0645\u0644 \u0645\u0636\u0645\u0648\u0646 \u067e\u0691\u06be\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u062f\u0631\u062c \u0630\u06cc\u0644 \u0644\u0646\u06a9 \u06a9\u0648 \u0679\u0686 \u06a9\u0631 \u06a9\u0634\u06a9\u0648\u0644 \u0627\u06cc\u067e \u0645\u06cc\u06ba \u06a9\u06be\u0648\u0644\u06cc\u06d2\n\nhttps://articles.example/?article="
                        + activity.articleSno);
                // The chooser titled Share via is shown on every tap instead of a remembered
                // default app.
                activity.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            }
            case 3: {
                SalatDetailActivity activity = (SalatDetailActivity) owner;
                activity.onBackPressed();
                return;
            }
            case 4: {
                TafseerSurahContentActivity activity = (TafseerSurahContentActivity) owner;
                int defaultValue = TafseerSurahContentActivity.DEFAULT_VALUE;
                activity.onBackPressed();
                return;
            }
            default: {
                MoreFragment fragment = (MoreFragment) owner;
                int initialPosition = MoreFragment.initialPosition;
                fragment.startActivity(new Intent(fragment.getContext(), ManzilActivity.class));
                return;
            }
        }
    }
}
