/*
 * Ads SDK initialization-complete listener. It keeps a position given at construction, and its
 * callback does nothing with the status.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NavigationItemClickListener implements OnInitializationCompleteListener {
    public final int position;

    public NavigationItemClickListener(int position) {
        this.position = position;
    }

    @Override
    public void onInitializationComplete(InitializationStatus navigationItemSelectedEvent) {
    }
}
