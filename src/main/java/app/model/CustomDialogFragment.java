/*
 * Shows the dialog supplied through its dialog field if there is one. Otherwise it shows an empty
 * AlertDialog built once from the host activity. Cancel events are forwarded to an optional
 * listener.
 */
package app.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public final class CustomDialogFragment extends DialogFragment {
	public DialogInterface.OnCancelListener cancelListener;
	public Dialog dialog;
	public AlertDialog alertDialog;


	@Override //DialogInterface.OnCancelListener
	public final void onCancel(DialogInterface dia) {
		DialogInterface.OnCancelListener listener = this.cancelListener;
		if (listener != null) {
			listener.onCancel(dia);
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = this.dialog;
		if (dialog == null) {
			setShowsDialog(false);
			// The fallback dialog is cached in alertDialog, so later calls reuse it instead of
			// building a new one.
			if (this.alertDialog == null) {
				Activity activity = getActivity();
				// Throws if the fragment is not attached to an activity at this point.
				Preconditions.checkNotNull(activity);
				this.alertDialog = new AlertDialog.Builder(activity).create();
			}
			dialog = this.alertDialog;
		}
		return dialog;
	}

	@Override // DialogFragment
	public final void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}
}
