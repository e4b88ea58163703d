/*
 * Holds two unrelated static helpers: readInt gets a string preference from the AppPreferences
 * singleton and parses it, and appendLabel adds a localized string plus a separator to the
 * caller's builder.
 */
package app.prefs;

import android.content.Context;

import app.core.AppPreferences;
import app.format.LocaleHelper;

/**
 * Small shared helpers: an int read from a string preference, and a localized label appended to a
 * StringBuilder.
 */
public final class IntPreferenceReader {
    private IntPreferenceReader() {
    }

    /** Parses the string preference key (or defaultValue when unset) as an int. */
    public static int readInt(String key, String defaultValue, String description) {
        // A stored value that is not a whole number, such as "2.5" or "abc", makes parseInt throw
        // NumberFormatException, and defaultValue must parse too when the key is unset.
        return Integer.parseInt(AppPreferences.getInstance().getStringOrDefault(key, defaultValue));
    }

    /** Appends the string resId in the app's selected language, then separator. */
    public static void appendLabel(Context context, int resId, StringBuilder builder, String separator) {
        // The string comes from the wrapped context's resources, so it follows the language picked
        // in the app rather than the device locale.
        builder.append(LocaleHelper.wrapContext(context).getResources().getString(resId));
        builder.append(separator);
    }
}
