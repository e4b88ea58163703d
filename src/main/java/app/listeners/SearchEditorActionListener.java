/*
 * Handles the keyboard search action on two search screens, chosen by type. Type 0 sends an
 * article keyword search over HTTP with Volley, and any other value searches the local tafseer
 * table in SQLite. Both paths need the trimmed text to be longer than two characters. Both show
 * the progress indicator and deliver the result through a new MutableLiveData observed with the
 * activity as owner. That LiveData is handed to ListDataObserver2 type 0 or to ResponseObserver2.
 * The method returns true for the search action so the editor treats it as handled, and false for
 * any other action id.
 */
package app.listeners;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSearchActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.ArticleListParser;
import app.data.ClearOnFailureListenerG;
import app.data.EmptyViewModelH;
import app.database.AppDatabase2;
import app.format.PrayerTimeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import kotlin.text.StringsKt;
import app.model.TafseerResponse;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * 0 selects article search. Any other value selects tafseer search, and the activity is cast
     * to match.
     */
    public final int type;
    public final AppCompatActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        // Stays true for the search action even when the text is too short and no search runs.
        boolean bl2 = true;
        AppCompatActivity appCompatActivity = this.activity;
        switch (this.type) {
            default: {
                TafseerSearchActivity tafseerSearchActivity = (TafseerSearchActivity) appCompatActivity;
                int n1 = TafseerSearchActivity.DEFAULT_VALUE;
                // 3 is EditorInfo.IME_ACTION_SEARCH.
                if (n == 3) {
                    EditText editText = tafseerSearchActivity.searchEditText;
                    if (editText.getText() != null) {
                        EditText editText2 = tafseerSearchActivity.searchEditText;
                        Editable searchText = editText2.getText();
                        // The trimmed length must be above two, so "ab" or " ab " is ignored and
                        // "abc" starts a search.
                        if (StringsKt.trim(searchText).length() > 2) {
                            View progressBar = tafseerSearchActivity.progressBar;
                            progressBar.setVisibility(0);
                            RadioGroup radioGroup = tafseerSearchActivity.radioGroup;
                            // The checked button selects the search column: the tafseer button
                            // gives 1, the tarjuma button 2, and anything else, including no
                            // selection (-1), gives 3.
                            int n2 = radioGroup.getCheckedRadioButtonId();
                            if (n2 != R.id.tafseer_radio_button) {
                                if (n2 != R.id.tarjuma_radio_button) {
                                    tafseerSearchActivity.searchType = 3;
                                } else {
                                    tafseerSearchActivity.searchType = 2;
                                }
                            } else {
                                tafseerSearchActivity.searchType = 1;
                            }
                            EditText editText3 = tafseerSearchActivity.searchEditText;
                            // The untrimmed text is used, so leading or trailing spaces become
                            // part of the LIKE pattern.
                            String keyword = editText3.getText().toString();
                            int searchType = tafseerSearchActivity.searchType;
                            MutableLiveData mutableLiveData = new MutableLiveData();
                            TafseerResponse tafseerResponse = new TafseerResponse();
                            // Maps 1 to tafseer, 2 to urdu_translation and any other value to
                            // ayah_text_plain. The column name can only come from these three
                            // literals.
                            String column = searchType == 1 ? "tafseer" : (searchType == 2 ? "urdu_translation" : "ayah_text_plain");
                            // The query runs synchronously inside this editor callback.
                            SQLiteDatabase database = AppDatabase2.getInstance().openHelper.getWritableDatabase();
                            // The column comes from a fixed set; the keyword is bound as an argument
                            String query = "SELECT * FROM tafseer_table WHERE " + column + " like ? ORDER BY surah_number";
                            Cursor cursor = null;
                            try {
                                // The keyword is wrapped in % for a substring match, so "abc"
                                // becomes "%abc%". Any % or _ that the user types still acts as a
                                // LIKE wildcard.
                                cursor = database.rawQuery(query, new String[]{"%" + keyword + "%"});
                                // If rawQuery throws SQLException, cursor stays null and the
                                // response is delivered without the ayah list being assigned.
                                if (cursor != null && cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                }
                            }
                            catch (SQLException sQLException) {
                            }
                            // With no rows, ayahs is not assigned here and keeps whatever value
                            // the new TafseerResponse was created with.
                            if (cursor != null && cursor.getCount() > 0) {
                                ArrayList<TafseerResponse.TafseerAyah> ayahs = new ArrayList<>();
                                if (cursor.moveToFirst()) {
                                    do {
                                        TafseerResponse.TafseerAyah ayah = new TafseerResponse.TafseerAyah();
                                        // Each row copies twelve columns as strings.
                                        // getColumnIndexOrThrow throws IllegalArgumentException if
                                        // a column is missing from the table.
                                        ayah.surahNumber = cursor.getString(cursor.getColumnIndexOrThrow("surah_number"));
                                        ayah.parahNumber = cursor.getString(cursor.getColumnIndexOrThrow("parah_number"));
                                        ayah.surahName = cursor.getString(cursor.getColumnIndexOrThrow("surah_name"));
                                        ayah.ayahNumber = cursor.getString(cursor.getColumnIndexOrThrow("ayah_number"));
                                        ayah.ayahTextQalam = cursor.getString(cursor.getColumnIndexOrThrow("ayah_text_qalam"));
                                        ayah.ayahTextPlain = cursor.getString(cursor.getColumnIndexOrThrow("ayah_text_plain"));
                                        ayah.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"));
                                        ayah.translation= cursor.getString(cursor.getColumnIndexOrThrow("urdu_translation"));
                                        ayah.ruku = cursor.getString(cursor.getColumnIndexOrThrow("ruku"));
                                        ayah.rukuParahNumber = cursor.getString(cursor.getColumnIndexOrThrow("ruku_parah_number"));
                                        ayah.rukuSurahNumber = cursor.getString(cursor.getColumnIndexOrThrow("ruku_surah_number"));
                                        ayah.sajda = cursor.getString(cursor.getColumnIndexOrThrow("sajda"));
                                        ayahs.add(ayah);
                                    } while (cursor.moveToNext());
                                }
                                tafseerResponse.ayahs = ayahs;
                            }
                            if (cursor != null) {
                                // Closed after all rows are copied into plain objects, so the
                                // response no longer depends on the cursor.
                                cursor.close();
                            }
                            // The value is set before observing. LiveData hands its current value
                            // to a new observer once the owner is at least started, so the result
                            // arrives without waiting for another change.
                            mutableLiveData.setValue(tafseerResponse);
                            mutableLiveData.observe(tafseerSearchActivity, new ResponseObserver2(tafseerSearchActivity, 1));
                        }
                    }
                } else {
                    // Any other action id returns false so the editor's default handling
                    // continues.
                    bl2 = false;
                }
                break;
            }
            case 0: {
                // The Kotlin checks below throw on a null activity or a null field before any
                // request is built.
                ArticleSearchActivity articleSearchActivity = (ArticleSearchActivity) appCompatActivity;
                int n1 = ArticleSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(articleSearchActivity, "this$0");
                if (n == 3) {
                    EditText editText = articleSearchActivity.searchEditText;
                    Intrinsics.checkNotNull(editText);
                    if (editText.getText() != null) {
                        EditText editText2 = articleSearchActivity.searchEditText;
                        Intrinsics.checkNotNull(editText2);
                        Editable searchText = editText2.getText();
                        Intrinsics.checkNotNullExpressionValue(searchText, "mSearchKeyEditText!!.text");
                        if (StringsKt.trim(searchText).length() > 2) {
                            View progressBar = articleSearchActivity.progressBar;
                            Intrinsics.checkNotNull(progressBar);
                            progressBar.setVisibility(0);
                            EmptyViewModelH viewModel = articleSearchActivity.viewModel;
                            Intrinsics.checkNotNull(viewModel);
                            EditText editText3 = articleSearchActivity.searchEditText;
                            Intrinsics.checkNotNull(editText3);
                            // The untrimmed text is sent; only the length check above uses the
                            // trimmed form.
                            String keyword = editText3.getText().toString();
                            MutableLiveData mutableLiveData = new MutableLiveData();
                            // A new Volley queue is created for each search.
                            // It is stopped once its request finishes.
                            RequestQueue requestQueue = Volley.newRequestQueue(articleSearchActivity);
                            requestQueue.addRequestFinishedListener(finishedRequest -> requestQueue.stop());
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("key", PrayerTimeUtils.md5Hex(articleSearchActivity.getPackageName()));
                            }
                            catch (JSONException jSONException) {
                                jSONException.printStackTrace();
                            }
                            // The query string carries the MD5 hex of the package name as key. The
                            // keyword is passed through Uri.encode, so spaces and non-ASCII text
                            // are percent-encoded.
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("https://content-server.example/kashkol/apis/kashkol_mazmoon_search.php?key=");
                            stringBuilder.append(PrayerTimeUtils.md5Hex(articleSearchActivity.getPackageName()));
                            stringBuilder.append("&keyword=");
                            stringBuilder.append(Uri.encode(keyword));
                            // A null body makes Volley send a GET. Successful responses go to
                            // ArticleListParser together with the LiveData, and errors go to
                            // ClearOnFailureListenerG.
                            Request request = new JsonObjectRequest(stringBuilder.toString(), null, new ArticleListParser(viewModel, mutableLiveData), new ClearOnFailureListenerG(mutableLiveData));
                            // 10000 ms initial timeout, up to 3 retries, backoff multiplier 3.
                            // Volley grows each timeout by timeout times 3, so the attempts wait
                            // 10 s, 40 s, 160 s and 640 s.
                            request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
                            requestQueue.add(request);
                            // LiveData keeps its latest value, so the observer gets the result
                            // whether it arrives before or after this line.
                            mutableLiveData.observe(articleSearchActivity, new ListDataObserver2(0, articleSearchActivity));
                        }
                    }
                } else {
                    bl2 = false;
                }
                break;
            }
        }
        return bl2;
    }

    /**
     * Takes the activity first and the type second, the reverse of the observer constructors.
     */
    public SearchEditorActionListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
