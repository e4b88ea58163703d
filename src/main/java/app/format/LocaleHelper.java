/*
 * Keeps the app's chosen language in AppPreferences and applies it to the JVM default locale and
 * to a Context's resource configuration. applyLocale writes the code under
 * "user_selected_language". getCurrentLanguage and wrapContext read that key back, default to
 * "ur", and wrap the context through LocaleContextWrapper. restoreSavedLanguage instead reads the
 * integer "setting_language" and maps it to a code before calling applyLocale. The last three
 * methods only forward to the others.
 */
package app.format;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import app.core.AppPreferences;
import app.scheduler.JobSchedulerCastException;

public final class LocaleHelper {

    /**
     * The code is saved before any configuration change, so wrapContext picks it up later even if
     * the update below throws.
     */
    public static void applyLocale(Context context, String languageCode) {
        AppPreferences.getInstance().putString("user_selected_language", languageCode);

        // Only a language is set, with no region; for example "en" gives a locale with an empty
        // country.
        Locale locale = new Locale(languageCode);

        Locale.setDefault(locale);

        // On API 24 and above, any exception is swallowed, so a failure here leaves only the
        // stored code and the default locale changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Configuration config = context.getResources().getConfiguration();
                config.setLocale(locale);
                config.setLayoutDirection(locale);
                context.createConfigurationContext(config);
            } catch (Exception e) {
                // Ignore
            }
        } else {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            config.locale = locale;

            config.setLayoutDirection(locale);

            // Below API 24, updateConfiguration pushes the changed locale into this context's
            // Resources.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }


    /**
     * Returns the language code from the wrapped configuration, such as "ur". On any exception it
     * falls back to the default locale's display name, such as "English" rather than "en".
     */
    public static String getCurrentLanguage(Context context) {
        try {
            String langCode = AppPreferences.getInstance()
                    .getStringOrDefault("user_selected_language", "ur");

            Context wrappedContext = LocaleContextWrapper.wrap(context, langCode);

            Configuration config = wrappedContext.getResources().getConfiguration();
            return config.locale.getLanguage();
        } catch (Exception e) {
            return Locale.getDefault().getDisplayLanguage();
        }
    }

    public static Context wrapContext(Context base) {
        try {
            String langCode = AppPreferences.getInstance()
                    .getStringOrDefault("user_selected_language", "ur");

            return LocaleContextWrapper.wrap(base, langCode);
        } catch (Exception e) {
            return base;
        }
    }

    /**
     * Setting values 0 to 3 map to "ur", "hi", "en" and "ar". Any other value leaves the locale
     * untouched.
     */
    public static void restoreSavedLanguage(Context context) {
        try {

            if (AppPreferences.getInstance().getInt("setting_language") == 0) {
                AppPreferences.getInstance().putInt("setting_language", 0);
                applyLocale(context, "ur");
            } else if (AppPreferences.getInstance().getInt("setting_language") == 1) {
                applyLocale(context, "hi");
            } else if (AppPreferences.getInstance().getInt("setting_language") == 2) {
                applyLocale(context, "en");
            } else if (AppPreferences.getInstance().getInt("setting_language") == 3) {
                applyLocale(context, "ar");
            }
        } catch (JobSchedulerCastException e) {

            // If the stored setting cannot be read as an int, it is reset to 0 and "ur" is
            // applied, the same as the 0 case.
            AppPreferences.getInstance().putInt("setting_language", 0);
            applyLocale(context, "ur");
        }
    }

    // The names the settings screen calls these by.
    public static Context getLocalizedContext(Context base) { return wrapContext(base); }

    public static String getLanguage(Context context) { return getCurrentLanguage(context); }

    public static void setLocale(Context context, String languageCode) { applyLocale(context, languageCode); }
}
