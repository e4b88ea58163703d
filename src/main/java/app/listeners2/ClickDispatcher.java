/*
 * Routes several unrelated callbacks through one object: a list-item click handler that, depending
 * on kind, opens an article from search results, acts on a main navigation drawer entry, or opens
 * or downloads a Quran para, plus an input-method content handler and a Task continuation. The
 * constructor stores kind and target. onItemClick switches on kind and casts target to the
 * matching activity, while onCommitContent and then ignore kind and cast target to a View or a
 * TaskCompletionSource. Whoever creates an instance must therefore pair the kind or callback with
 * a target of the right type, or the cast fails at runtime.
 */
package app.listeners2;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.ItemClickCallback;

import app.data.PageInfoListener;
import app.data.EmptyViewModelA;
import app.data.ResetErrorListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.AboutActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.AzkaarActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.HifazulAzamListActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.Manzil2Activity;
import com.cyberix.rahihijaziurducalender.activities.ManzilActivity;
import com.cyberix.rahihijaziurducalender.activities.Quraan16LineParaDetail;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.cyberix.rahihijaziurducalender.activities.Surah26ActivityList;
import com.cyberix.rahihijaziurducalender.activities.VideoTutorialActivity;
import com.cyberix.rahihijaziurducalender.activities.ZakatCalculator;
import com.cyberix.rahihijaziurducalender.compass.CompassActivity;
import com.cyberix.rahihijaziurducalender.database.AppDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.concurrent.ExecutorService;

import app.listeners.ListDataObserver;
import app.listeners.ArticleOpenTask;

import androidx.core.view.ViewCompat;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.prefs.IntPreferenceReader;

import app.core.AppPreferences;
import app.format.PrayerTimeUtils;
import app.format.LocaleHelper;

/**
 * Holds no state beyond the two final fields set in the constructor, so one instance can be
 * invoked any number of times.
 */
public final class ClickDispatcher implements InputConnectionCompat.OnCommitContentListener, ItemClickCallback, Continuation {
    /**
     * Selects the onItemClick branch: 1 for search results, 2 for the main drawer, and any other
     * value for the para list.
     */
    public final int kind;
    /**
     * An activity, a View or a TaskCompletionSource depending on the callback in use; it is cast
     * without any type check.
     */
    public final Object target;

