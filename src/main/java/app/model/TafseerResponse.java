package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of ayahs with their translation and tafseer, as downloaded or read from tafseer_table.
 */
public class TafseerResponse implements Serializable {
    public List<TafseerAyah> ayahs = new ArrayList<>();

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
        public String readingDate;
    }
}
