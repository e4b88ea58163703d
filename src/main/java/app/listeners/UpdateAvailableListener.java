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
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Reacts to in-app update install states. When the update has downloaded, it shows a snackbar with
 * an Install action that stays up until the user acts. When it has installed,
 * activity.installStateListener is passed to appUpdateManager.d.
 */
public final class UpdateAvailableListener implements h8.a_2 {
    public final MainActivity activity;

    public UpdateAvailableListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(f8.b_2 installState) {
        MainActivity activity = this.activity;
        // reading the static field makes sure the class is initialized
        int classInit = MainActivity.classInitMarker;
        if (installState.c() == 11) { // 11 corresponds to InstallStatus.DOWNLOADED
            // Get the root view of your activity
            View rootView = activity.findViewById(android.R.id.content).getRootView();

            // Create the Snackbar
            Snackbar snackbar = findSnackbar(rootView);

            // Set the message
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText("New app is ready!");

            // Set the duration (LENGTH_INDEFINITE ensures the snackbar remains visible until user action)
            snackbar.k = Snackbar.LENGTH_INDEFINITE;

            // Set callback on action click
            NavigationClickListener backPressedListener = new NavigationClickListener(1, activity);

            // Set the action
            // Use the Snackbar's content layout to access the Button
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.i.getChildAt(0);
            Button actionButton = contentLayout.getActionView(); // Get the button from the content layout
            String text = "Install";
            if (!TextUtils.isEmpty(text)) {
                snackbar.B = true;
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(text);
                w7.i_2 actionListener = new w7.i_2(snackbar, backPressedListener);
                actionButton.setOnClickListener(actionListener);
            } else {
                actionButton.setVisibility(View.GONE);
                actionButton.setOnClickListener(null);
                snackbar.B = false;
            }

            // Customize text color for action button (optional)
            int noteColor = activity.getResources().getColor(R.color.defaultColor);
            actionButton.setTextColor(noteColor);

            // Show the Snackbar
            com.google.android.material.snackbar.g_2 manager = com.google.android.material.snackbar.g_2.b();
            int duration = snackbar.g();
            BaseTransientBottomBar$c managerCallback = snackbar.t;
            Object lock = manager.a;
            // All reads and writes of the manager's current and next slots happen under manager.a,
            // so they stay consistent with other snackbars being shown or dismissed at the same
            // time.
            synchronized (lock) {
                // If this snackbar is already the current one, only its duration is replaced, and
                // messages tied to it on manager.b are cleared before manager.f is called.
                if (manager.c(managerCallback)) {
                    com.google.android.material.snackbar.g_2.c_2 current = manager.c;
                    current.b = duration;
                    manager.b.removeCallbacksAndMessages(current);
                    manager.f(manager.c);
                } else {
                    // Otherwise it goes into the next slot. That slot is reused when it already
                    // holds this callback, so the same snackbar is never queued twice.
                    boolean isNext = true;
                    com.google.android.material.snackbar.g_2.c_2 next = manager.d;
                    if (next == null || managerCallback == null || next.a.get() != managerCallback) {
                        isNext = false;
                    }
                    if (isNext) {
                        manager.d.b = duration;
                    } else {
                        manager.d = new com.google.android.material.snackbar.g_2.c_2(duration, managerCallback);
                    }
                    com.google.android.material.snackbar.g_2.c_2 current = manager.c;
                    // With no current entry, or when manager.a(current, 4) returns false, the next
                    // entry is promoted to current and its b() is called. If get() returns null,
                    // the current slot is left empty.
                    if (current == null || !manager.a(current, 4)) {
                        manager.c = null;
                        com.google.android.material.snackbar.g_2.c_2 queued = manager.d;
                        if (queued != null) {
                            manager.c = queued;
                            manager.d = null;
                            com.google.android.material.snackbar.g_2.b_2 callback = (com.google.android.material.snackbar.g_2.b_2) queued.a.get();
                            if (callback != null) {
                                callback.b();
                            } else {
                                manager.c = null;
                            }
                        }
                    }
                }
            }
        } else if (installState.c() == 4) { // 4 corresponds to InstallStatus.INSTALLED
            // Handle the case when the update is complete
            d8.b_2 updateManager = activity.appUpdateManager;
            if (updateManager != null) {
                updateManager.d(activity.installStateListener);
            }
        }
    }

    /**
     * Walks up from rootView to find a host for the snackbar. A CoordinatorLayout or the
     * android.R.id.content FrameLayout ends the walk. Any other FrameLayout is kept as a fallback
     * while the walk continues. Throws IllegalArgumentException if no host is found.
     */
    private Snackbar findSnackbar(View rootView) {
        int[] attrs = Snackbar.C;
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

        Context context = foundParent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs);
        // -1 means the attribute did not resolve. The mtrl layout is used only when both
        // attributes resolve; otherwise the design layout is used.
        int snackbarLayoutResId = attributes.getResourceId(0, -1);
        int maxInlineActionWidth = attributes.getResourceId(1, -1);
        // The TypedArray is recycled right after both reads and must not be touched afterwards.
        attributes.recycle();

        boolean useMaterialLayout = (snackbarLayoutResId != -1 && maxInlineActionWidth != -1);
        int layoutId = useMaterialLayout ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include;
        // attachToRoot is false. The content view is not added to foundParent here; the Snackbar
        // constructor receives both.
        SnackbarContentLayout content = (SnackbarContentLayout)
                inflater.inflate(layoutId, foundParent, false);
        Snackbar snackbar = new Snackbar(context, foundParent, content, content);
        return snackbar;
    }

}
