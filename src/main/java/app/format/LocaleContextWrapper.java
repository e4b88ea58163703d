/*
 * Builds a context for one language. It copies the base configuration, sets the locale and its
 * layout direction, and wraps the configuration context this produces.
 */
package app.format;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources use the given language, so that screens read their strings and
 * layout direction in the language the user picked.
 */
public final class LocaleContextWrapper extends ContextWrapper {

    private LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        // The configuration is copied so the base context's live configuration stays unchanged.
        // With "ur", for example, the copy gets a right-to-left layout.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return new LocaleContextWrapper(context.createConfigurationContext(config));
    }
}
