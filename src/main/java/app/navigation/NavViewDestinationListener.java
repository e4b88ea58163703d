/*
 * Keeps a menu bar's checked item in step with navigation: on each destination change it checks
 * every menu item whose id matches the destination or one of its parents. The view is held weakly,
 * and the listener takes itself off the controller's listener list at the first change after the
 * view is gone.
 */
package app.navigation;

import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import app.checks.NullChecks;
import app.nav.Destination;
import app.nav.FloatingDestination;
import app.nav.HostNavigationController;
import app.nav.NavigationController;
import app.navbar.MenuBarView;

public final class NavViewDestinationListener
        implements NavigationController.DestinationListener {
    /**
     * Weak so that being registered with the controller does not keep a destroyed view alive.
     */
    public final WeakReference<MenuBarView> menuView;
    public final NavigationController controller;

    public NavViewDestinationListener(WeakReference menuView, HostNavigationController controller) {
        this.menuView = menuView;
        this.controller = controller;
    }

    /**
     * Checks the menu item that matches the new destination, or unregisters this
     * listener once the menu view is gone.
     */
    @Override
    public final void onDestinationChanged(NavigationController controller, Destination destination) {
        NullChecks.checkParameter("controller", controller);
        NullChecks.checkParameter("destination", destination);
        final MenuBarView view = this.menuView.get();
        if (view == null) {
            NavigationController navController = this.controller;
            navController.getClass();
            // Removal happens lazily: the listener stays registered until the next destination
            // change arrives.
            navController.destinationListeners.remove(this);
            return;
        }
        // Floating destinations leave the current checked item unchanged.
        if (destination instanceof FloatingDestination) {
            return;
        }
        Menu menu = view.getMenu();
        NullChecks.checkExpression("view.menu", menu);
        int i = menu.size();
        // Every item is tested, so more than one may be checked when item ids lie along the same
        // parent chain.
        for (int j = 0; j < i; j++) {
            MenuItem item = menu.getItem(j);
            NullChecks.checkReturnValue("getItem(index)", item);
            boolean matches = NavDestinationMatcher.containsDestinationWithId(destination, item.getItemId());
            if (matches) {
                item.setChecked(true);
            }
        }
    }
}
