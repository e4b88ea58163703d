/*
 * One click listener serves three screens, and the action code decides how target and payload are
 * cast and used. Code 0 shows a popup with surah introduction text in a Manzil2Activity. Code 1
 * starts a billing connection for a product in RemoveAdsActivity. Any other code starts the given
 * intent from a MoreFragment with the category extra set to "khutba". Callers must pass objects
 * that match the action, or the casts throw ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.Manzil2Activity;
import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

import fonts.FontHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher3 implements View.OnClickListener {
	public final int action;
	public final Object target;
	public final Object payload;

	@Override
	public final void onClick(View v) {
		switch (this.action) {
			case 0:
				// Handle surah introduction popup
				Manzil2Activity activity = (Manzil2Activity) this.target;
				String intrpduction = (String) this.payload;
				int defaultIndex = Manzil2Activity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(intrpduction, "$intrpduction");
				// Each click creates a new Dialog and stores it on the activity, replacing any
				// earlier reference.
				activity.dialog = new Dialog(activity);
				activity.dialog.setContentView(R.layout.surah_detail_popup);

				activity.labelView = activity.dialog.findViewById(R.id.surah_detail);
				activity.labelView.setText(intrpduction);
				activity.labelView.setTypeface(FontHelper.getTextTypeface(activity));
				activity.dialog.show();
				break;
			case 1:
				((RemoveAdsActivity) this.target).billingClient.startConnection(new PurchaseFlowListener((RemoveAdsActivity) this.target, (ProductDetails) this.payload));
				break;
			default:
				// Handle category selection in MoreFragment
				Intent intent = (Intent) this.target;
				MoreFragment fragment = (MoreFragment) this.payload;
				int sPos = MoreFragment.initialPosition;
				Intrinsics.checkNotNullParameter(intent, "$intent");
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				intent.putExtra("category", "khutba");
				fragment.startActivity(intent);
				break;
		}
	}

	/**
	 * The constructor takes its arguments in the order target, action, payload, which differs from
	 * the field order.
	 */
	public ClickDispatcher3(Object obj, int i, Object obj2) {
		this.action = i;
		this.target = obj;
		this.payload = obj2;
	}
}
