/*
 * Holds two static parsers that turn Quran API JSON into model objects: a surah list into
 * TafseerSurahListData and a set of ayahs into TafseerResponse. Both take the view model only to
 * require that it is non-null, return an empty model for a null JSON object, and stop at the first
 * JSONException, returning the model without its list. SurahListInsertListener uses the surah
 * parser; AyahListener and ParahListener use the ayah parser.
 */
package app.data;

import java.util.ArrayList;
import java.util.Collections;

import androidx.lifecycle.ViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.TafseerResponse;
import app.model.TafseerSurahListData;

public final class QuranViewModel extends ViewModel {

    public QuranViewModel() {
    }

    public static TafseerSurahListData parseSurahList(QuranViewModel quranViewModel, JSONObject json) {
        // getClass is called here only for its effect of throwing NullPointerException when no
        // view model is passed.
        quranViewModel.getClass();
        TafseerSurahListData tafseerSurahListData = new TafseerSurahListData();
        // A null json returns an empty TafseerSurahListData whose items were never assigned.
        if (json != null) {
            try {
                JSONArray jsonArray = json.getJSONArray("data");
                ArrayList<TafseerSurahListData.TafseerSurahEntry> arrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    TafseerSurahListData.TafseerSurahEntry tafseerSurahEntry = new TafseerSurahListData.TafseerSurahEntry();
                    // Keys are case-sensitive: SurahNumber, NameArabic and the others start with a
                    // capital, but sajda is lowercase.
                    tafseerSurahEntry.surahNumber = obj.getString("SurahNumber");
                    tafseerSurahEntry.nameArabic = obj.getString("NameArabic");
                    tafseerSurahEntry.nameEnglish = obj.getString("NameEnglish");
                    tafseerSurahEntry.ayahCount = obj.getString("AyahCount");
                    tafseerSurahEntry.rukuCount = obj.getString("RukuCount");
                    tafseerSurahEntry.type = obj.getString("Type");
                    tafseerSurahEntry.sajda = obj.getString("sajda");
                    arrayList.add(tafseerSurahEntry);
                }
                // Set only after every entry parses, so a missing key in any entry leaves items
                // unassigned.
                tafseerSurahListData.items = arrayList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tafseerSurahListData;
    }

    public static TafseerResponse parseAyahs(QuranViewModel quranViewModel, JSONObject jSONObject) {
        // Throws NullPointerException for a null view model, the same guard as in parseSurahList.
        quranViewModel.getClass();
        TafseerResponse tafseerResponse = new TafseerResponse();
        if (jSONObject != null) {
            try {
                JSONArray jsonArray = jSONObject.getJSONArray("data");
                ArrayList<TafseerResponse.TafseerAyah> arrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The parameter is reused for each element; the data array was already taken
                    // out of it.
                    jSONObject = (JSONObject) jsonArray.get(i);
                    TafseerResponse.TafseerAyah tafseerAyah = new TafseerResponse.TafseerAyah();
                    tafseerAyah.surahNumber = jSONObject.getString("SurahNumber");
                    tafseerAyah.parahNumber = jSONObject.getString("ParahNumber");
                    tafseerAyah.surahName = jSONObject.getString("SurahName");
                    tafseerAyah.ayahNumber = jSONObject.getString("AyahNumber");
                    tafseerAyah.ayahTextQalam = jSONObject.getString("AyahTextQalam");
                    tafseerAyah.ayahTextPlain = jSONObject.getString("AyahTextPlain");
                    tafseerAyah.tafseer = jSONObject.getString("Tafseer");
                    tafseerAyah.translation = jSONObject.getString("Translation");
                    tafseerAyah.ruku = jSONObject.getString("Ruku");
                    tafseerAyah.rukuParahNumber = jSONObject.getString("RukuParahNumber");
                    tafseerAyah.rukuSurahNumber = jSONObject.getString("RukuSurahNumber");
                    // Sajda is capitalized here, unlike the lowercase sajda key in the surah list.
                    tafseerAyah.sajda = jSONObject.getString("Sajda");
                    tafseerAyah.ayahTextQalam = jSONObject.getString("AyahTextQalam");
                    arrayList.add(tafseerAyah);
                }
                // Reversed before assignment, so the server's last ayah comes first: data [1, 2,
                // 3] yields ayahs [3, 2, 1].
                Collections.reverse(arrayList);
                tafseerResponse.ayahs = arrayList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tafseerResponse;
    }

}
