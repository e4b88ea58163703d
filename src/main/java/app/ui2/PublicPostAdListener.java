/*
 * An ad-initialization listener whose completion callback has an empty body, so registering it
 * reacts to nothing.
 */
package app.ui2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class PublicPostAdListener implements OnInitializationCompleteListener {

    public PublicPostAdListener() {
    }

    /**
     * Nothing is done with the callback.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
