/*
 * Holds one Manzil listing read back from stored JSON; it is not Serializable.
 */
package app.model;

import java.util.List;

/**
 * A Manzil text listing (type 1 or 2): each entry has the text and its introduction. Stored as
 * JSON in the manzil_one / manzil_two preference and read back with Gson.
 */
public class ManzilResponse {
    /**
     * Has no default list, so it stays null until it is filled.
     */
    public List<IntroductionItem> items;

    /**
     * One Manzil text and its introduction.
     */
    public static class IntroductionItem {
        public String content;
        public String introduction;
    }
}
