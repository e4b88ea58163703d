/*
 * Builds a new ServiceClient on every get() call from the stored application context plus the key
 * and the Dependency component, both read from the shared SettingsHolder at call time.
 */
package prayertime;

import android.content.Context;

import deps.Dependency;

import inject.ObjectProvider;

import services.ServiceClient;

public final class ServiceFactory implements ObjectProvider {
    public final SettingsHolder settingsHolder;
    public final Context appContext;

    public ServiceFactory(SettingsHolder settingsHolder, Context appContext) {
        this.settingsHolder = settingsHolder;
        this.appContext = appContext;
    }

    @Override // inject.ObjectProvider
    public final Object get() {
        SettingsHolder settingsHolder = this.settingsHolder;
        String key = settingsHolder.getKey();
        // The component is looked up by its class and cast, so anything registered under
        // Dependency.class must be a Dependency.
        Dependency dependency = (Dependency) settingsHolder.components.get(Dependency.class);
        Context appContext = this.appContext;
        return new ServiceClient(appContext, key, dependency);
    }
}
