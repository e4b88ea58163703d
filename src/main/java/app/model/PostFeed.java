/*
 * A plain Serializable page of public posts; data stays null until it is filled.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of public posts.
 */
public class PostFeed implements Serializable {
    public List<PostItem> data;

    /**
     * One public post: its id, text, author, submission date and view count.
     */
    public static class PostItem implements Serializable {
        public String articleId;
        public String text;
        public String userName;
        public String date;
        /**
         * The view count is text, so it must be parsed before comparing or adding.
         */
        public String views;
    }
}
