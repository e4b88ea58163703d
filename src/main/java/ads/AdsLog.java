/*
 * Writes verbose ads log lines only when both h20.j(2) and the el.a flag are true, and splits long
 * messages across several entries.
 */
package ads;

import android.util.Log;

import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.h20;

import java.util.Iterator;

public final class AdsLog extends h20 {
    public static boolean isLoggable() {
        return h20.j(2) && ((Boolean) el.a.d()).booleanValue();
    }
    public static void logVerbose(String str) {
        if (isLoggable()) {
            if (str == null || str.length() <= 4000) {
                Log.v("Ads", str);
                return;
            }
            // A message longer than 4000 characters is chunked by h20.a.c. The first chunk is
            // tagged Ads and every later chunk Ads-cont.
            Iterator it = h20.a.c(str);
            boolean first = true;
            while (it.hasNext()) {
                String next = (String) it.next();
                if (first) {
                    Log.v("Ads", next);
                    first = false;
                } else {
                    Log.v("Ads-cont", next);
                }
            }
        }
    }

    public static void logVerboseError(String str, Throwable th) {
        if (isLoggable()) {
            Log.v("Ads", str, th);
        }
    }

}
