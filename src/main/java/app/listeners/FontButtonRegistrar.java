package app.listeners;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import components.InstanceContainer;
import components.InstanceFactory;
import components.LazyValue;
import executors.DefaultExecutor;
import fonts.FontHelper;
import runtime.Intrinsics;

public final class FontButtonRegistrar implements InstanceFactory {
	public static void applyFont(MaterialButton btn, SettingActivity activity) {
        // A null button fails here, before any typeface is applied.
        Intrinsics.checkNotNull(btn);
        btn.setTypeface(FontHelper.getButtonTypeface(activity));
    }
	@Override // components.InstanceFactory
	public Object create(InstanceContainer container) {
		LazyValue<ScheduledExecutorService> backgroundExecutor = ExecutorsRegistrar.BG_EXECUTOR;
		return DefaultExecutor.INSTANCE;
	}
}
