/*
 * Sets typefaces and localized text on TextViews, taking every face from FontHelper.
 */
package widgets;

import android.content.Context;
import android.widget.TextView;

import fonts.FontHelper;

/**
 * Label helpers: the Arabic typeface on a label (the prayer-times screen when the app language is
 * Arabic), and the settings screen's localized button texts and per-language fonts.
 */
public final class ButtonTextHelper {
    private ButtonTextHelper() {
    }

    public static void applyFont(TextView view, Context context) {
        // Always the Arabic face, whatever language is picked; callers choose when to apply it.
        view.setTypeface(FontHelper.getArabicTypeface(context));
    }

    // Settings screen: a button's text in the app language, and the label font per language.
    public static void setLocalizedText(TextView view, Context context, int resId) {
        // Reads the string through the wrapped context, so it follows the app's chosen language
        // rather than the device locale.
        view.setText(app.format.LocaleHelper.wrapContext(context).getResources().getString(resId));
    }

    public static void applyUrduFont(TextView view, Context context) {
        view.setTypeface(FontHelper.getUrduTypeface(context));
    }

    public static void applyEnglishFont(TextView view, Context context) {
        // The English and Hindi helpers both end in the platform default face, so they look the
        // same.
        view.setTypeface(FontHelper.getEnglishTypeface(context));
    }

    public static void applyHindiFont(TextView view, Context context) {
        view.setTypeface(FontHelper.getHindiTypeface(context));
    }
}
