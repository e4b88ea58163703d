/*
 * A plain Serializable page of news items; items has no default list.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of daily news items (or the one item of a news deep link).
 */
public class NotificationList implements Serializable {
    public List<NotificationItem> items;

    /**
     * One news item: its sno, heading, text, date, image URL and an optional web link.
     */
    public static class NotificationItem implements Serializable {
        /**
         * The serial number, kept as text and not parsed.
         */
        public String sno;
        public String heading;
        public String content;
        public String datadate;
        public String image;
        /**
         * Stays null for items that have no link.
         */
        public String webLink;
    }
}
