/*
 * A Serializable para entry shared by the two para lists.
 */
package app.model;

import java.io.Serializable;

/**
 * One para of a para list: its number and name, whether its page images are stored (page-image
 * list), and the last page read in it (text list; 0 = none).
 */
public class ParaItem implements Serializable {
    public String paraNo;
    public String paraName;
    /**
     * These boxed flags start as FALSE rather than null.
     */
    public Boolean downloaded = Boolean.FALSE;
    public Boolean selected = Boolean.FALSE;
    /**
     * A primitive, so it is 0 unless it is set.
     */
    public int lastVisitedPage;
}
