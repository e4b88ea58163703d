/*
 * A plain Serializable holder with three text fields; dayOfContent is kept as text, not as a date
 * type.
 */
package app.model;

import java.io.Serializable;

/**
 * One daily portion of Hizb-ul-Azam: its heading, its text and the day it is read on.
 */
public class AzamEntry implements Serializable {
    public String heading;
    public String content;
    public String dayOfContent;
}
