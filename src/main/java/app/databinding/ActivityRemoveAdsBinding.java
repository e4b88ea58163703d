/*
 * Groups the remove-ads screen's views under fixed field names. It has no bind or inflate, so
 * whoever builds it must find each view and pass them to the constructor in order.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout activity_remove_ads: the views RemoveAdsActivity and CallbackAdapter use. */
public final class ActivityRemoveAdsBinding {
    public final ConstraintLayout rootView;
    public final ImageView closeButton;
    /** monthly_charge: the subscription's price. */
    public final TextView priceText;
    /** monthly_label: the subscription's title. */
    public final TextView titleText;
    public final TextView privacyPolicy;
    public final ProgressBar progressBar;
    public final Button subscribeButton;

    /**
     * The parameters keep the layout's id names, and the constructor maps them onto the shorter
     * field names. For example, subscriptionButton becomes subscribeButton and
     * progressBarAdsRemove becomes progressBar.
     */
    public ActivityRemoveAdsBinding(ConstraintLayout rootView, ImageView closeButton, TextView monthlyCharge, TextView monthlyLabel,
                                    TextView privacyPolicy, ProgressBar progressBarAdsRemove, Button subscriptionButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.priceText = monthlyCharge;
        this.titleText = monthlyLabel;
        this.privacyPolicy = privacyPolicy;
        this.progressBar = progressBarAdsRemove;
        this.subscribeButton = subscriptionButton;
    }
}
