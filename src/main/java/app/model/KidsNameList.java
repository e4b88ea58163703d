/*
 * A plain Serializable page of names. names has no default, so an unfilled page holds null rather
 * than an empty list.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of kids' names.
 */
public class KidsNameList implements Serializable {
    public List<KidsNameItem> names;

    /**
     * One name: Urdu name, roman spelling, gender type, meaning, reference and erab (diacritics).
     */
    public static class KidsNameItem implements Serializable {
        /**
         * The serial number, kept as text.
         */
        public String sno;
        public String name;
        public String type;
        public String meaning;
        public String roman;
        public String reference;
        public String erab;
    }
}
