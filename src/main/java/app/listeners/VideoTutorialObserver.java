/*
 * Ads SDK initialization-complete listener whose callback ignores the status and does nothing.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

public final class VideoTutorialObserver implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus cropImageEvent) {
    }
}
