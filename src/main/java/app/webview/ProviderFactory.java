/*
 * Declares a provider that supplies feature names and a converter.
 */
package app.webview;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface ProviderFactory {
    String[] getFeatures();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
