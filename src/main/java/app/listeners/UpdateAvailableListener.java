package app.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Reacts to in-app update install states. When the update has downloaded, it shows a snackbar with
 * an Install action that stays up until the user acts. When it has installed,
 * activity.updateListener is unregistered from activity.updateManager.
 */
public final class UpdateAvailableListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public UpdateAvailableListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        MainActivity activity = this.activity;
        if (installState.installStatus() == 11) { // 11 corresponds to InstallStatus.DOWNLOADED
            // Get the root view of your activity
            View rootView = activity.findViewById(android.R.id.content).getRootView();

            // Create the Snackbar
            Snackbar snackbar = findSnackbar(rootView);

            // Set the message
            snackbar.setText("New app is ready!");

            // Set the duration (LENGTH_INDEFINITE ensures the snackbar remains visible until user action)
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);

            // Set callback on action click
            NavigationClickListener backPressedListener = new NavigationClickListener(1, activity);

            // Set the action
            snackbar.setAction("Install", backPressedListener);

            // Customize text color for action button (optional)
            int noteColor = activity.getResources().getColor(R.color.defaultColor);
            snackbar.setActionTextColor(noteColor);

            // Show the Snackbar
            snackbar.show();
        } else if (installState.installStatus() == 4) { // 4 corresponds to InstallStatus.INSTALLED
            // Handle the case when the update is complete
            AppUpdateManager updateManager = activity.updateManager;
            if (updateManager != null) {
                updateManager.unregisterListener(activity.updateListener);
            }
        }
    }

    /**
     * Walks up from rootView to find a host for the snackbar. A CoordinatorLayout or the
     * android.R.id.content FrameLayout ends the walk. Any other FrameLayout is kept as a fallback
     * while the walk continues. Throws IllegalArgumentException if no host is found.
     */
    private Snackbar findSnackbar(View rootView) {
        ViewGroup foundParent = null;
        View view = rootView;

        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                foundParent = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    foundParent = (ViewGroup) view;
                    break;
                } else {
                    // If it's not the content view, it may still be a suitable parent
                    foundParent = (ViewGroup) view;
                }
            }
            ViewParent parent = view.getParent();
            view = (parent instanceof View) ? (View) parent : null;
        }

        if (foundParent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        Snackbar snackbar = Snackbar.make(foundParent, "", Snackbar.LENGTH_INDEFINITE);
        return snackbar;
    }

}
