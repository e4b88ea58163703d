package app.navigation;

import android.util.Log;
import android.view.MenuItem;

import com.android.billingclient.api.Purchase;
import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import app.calendar.CalendarPage;
import app.callbacks.ItemClickCallback;
import app.checks.NullChecks;
import app.components.ComponentCreator;
import app.components.ComponentSource;
import app.components.QualifiedKey;
import app.crash.NativeComponent;
import app.crash.NativeComponentProxy;
import app.deferred.DeferredValue;
import app.deferred.ValueProvider;
import app.filters.Condition;
import app.guard.SyncGuard;
import app.model.PurchaseException;
import app.nav.ActivityRoutes;
import app.nav.Destination;
import app.nav.DestinationGraph;
import app.nav.NavigationController;
import app.nav.NavigationOptions;
import app.navbar.MenuBarView;
import app.schedule.CalendarWrapper;
import app.scheduling.StartupRescheduler;
import app.transport.DeliveryContext;
import app.ui2.DuaDetailOpener;
import app.ui2.DuaFragment;

/**
 * One callback object for several interfaces. kind picks the branch in test and apply, and target
 * must be the type each method casts it to, or a ClassCastException is thrown.
 */
public final class MultiCallbackHandler
    implements MenuBarView.ItemSelectedListener, Condition, ItemClickCallback,
              SyncGuard.GuardedBlock, DeferredValue.Handler, ComponentCreator {

    public final int kind;
    public final Object target;

    public MultiCallbackHandler(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int i) {
        DuaFragment fragment = (DuaFragment) target;
        int marker = DuaFragment.INIT_MARKER;
        NullChecks.checkParameter("this$0", fragment);
        // The detail opener runs on a new thread, not on the thread that delivered the click.
        new Thread(new DuaDetailOpener(fragment, i)).start();
    }

    @Override
    public boolean onNavItemSelected(MenuItem item) {
        NavigationController navController = (NavigationController) target;
        boolean z;
        NullChecks.checkParameter("$navController", navController);
        NullChecks.checkParameter("item", item);
        Destination current = navController.getCurrentDestination();
        NullChecks.checkNotNull(current);
        DestinationGraph graph = current.parent;
        NullChecks.checkNotNull(graph);
        Destination found = graph.findNode(item.getItemId(), true);
        int enterAnim = R.anim.nav_default_enter_anim;
        int exitAnim = R.anim.nav_default_exit_anim;
        int popEnterAnim = R.anim.nav_default_pop_enter_anim;
        int popExitAnim = R.anim.nav_default_pop_exit_anim;
        // Activity destinations keep the anim resources; every other destination switches to the
        // animator variants.
        if (!(found instanceof ActivityRoutes.ActivityDestination)) {
            enterAnim = R.animator.nav_default_enter_anim;
            exitAnim = R.animator.nav_default_exit_anim;
            popEnterAnim = R.animator.nav_default_pop_enter_anim;
            popExitAnim = R.animator.nav_default_pop_exit_anim;
        }
        int popUpTo;
        // When these order bits are all clear, popUpTo is the start destination's id and z is
        // true; otherwise popUpTo is -1 and z is false.
        if ((item.getOrder() & 196608) == 0) {
            int marker = DestinationGraph.INIT_MARKER;
            popUpTo = DestinationGraph.Lookup.findStartDestination(navController.getGraph()).id;
            z = true;
        } else {
            z = false;
            popUpTo = -1;
        }
        // Stays false unless navigate succeeds and the new destination, or one of its parents, has
        // the item's id.
        boolean selected = false;
        try {
            navController.navigate(item.getItemId(), new NavigationOptions(true, true, popUpTo, false, z, enterAnim, exitAnim, popEnterAnim, popExitAnim));
            Destination destination = navController.getCurrentDestination();
            if (destination != null && NavDestinationMatcher.containsDestinationWithId(destination, item.getItemId()))
                selected = true;
        } catch (IllegalArgumentException e12) {
            int marker = Destination.INIT_MARKER;
            int itemId = item.getItemId();
            Log.i("NavigationUI",
                    androidx.activity.result.c_2.d("Ignoring onNavDestinationSelected for MenuItem ",
                    Destination.Names.getDisplayName(navController.context, itemId), " as it cannot be found from the current destination ").append(navController.getCurrentDestination())
                    .toString(), e12);
        }
        return selected;
    }

    @Override
    public void onCrashlyticsAvailable(ValueProvider deferred) {
        NativeComponentProxy t = (NativeComponentProxy) target;
        t.getClass();
        // 3 is Log.DEBUG, so the message is written only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeComponent component = (NativeComponent) deferred.get();
        // The resolved component is published through the shared reference for later readers.
        t.componentRef.set(component);
    }

    public void handlePurchases(com.android.billingclient.api.c_2 billingResult, List list) {
        RemoveAdsActivity activity = (RemoveAdsActivity) target;
        int marker = RemoveAdsActivity.INIT_MARKER;
        activity.getClass();
        // Purchases are looked at only when the result code is 0.
        if (billingResult.a == 0) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Only purchases in state 1 that are not yet acknowledged are processed. A missing
                // "acknowledged" key counts as true, so such a purchase is skipped.
                if (purchase.a() == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (false) {
                            throw (PurchaseException) null;
                        }
                        activity.processPurchase(purchase);
                    } catch (IOException | PurchaseException e10) {
                        // Checked failures are rethrown unchecked, which also stops the loop
                        // before any remaining purchases.
                        throw new RuntimeException(e10);
                    }
                }
            }
        }
    }

    @Override
    public Object call() {
        StartupRescheduler rescheduler = (StartupRescheduler) target;
        // Every stored delivery context is handed back to the scheduler with the value 1. An empty
        // store schedules nothing.
        for (DeliveryContext context : rescheduler.eventStore.loadContexts()) {
            rescheduler.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 1:
                CalendarPage page = (CalendarPage) target;
                Calendar calendar = (Calendar) o;
                // Kind 1: a day passes only when it is not among the page's excluded days.
                return !page.properties.excludedDays.contains(calendar);

            default:
                Calendar other = (Calendar) target;
                ((CalendarWrapper) o).calendar.equals(other);
                return false;
        }
    }

    @Override
    public Object apply(ComponentSource source) {
        switch (kind) {
            case 0:
                // Kind 0 returns the stored instance without consulting the source.
                return target;
            default:
                // Any other kind builds through the registrar, and target must then be a
                // QualifiedKey.
                return FirebasePerfRegistrar.b((QualifiedKey) target, source);
        }
    }
}
