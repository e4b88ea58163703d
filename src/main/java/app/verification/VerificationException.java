/*
 * Checked exception that carries only a message, so callers of a method declaring it must catch it
 * or declare it themselves.
 */
package app.verification;

/** Checked failure of a purchase's processing (RemoveAdsActivity.processPurchase). */
public class VerificationException extends Exception {
    public VerificationException(String message) {
        super(message);
    }
}
