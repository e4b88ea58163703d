/*
 * The page-image list for one para; it is not Serializable.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The page list of one para for the page-image Quran: one entry per page image.
 */
public class QuraanParaResponse {
    /**
     * Starts as an empty list, so an unfilled response iterates as zero pages instead of failing
     * on null.
     */
    public List<QuraanPdfItem> data = new ArrayList<>();

    /**
     * One page: the image file name on the server, its page number, para name and para number.
     */
    public static class QuraanPdfItem {
        public String fileName;
        public String pageNo;
        public String paraName;
        public String paraNo;
    }
}
