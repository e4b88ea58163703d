/*
 * Handles clicks for five targets, chosen by kind. Kind 0 shares the current article as plain
 * text, 1 opens an Isha time picker when its switch is on, 2 acts as the back button, 3 adds one
 * minute to the Asr offset and saves it, and any other value opens the Quran para list after
 * storing a type preference. The target is an Object that is cast to the class kind expects. The
 * share branch reads the article that ActivityDataObserver stores, so an article must already be
 * loaded when it is clicked.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.cyberix.rahihijaziurducalender.activities.AzkaarActivity;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;
import app.model.ArticleResponse;
import kotlin.text.StringsKt;

import java.util.Calendar;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ArticleDetailActivity articleActivity = (ArticleDetailActivity) obj;
                int defaultFlags = ArticleDetailActivity.defaultFlags;
                // Builds an ACTION_SEND intent that is later wrapped in a chooser, so the user
                // picks the app to share with.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                TextView textView = articleActivity.articleHeading;
                intent.putExtra("android.intent.extra.SUBJECT", textView.getText().toString());
                Boolean bool = AppPreferences.getInstance().getBoolean("isPremium");
                String str;
                // Full text is sent only when the isPremium flag is true and the subscription
                // check also passes; if either is false, the shorter text is built.
                if (!bool.booleanValue() || !PrayerTimeUtils.isSubscriptionActive()) {
                    // Non-premium users only share the first line of the article
                    StringBuilder sb = new StringBuilder();
                    TextView textView2 = articleActivity.articleContent;
                    // The content is trimmed and then split on newlines with no limit, and index 0
                    // is the first line; for example, the text A, newline, B shares A, followed by
                    // a fixed message and link.
                    StringBuilder append = sb.append((String) StringsKt.split(StringsKt.trim((CharSequence) textView2.getText().toString()).toString(), new String[]{"\n"}, false, 0).get(0)).append("\n\n\u0645\u06a9\u0645\u0644 \u0645\u0636\u0645\u0648\u0646 \u067e\u0691\u06be\u0646\u06d2 \u06a9\u06cc\u0644\u06cc\u06d2 \u06a9\u0634\u06a9\u0648\u0644 \u0627\u06cc\u067e \u06a9\u06d2 \u0645\u0636\u0627\u0645\u06cc\u0646 \u0648\u0627\u0644\u06d2 \u0633\u06cc\u06a9\u0634\u0646\u00a0\u0645\u06cc\u06ba\u00a0\u062c\u0627\u0626\u06cc\u06ba \n\nhttps://play.google.com/store/apps/details?id=com.example.app&hl=en&sno=");
                    ArticleResponse.ArticleItem articleItem = articleActivity.article;
                    // Both branches end the same way, appending the article's sno and title as
                    // values after the fixed link text.
                    StringBuilder append2 = append.append(articleItem.sno).append("&tite=");
                    ArticleResponse.ArticleItem articleItem2 = articleActivity.article;
                    str = append2.append(articleItem2.title).toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    TextView textView3 = articleActivity.articleContent;
                    StringBuilder append = sb2.append(StringsKt.trim((CharSequence) textView3.getText().toString()).toString()).append("\n\nhttps://play.google.com/store/apps/details?id=com.example.app&hl=en&sno=");
                    ArticleResponse.ArticleItem articleItem = articleActivity.article;
                    StringBuilder append2 = append.append(articleItem.sno).append("&tite=");
                    ArticleResponse.ArticleItem articleItem2 = articleActivity.article;
                    str = append2.append(articleItem2.title).toString();
                }
                intent.putExtra("android.intent.extra.TEXT", str);
                articleActivity.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            case 1:
                AzaanSchedulerActivity azaanSchedulerActivity = (AzaanSchedulerActivity) obj;
                int defaultIndex = AzaanSchedulerActivity.DEFAULT_INDEX;
                CompoundButton compoundButton = azaanSchedulerActivity.ishaSwitch;
                // With the switch off the click does nothing.
                if (compoundButton.isChecked()) {
                    Calendar instance = Calendar.getInstance();
                    // The picker starts at the current hour (Calendar field 11, HOUR_OF_DAY) and
                    // minute (field 12, MINUTE) in 12-hour mode, and the chosen time goes to
                    // IshaTimeListener.
                    new TimePickerDialog(azaanSchedulerActivity, R.style.SpinnerTimePickerDialog, new IshaTimeListener(azaanSchedulerActivity), instance.get(11), instance.get(12), false).show();
                    return;
                }
                return;
            case 2:
                AzkaarActivity azkaarActivity = (AzkaarActivity) obj;
                int azkaarDefault = AzkaarActivity.DEFAULT_VALUE;
                azkaarActivity.onBackPressed();
                return;
            case 3:
                SalatSetting salatSetting = (SalatSetting) obj;
                int settingDefault = SalatSetting.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salatSetting, "this$0");
                try {
                    TextView textView4 = salatSetting.asrAddMinuteText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(textView4);
                    // Reads the number shown, adds one, saves it under asr, and then displays it,
                    // so 4 becomes 5. Text that is not a number makes parseInt throw, and the
                    // catch only prints the message, so nothing is saved or changed.
                    int parseInt = Integer.parseInt(textView4.getText().toString()) + 1;
                    AppDatabase2.getInstance().saveSalatSetting("asr", parseInt);
                    TextView textView5 = salatSetting.asrAddMinuteText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(textView5);
                    textView5.setText(String.valueOf(parseInt));
                    return;
                } catch (Exception e) {
                    System.out.print((Object) e.getMessage());
                    return;
                }
            default:
                MoreFragment moreFragment = (MoreFragment) obj;
                int initialPosition = MoreFragment.initialPosition;
                // The type is stored as 0 before the activity starts, so the para list opens with
                // that setting already in place.
                AppPreferences.getInstance().putString("setting_quraan_type", "0");
                moreFragment.startActivity(new Intent(moreFragment.getContext(), QuraanPDFParaList.class));
                return;
        }
    }

    public ViewClickListener(int i, Object obj) {
        this.kind  = i;
        this.target = obj;
    }
}
