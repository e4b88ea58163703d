/*
 * Implements ItemClickCallback with behaviour chosen by a kind number, and every branch ignores
 * the position passed to onItemClick.
 */
package app.listeners;

import app.callbacks.ItemClickCallback;
import com.cyberix.rahihijaziurducalender.activities.AsmaulhusnaActivity;
import com.cyberix.rahihijaziurducalender.fragment.Surah26Fragment;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * An item click callback whose kind picks the action. Kind 0 logs the
 * click, and any other kind does nothing.
 */
public final class SurahCallback
    implements ItemClickCallback {
    public final int kind;

    public SurahCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(int position) {
        switch (this.kind) {
            case 0: {
                int defaultValue = AsmaulhusnaActivity.DEFAULT_VALUE;
                System.out.println("Clicked on view");
                return;
            }
            default: {
                int initialTab = Surah26Fragment.initialTab;
                return;
            }
        }
    }

    /**
     * Returns the registrar's getComponents result directly; it does not use kind and is
     * independent of onItemClick.
     */
    public final List provideComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
