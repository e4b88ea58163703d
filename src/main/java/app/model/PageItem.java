/*
 * A plain Serializable holder in which every field, page and para numbers included, is text.
 */
package app.model;

import java.io.Serializable;

/**
 * One page of a para's text: the page text, its page number, surah, para name and para number.
 */
public class PageItem implements Serializable {
    public String text;
    public String pageNumber;
    public String surahName;
    public String paraName;
    public String paraNo;
}
