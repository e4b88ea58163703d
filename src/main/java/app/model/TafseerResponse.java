/*
 * A Serializable holder for ayah rows with their translation, tafseer and reading markers.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list of ayahs with their translation and tafseer, as downloaded or read from tafseer_table.
 */
public class TafseerResponse implements Serializable {
    // Unset when nothing was found (a search with no match): readers tell that from an empty list.
    public List<TafseerAyah> ayahs;

    /**
     * One ayah row. Every field is text, including the numbers and the sajda and bookmark markers.
     */
    public static class TafseerAyah implements Serializable {
        public String surahNumber;
        public String parahNumber;
        public String surahName;
        public String ayahNumber;
        public String ayahTextQalam;
        public String ayahTextPlain;
        public String tafseer;
        public String translation;
        public String ruku;
        public String rukuParahNumber;
        public String rukuSurahNumber;
        public String sajda;
        public String bookMark;
        /**
         * Kept as text; this class does no parsing.
         */
        public String readingDate;
    }
}
