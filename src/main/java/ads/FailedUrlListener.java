/*
 * Error callback for one URL load: b logs the failed URL with the error text, then completes the
 * paired ResponseFuture with null, so a waiter sees null as its result.
 */
package ads;

import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.j8_2;
import com.google.android.gms.internal.ads.n8_2;

public final class FailedUrlListener implements j8_2 {
    public final String url;
    public final ResponseFuture listener;

    public FailedUrlListener(String str, ResponseFuture listener) {
        this.url = str;
        this.listener = listener;
    }

    @Override // com.google.android.gms.internal.ads.j8_2
    public final void b(n8_2 error) {
        String string = error.toString();
        String str = this.url;
        h20.g("Failed to load URL: " + str + "\n" + string);
        this.listener.complete(null);
    }
}
