/*
 * Bridges the news list's position callback to a task that opens that item.
 */
package holder;

import com.cyberix.rahihijaziurducalender.fragment.DailyNotificationFragment;

import app.callbacks.ItemClickCallback;
import app.ui2.NotificationClickTask;

/**
 * Row tap of the daily news list: opens the tapped news item (NotificationClickTask).
 */
public final class HostHolder implements ItemClickCallback {
    public final DailyNotificationFragment fragment;

    public HostHolder(DailyNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // run() is called directly, so the task runs on the thread that delivered the tap, not
        // posted to a queue.
        new NotificationClickTask(fragment, position).run();
    }
}
