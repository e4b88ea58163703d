/*
 * Supplies typefaces for the app's screens. The one script face is loaded from assets on first use
 * and cached in a static field, and later calls return the same object. English and Hindi use the
 * platform default face. getTypeface picks one of these by the stored language, and getBoldFont
 * derives from it. Every short-named method at the end forwards to one of the base methods, so
 * changing a base method changes all the names that point at it.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import app.format.LocaleHelper;

/**
 * The typefaces the screens set on their text: the Urdu and Arabic script face from the assets
 * (fonts/noorehira.ttf), the system face for English and Hindi, and the face of the language the
 * user picked. The other names are the same faces under the names their callers use.
 */
public final class FontHelper {
    /**
     * Loaded lazily by getScriptTypeface and kept for the life of the process.
     */
    private static Typeface scriptFace;

    private static Typeface getScriptTypeface(Context context) {
        if (scriptFace == null) {
            // The application context is used, so the cache never holds an activity; if the asset
            // is missing, createFromAsset throws and nothing is cached.
            scriptFace = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/noorehira.ttf");
        }
        return scriptFace;
    }

    public static Typeface getUrduTypeface(Context context) {
        return getScriptTypeface(context);
    }

    public static Typeface getArabicTypeface(Context context) {
        return getScriptTypeface(context);
    }

    public static Typeface getEnglishTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getHindiTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    /** The face of the language the user picked ("ur" when none is stored). */
    public static Typeface getTypeface(Context context) {
        // The switch dereferences the returned string, so a null language would throw
        // NullPointerException.
        switch (LocaleHelper.getCurrentLanguage(context)) {
            case "en":
                return getEnglishTypeface(context);
            case "hi":
                return getHindiTypeface(context);
            case "ar":
                return getArabicTypeface(context);
            // "ur" and any code not listed above fall here, so an unknown language gets the script
            // face.
            default:
                return getUrduTypeface(context);
        }
    }

    public static Typeface getBoldFont(Context context) {
        // If the face has no bold style of its own, the platform draws a synthetic bold from the
        // regular face.
        return Typeface.create(getTypeface(context), Typeface.BOLD);
    }

    /**
     * The aliases below never add behaviour; each returns exactly what its target base method
     * returns.
     */
    public static Typeface urduTypeface(Context context) { return getUrduTypeface(context); }
    public static Typeface urduFont(Context context) { return getUrduTypeface(context); }
    public static Typeface getUrduFont(Context context) { return getUrduTypeface(context); }
    public static Typeface arabicTypeface(Context context) { return getArabicTypeface(context); }
    public static Typeface arabicFont(Context context) { return getArabicTypeface(context); }
    public static Typeface getArabicFont(Context context) { return getArabicTypeface(context); }
    public static Typeface getArabicHeadingFontFamily(Context context) { return getArabicTypeface(context); }
    public static Typeface quranFont(Context context) { return getArabicTypeface(context); }
    public static Typeface getQuraanTypeface(Context context) { return getArabicTypeface(context); }
    public static Typeface getParaTypeface(Context context) { return getArabicTypeface(context); }
    public static Typeface englishTypeface(Context context) { return getEnglishTypeface(context); }
    public static Typeface englishFont(Context context) { return getEnglishTypeface(context); }
    public static Typeface getEnglishFont(Context context) { return getEnglishTypeface(context); }
    public static Typeface getEnglishFontFamily(Context context) { return getEnglishTypeface(context); }
    public static Typeface hindiTypeface(Context context) { return getHindiTypeface(context); }
    public static Typeface hindiFont(Context context) { return getHindiTypeface(context); }
    public static Typeface getHindiFont(Context context) { return getHindiTypeface(context); }
    public static Typeface getHindiFontFamily(Context context) { return getHindiTypeface(context); }
    public static Typeface font(Context context) { return getTypeface(context); }
    public static Typeface loadTypeface(Context context) { return getTypeface(context); }
    public static Typeface getFontFamily(Context context) { return getTypeface(context); }
    public static Typeface getDefaultFont(Context context) { return getTypeface(context); }
    public static Typeface getRegularFont(Context context) { return getTypeface(context); }
    public static Typeface getTitleTypeface(Context context) { return getTypeface(context); }
    public static Typeface getHeadingTypeface(Context context) { return getTypeface(context); }
    public static Typeface getBodyTypeface(Context context) { return getTypeface(context); }
    public static Typeface getTextTypeface(Context context) { return getTypeface(context); }
    public static Typeface getButtonTypeface(Context context) { return getTypeface(context); }
}
