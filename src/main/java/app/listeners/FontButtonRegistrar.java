/*
 * Gives a settings-screen MaterialButton the button typeface that FontHelper returns for that
 * activity; a null button fails the not-null check before any typeface is set.
 */
package app.listeners;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import fonts.FontHelper;
import kotlin.jvm.internal.Intrinsics;

public final class FontButtonRegistrar {
	public static void applyFont(MaterialButton btn, SettingActivity activity) {
        Intrinsics.checkNotNull(btn);
        btn.setTypeface(FontHelper.getButtonTypeface(activity));
    }
}
