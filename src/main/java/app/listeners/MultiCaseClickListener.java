/*
 * Handles clicks for five screens, chosen by a caseId fixed at construction, with target cast to
 * that case's activity at click time. Cases 0 and 3 and the default close their screen, and case 2
 * raises the stored zuhar minute offset by one. Case 1 checks the post form and either sends it or
 * shows a toast naming the first field that failed. A sent post goes through a new Volley queue
 * and reports back through MutableLiveData observed by the activity. Any caseId other than 0 to 3,
 * negatives included, takes the default and must carry a TafseerSurahListActivity.
 */
package app.listeners;

import android.content.Context;
import android.provider.Settings;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.core.AppPreferences;
import app.data.ErrorMessageListener2;
import app.data.PublicPostRequest;
import app.data.StringResponseListener2;

import com.cyberix.rahihijaziurducalender.activities.LocationSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.PostActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import com.cyberix.rahihijaziurducalender.activities.TafseerBookMarkActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;

import java.util.Objects;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MultiCaseClickListener implements View.OnClickListener {
	/**
	 * Picks the branch and stays fixed for the life of the listener.
	 */
	public final int caseId;
	/**
	 * Typed KeyEvent.Callback, which Activity implements, so one field can hold any of these
	 * screens. A wrong pairing throws ClassCastException on click.
	 */
	public final KeyEvent.Callback target;

	@Override
	public final void onClick(View view) {
		int caseId = this.caseId;
		KeyEvent.Callback target = this.target;
		switch (caseId) {
			// Only closes the location search screen.
			case 0:
                LocationSearchActivity locationSearchActivity = (LocationSearchActivity) target;
				Intrinsics.checkNotNullParameter(locationSearchActivity, "this$0");
				locationSearchActivity.onBackPressed();
				break;
			case 1:
                // Case 1 submits a post. The nested checks are the only path that sends it: the
                // name must be non-empty, the mobile exactly 10 characters and the article at most
                // 4000 characters. When all pass, the request is queued and the switch exits at
                // the break inside.
                // An empty article is not sent either.
                PostActivity postActivity = (PostActivity) target;
				int defaultValue = PostActivity.classInitMarker;
				Intrinsics.checkNotNullParameter(postActivity, "this$0");
				EditText editText = postActivity.userNameEditText;
				Intrinsics.checkNotNull(editText);
                if (editText.getText() != null) {
                    EditText nameInput = postActivity.userNameEditText;
                    Intrinsics.checkNotNull(nameInput);
                    Editable nameText = nameInput.getText();
                    Intrinsics.checkNotNullExpressionValue(nameText, "userNameEditText!!.text");
                    // Kotlin trim drops leading and trailing whitespace, so a name made only of
                    // spaces counts as empty.
                    if (StringsKt.trim(nameText).length() > 0) {
                        EditText mobileInput = postActivity.mobileNumberEditText;
                        Intrinsics.checkNotNull(mobileInput);
                        if (mobileInput.getText() != null) {
                            Editable mobileText = mobileInput.getText();
                            Intrinsics.checkNotNullExpressionValue(mobileText, "mobileNumberEditText!!.text");
                            // Only the trimmed length is checked, not which characters are used. "
                            // 0300123456 " passes with 10 characters, while 9 or 11 characters
                            // fail.
                            if (StringsKt.trim(mobileText).length() == 10) {
                                EditText articleInput = postActivity.articleEditText;
                                Intrinsics.checkNotNull(articleInput);
                                if (articleInput.getText() != null) {
                                    Editable articleText = articleInput.getText();
                                    Intrinsics.checkNotNullExpressionValue(articleText, "articleEditText!!.text");
                                    // The trimmed length must be 1 to 4000; the text is trimmed
                                    // twice, once for each bound.
                                    if (StringsKt.trim(articleText).length() > 0 && StringsKt.trim(articleText).length() <= 4000) {
                                        EditText editText14 = postActivity.userNameEditText;
                                        Intrinsics.checkNotNull(editText14);
                                        // The untrimmed texts are sent, so surrounding spaces
                                        // reach the request even though the checks counted without
                                        // them.
                                        String name = editText14.getText().toString();
                                        EditText editText15 = postActivity.mobileNumberEditText;
                                        Intrinsics.checkNotNull(editText15);
                                        String mobile = editText15.getText().toString();
                                        EditText editText16 = postActivity.articleEditText;
                                        Intrinsics.checkNotNull(editText16);
                                        String article = editText16.getText().toString();
                                        View view2 = postActivity.progressBar;
                                        Intrinsics.checkNotNull(view2);
                                        // 0 is View.VISIBLE, so the progress bar shows before the
                                        // request is queued.
                                        view2.setVisibility(0);
                                        String firebase = AppPreferences.getInstance().getString("firebase");
                                        Intrinsics.checkNotNullExpressionValue(firebase, "get().getStringValue(Constant.FIREBASE)");
                                        // This device's ANDROID_ID, sent along with the stored
                                        // firebase value.
                                        String androidId = Settings.Secure.getString(postActivity.getContentResolver(), "android_id");
                                        Intrinsics.checkNotNullExpressionValue(androidId, "getString(contentResolve\u2026ttings.Secure.ANDROID_ID)");
                                        // Throws if the activity has no view model yet, so nothing
                                        // is sent before one exists.
                                        Intrinsics.checkNotNull(postActivity.viewModel);
                                        Context applicationContext = postActivity.getApplicationContext();
                                        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
                                        Objects.requireNonNull(applicationContext);
                                        // A new request queue is created on every send.
                                        RequestQueue queue = Volley.newRequestQueue(applicationContext);
                                        // The success and error listeners both write into the same
                                        // LiveData, so the observer below receives either outcome
                                        // through one stream.
                                        Request stringRequest = new PublicPostRequest(new StringResponseListener2(mutableLiveData), new ErrorMessageListener2(mutableLiveData), applicationContext, name, mobile, article, androidId, firebase);
                                        // The first timeout is 10000 ms, with up to 3 retries and
                                        // a multiplier of 3. Volley adds timeout times multiplier
                                        // on each retry, giving 10 s, 40 s, 160 s and 640 s.
                                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
                                        queue.add(stringRequest);
                                        // Tied to the activity's lifecycle, so results arriving
                                        // after the activity is destroyed are not delivered.
                                        mutableLiveData.observe(postActivity, new ActivityDataObserver3(postActivity, 2));
                                        // Leaves the whole switch, skipping the toast path below.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some check above failed. The checks run again in the same
                // order, so the first failing field picks the message. Example: name "Ali" with
                // mobile "12345" passes the name check, then trimmed length 5 is not 10, giving
                // "Please enter your mobile number."
                String message;
                // Same order as the send path: name, then mobile, then article.
                if (editText.getText() != null) {
                    EditText editText2 = postActivity.userNameEditText;
                    Intrinsics.checkNotNull(editText2);
                    if (editText2.getText() != null) {
                        EditText editText3 = postActivity.userNameEditText;
                        Intrinsics.checkNotNull(editText3);
                        Editable text = editText3.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "userNameEditText!!.text");
                        if (StringsKt.trim(text).length() == 0) {
                            message = "Please write your name.";
                            // 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(postActivity, message, 0).show();
                            break;
                        }
                    }
                    EditText editText4 = postActivity.mobileNumberEditText;
                    Intrinsics.checkNotNull(editText4);
                    if (editText4.getText() != null) {
                        EditText editText5 = postActivity.mobileNumberEditText;
                        Intrinsics.checkNotNull(editText5);
                        if (editText5.getText() != null) {
                            EditText editText6 = postActivity.mobileNumberEditText;
                            Intrinsics.checkNotNull(editText6);
                            Editable text2 = editText6.getText();
                            Intrinsics.checkNotNullExpressionValue(text2, "mobileNumberEditText!!.text");
                            if (StringsKt.trim(text2).length() == 0) {
                                message = "Please enter your mobile number.";
                                Toast.makeText(postActivity, message, 0).show();
                                break;
                            }
                        }
                        EditText editText7 = postActivity.mobileNumberEditText;
                        Intrinsics.checkNotNull(editText7);
                        if (editText7.getText() != null) {
                            EditText editText8 = postActivity.mobileNumberEditText;
                            Intrinsics.checkNotNull(editText8);
                            Editable text3 = editText8.getText();
                            Intrinsics.checkNotNullExpressionValue(text3, "mobileNumberEditText!!.text");
                            // Uses the same text as the empty case, so the user is not told
                            // whether the number is missing or has the wrong length.
                            if (StringsKt.trim(text3).length() != 10) {
                                message = "Please enter your mobile number.";
                                Toast.makeText(postActivity, message, 0).show();
                                break;
                            }
                        }
                        EditText editText9 = postActivity.articleEditText;
                        Intrinsics.checkNotNull(editText9);
                        if (editText9.getText() != null) {
                            EditText editText10 = postActivity.articleEditText;
                            Intrinsics.checkNotNull(editText10);
                            if (editText10.getText() != null) {
                                EditText editText11 = postActivity.articleEditText;
                                Intrinsics.checkNotNull(editText11);
                                Editable text4 = editText11.getText();
                                Intrinsics.checkNotNullExpressionValue(text4, "articleEditText!!.text");
                                if (StringsKt.trim(text4).length() == 0) {
                                    message = "Please write your post.";
                                    Toast.makeText(postActivity, message, 0).show();
                                    break;
                                }
                            }
                            EditText editText12 = postActivity.articleEditText;
                            Intrinsics.checkNotNull(editText12);
                            if (editText12.getText() == null) {
                                // Ends with no toast when the article text is null.
                                break;
                            }
                            EditText editText13 = postActivity.articleEditText;
                            Intrinsics.checkNotNull(editText13);
                            Editable text5 = editText13.getText();
                            Intrinsics.checkNotNullExpressionValue(text5, "articleEditText!!.text");
                            // An article within the limit ends here without a toast; only longer
                            // ones fall through to the length message.
                            if (StringsKt.trim(text5).length() <= 4000) {
                                break;
                            }
                            // For example, 4001 trimmed characters land here, and the message is
                            // shown at the end of the case.
                            message = "Your post could not exceed 4000 characters";
                        } else {
                            // Taken when the article text is null.
                            message = "Please write your post.";
                        }
                    } else {
                        // Taken when the mobile text is null.
                        message = "Please enter your mobile number.";
                    }
                } else {
                    // Taken when the name text is null.
                    message = "Please write your name.";
                }
                Toast.makeText(postActivity, message, 0).show();
                break;
			case 2:
                SalatSetting salatSetting = (SalatSetting) target;
				Intrinsics.checkNotNullParameter(salatSetting, "this$0");
				try {
					TextView textView = salatSetting.zuharAddMinuteText;
					Intrinsics.checkNotNull(textView);
					// Non-numeric text throws NumberFormatException, which is caught below,
					// leaving both the saved value and the text unchanged. Otherwise "5" becomes
					// 6, with no upper bound.
					int parseInt = Integer.parseInt(textView.getText().toString()) + 1;
					// Saved under "zuhar" before the text changes, so a failing save leaves the
					// old value on screen.
					app.database.AppDatabase2.getInstance().saveSalatSetting("zuhar", parseInt);
					TextView textView2 = salatSetting.zuharAddMinuteText;
					Intrinsics.checkNotNull(textView2);
					textView2.setText(String.valueOf(parseInt));
				} catch (Exception exc) {
					// Only printed to standard output; the user sees no message.
					System.out.print(exc.getMessage());
				}
				break;
			case 3:
                TafseerBookMarkActivity tafseerBookMarkActivity = (TafseerBookMarkActivity) target;
				int defaultValue3 = TafseerBookMarkActivity.classInitMarker;
				Intrinsics.checkNotNullParameter(tafseerBookMarkActivity, "this$0");
				tafseerBookMarkActivity.onBackPressed();
				break;
			default:
                TafseerSurahListActivity tafseerSurahListActivity = (TafseerSurahListActivity) target;
				int defaultValue4 = TafseerSurahListActivity.classInitMarker;
				Intrinsics.checkNotNullParameter(tafseerSurahListActivity, "this$0");
				tafseerSurahListActivity.onBackPressed();
				break;
		}
	}

	/**
	 * Takes the target first and the id second, the reverse of ActionClickListener's constructor.
	 */
	public MultiCaseClickListener(KeyEvent.Callback target, int i) {
        this.caseId = i;
        this.target = target;
	}

}
