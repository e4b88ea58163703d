package app.listeners;

import app.callbacks.ItemClickCallback;
import app.component.ComponentProvider;
import app.component.ResultData;
import app.coroutine.CoroutineMarkers;
import app.result.ResultCallback;
import com.cyberix.rahihijaziurducalender.activities.AsmaulhusnaActivity;
import com.cyberix.rahihijaziurducalender.fragment.Surah26Fragment;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * One class serves three callback interfaces, and kind affects only onItemClick. Kind 0 logs the
 * click, and any other kind does nothing.
 */
public final class SurahCallback
    implements ItemClickCallback,
    ResultCallback,
    ComponentProvider {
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

    @Override
    public final Object onResult(ResultData resultData) {
        Object marker = CoroutineMarkers.SUSPENDED;
        // Always returns 403, whatever resultData holds.
        return 403;
    }

    @Override
    public final List provideComponents(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list as it is.
        return componentRegistrar.getComponents();
    }
}
