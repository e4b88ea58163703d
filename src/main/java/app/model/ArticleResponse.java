/*
 * A plain holder for article pages. It is Serializable, so instances can travel in Intent extras
 * or Bundles.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of articles (or the one article of a detail request) as the server's "data" gives it.
 */
public class ArticleResponse implements Serializable {
    /**
     * Has no default, so it stays null until it is filled.
     */
    public List<ArticleItem> data;

    /**
     * One article: its sno, title, body, image URL and publishing date ("yyyy-MM-dd HH:mm:ss").
     */
    public static class ArticleItem implements Serializable {
        /**
         * Kept as text, not as a number.
         */
        public String sno;
        public String title;
        public String content;
        public String image;
        public String date;
    }
}