    /**
     * Each branch ends in a return, so control never falls from one kind into the next.
     */
    @Override
    public final void onItemClick(int position) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 1: {
                ArticleSearchActivity articleSearchActivity = (ArticleSearchActivity) obj;
                // The article is opened on the main thread.
                articleSearchActivity.runOnUiThread(new ArticleOpenTask(articleSearchActivity, position));
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) obj;
                int mainScreenId = MainActivity.INITIAL_STATE;
                // Defaults to the dua screen, so positions 9 to 12 only need to add a category
                // extra to this intent.
                Intent intent = new Intent(mainActivity, DuaActivity.class);
                // Positions 0 and 1 switch the bottom navigation tab instead of opening a screen.
                boolean start = true;
                switch (position) {
                    case 0:
                        mainActivity.headerHeading.setText(LocaleHelper.wrapContext(mainActivity).getResources()
                                .getString(R.string.urdu_calendar));
                        mainActivity.bottomNavigationView.setSelectedItemId(R.id.custom_calendar);
                        start = false;
                        break;
                    case 1:
                        mainActivity.headerHeading.setText(LocaleHelper.wrapContext(mainActivity).getResources()
                                .getString(R.string.quraan_home_mune));
                        mainActivity.bottomNavigationView.setSelectedItemId(R.id.quraan_menu);
                        start = false;
                        break;
                    case 2:
                        intent = new Intent(mainActivity, Surah26ActivityList.class);
                        break;
                    case 3:
                        intent = new Intent(mainActivity, HifazulAzamListActivity.class);
                        break;
                    case 4:
                        intent = new Intent(mainActivity, QuraanPDFParaList.class);
                        break;
                    case 5:
                        intent = new Intent(mainActivity, SalatActivity.class);
                        break;
                    case 6:
                        intent = new Intent(mainActivity, AzkaarActivity.class);
                        break;
                    case 7:
                        intent = new Intent(mainActivity, ManzilActivity.class);
                        break;
                    case 8:
                        intent = new Intent(mainActivity, Manzil2Activity.class);
                        break;
                    case 9:
                        intent.putExtra("category", "dua");
                        break;
                    case 10:
                        intent.putExtra("category", "chahal");
                        break;
                    case 11:
                        intent.putExtra("category", "manajat");
                        break;
                    case 12:
                        intent.putExtra("category", "khutba");
                        break;
                    case 13:
                        intent = new Intent(mainActivity, ArticleActivity.class);
                        break;
                    case 14:
                        intent = new Intent(mainActivity, ZakatCalculator.class);
                        break;
                    case 15:
                        intent = new Intent(mainActivity, AboutActivity.class);
                        break;
                    case 16:
                        intent = new Intent(mainActivity, CompassActivity.class);
                        break;
                    case 17:
                        intent = new Intent(mainActivity, VideoTutorialActivity.class);
                        break;
                    // Wraps a plain-text share of the app name and its store listing in a system
                    // chooser titled "Share via".
                    case 18: {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.SUBJECT",
                                mainActivity.getResources().getString(R.string.app_name));
                        shareIntent.putExtra("android.intent.extra.TEXT",
                                "https://play.google.com/store/apps/details?id=com.example.rahihijaziurducalender&hl=en");
                        intent = Intent.createChooser(shareIntent, "Share via");
                        break;
                    }
                    // Opens settings and finishes the main activity; start is set to false so the
                    // default dua intent is not also launched.
                    case 19:
                        mainActivity.startActivity(new Intent(mainActivity, SettingActivity.class));
                        mainActivity.finish();
                        start = false;
                        break;
                    // Positions outside 0 to 19 start nothing, but the drawer is still closed
                    // below.
                    default:
                        start = false;
                        break;
                }
                if (start) {
                    mainActivity.startActivity(intent);
                }
                // For positions 0 to 3 the matching bottom navigation item is checked; the menu
                // index skips 2, so position 2 checks item 3 and position 3 checks item 4, while 0
                // and 1 map to themselves.
                if (position < 4) {
                    mainActivity.bottomNavigationView.getMenu().getItem(position >= 2 ? position + 1 : position).setChecked(true);
                }
                // Runs after every drawer click, including ones that start nothing.
                mainActivity.drawerLayout.closeDrawers();
                return;
            }
            default: {
                QuraanPDFParaList quraanPDFParaList = (QuraanPDFParaList) obj;
                int paraListScreenId = QuraanPDFParaList.DEFAULT_VALUE;
                View view = quraanPDFParaList.progressBar;
                // 8 is View.GONE: clicks are ignored while the progress bar is showing for a
                // download, which keeps requests from overlapping.
                if (view.getVisibility() == 8) {
                    int paraNo;
                    Boolean exists;
                    // The Quran type preference picks the table: 0 the standard set, 1 the 15-line
                    // set and 2 the 13-line set, and any other value does nothing. List positions
                    // are zero-based, so position 0 looks up para 1.
                    if (IntPreferenceReader.readInt("setting_quraan_type", "0", "get().getStringValue(Con\u2026SETTING_QURAAN_TYPE, \"0\")") == 0) {
                        paraNo = position + 1;
                        exists = AppDatabase.getInstance(quraanPDFParaList).getParaPdfDao().exists(String.valueOf(paraNo));
                    } else if (IntPreferenceReader.readInt("setting_quraan_type", "0", "get().getStringValue(Con\u2026SETTING_QURAAN_TYPE, \"0\")") == 1) {
                        paraNo = position + 1;
                        exists = AppDatabase.getInstance(quraanPDFParaList).getParaPdf15LineDao().exists(String.valueOf(paraNo));
                    } else if (IntPreferenceReader.readInt("setting_quraan_type", "0", "get().getStringValue(Con\u2026SETTING_QURAAN_TYPE, \"0\")") == 2) {
                        paraNo = position + 1;
                        exists = AppDatabase.getInstance(quraanPDFParaList).getParaPdf13LineDao().exists(String.valueOf(paraNo));
                    } else {
                        return;
                    }
                    // A para already stored opens directly in the detail screen, and its result
                    // comes back to the list under the list's requestCode.
                    if (exists) {
                        Intent intent = new Intent(quraanPDFParaList, Quraan16LineParaDetail.class);
                        intent.putExtra("paraNo", paraNo);
                        quraanPDFParaList.startActivityForResult(intent, quraanPDFParaList.requestCode);
                        return;
                    }
                    // When there is no connection the progress bar is hidden and the click ends
                    // without further action.
                    if (!PrayerTimeUtils.isConnected(quraanPDFParaList)) {
                        quraanPDFParaList.progressBar.setVisibility(8);
                        return;
                    }
                    // The para is not stored yet: download it for the selected Quran type.
                    quraanPDFParaList.progressBar.setVisibility(0);
                    EmptyViewModelA viewModel = quraanPDFParaList.viewModel;
                    // The type is read again here to choose the endpoint: 1 and 2 select the
                    // 15-line and 13-line endpoints, and 0 or any other value the standard one.
                    String quraanType = AppPreferences.get().getStringOrDefault("setting_quraan_type", "0");
                    int parseInt = Integer.parseInt(quraanType);
                    // The request listeners post their outcome into this LiveData, and the
                    // ListDataObserver attached below reacts to it on the list activity.
                    androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData<>();
                    RequestQueue requestQueue = Volley.newRequestQueue(quraanPDFParaList);
                    String endpoint;
                    if (parseInt != 0) {
                        if (parseInt == 1) {
                            endpoint = "kashkol_quraan_pdf15line.php";
                        } else if (parseInt == 2) {
                            endpoint = "kashkol_quraan_pdf13line.php";
                        } else {
                            endpoint = "kashkol_quraan_pdf.php";
                        }
                    } else {
                        endpoint = "kashkol_quraan_pdf.php";
                    }
                    // The URL is built as base, endpoint, the key, then the para number. For para
                    // 5 it ends with "&parano=5".
                    Request request = new JsonObjectRequest(new StringBuilder("https://quran-api.example/kashkol/apis/")
                            .append(endpoint).append("?key=").append(PrayerTimeUtils.md5Hex(quraanPDFParaList.getPackageName())).append("&parano=").append(paraNo)
                            .toString(), new PageInfoListener(viewModel, liveData), new ResetErrorListener(liveData));
                    // Initial timeout of 10 seconds with up to 3 retries; Volley adds three times
                    // the current timeout on each retry, giving 10, 40, 160 and 640 seconds.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0F));
                    requestQueue.add(request);
                    // Observation is bound to the activity's lifecycle, so no updates are
                    // delivered after the activity is destroyed.
                    liveData.observe(quraanPDFParaList, new ListDataObserver(quraanPDFParaList, 1));
                    return;
                }
                return;
            }
        }
    }

    /**
     * Passes rich content committed by an input method into the view's receive-content pipeline.
     * It returns true only when performReceiveContent gives back null, meaning the view consumed
     * all of the content.
     */
    public final boolean onCommitContent(InputContentInfoCompat content, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag bit 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION; on API 25 and above, read access
        // to the URI must be requested before the content is used, and if that request fails the
        // commit is rejected.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                content.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) content.unwrap();
            // The caller's bundle is copied rather than changed before the platform content info
            // is added under the library's extra key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat source = content;
        ClipData clipData = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD, which tells receivers the clip came
        // from a keyboard.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(source.getLinkUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.setException(task.getException());
        }
        // The continuation's own task always completes with null, so callers read the real outcome
        // from the completion source's task.
        return null;
    }

    /**
     * Instances are created with one of the kinds above and a target whose type matches the
     * callback that will be invoked.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
