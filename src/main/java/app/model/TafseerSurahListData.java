/*
 * A Serializable surah list for tafseer. items starts as an empty list, so it is only null if
 * something overwrites it.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The tafseer surah list, as downloaded from the server or read from surahlist_tafseer_table.
 */
public class TafseerSurahListData implements Serializable {
    public List<TafseerSurahEntry> items = new ArrayList<>();

    /**
     * One surah entry. Its number and its ayah and ruku counts are all text.
     */
    public static class TafseerSurahEntry implements Serializable {
        public String surahNumber;
        public String nameArabic;
        public String nameEnglish;
        public String ayahCount;
        public String rukuCount;
        public String type;
        public String sajda;
    }
}
