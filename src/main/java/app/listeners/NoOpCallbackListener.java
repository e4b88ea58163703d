package app.listeners;

import com.cyberix.rahihijaziurducalender.activities.KidsNameActivity;

/**
 * Ignores every result. The body only reads a constant.
 */
public final class NoOpCallbackListener implements v4.b_2 {
    public NoOpCallbackListener() {
    }

    @Override // v4.b_2
    public final void a(v4.a_2 result) {
        final int defaultValue = KidsNameActivity.DEFAULT_VALUE;
    }
}
