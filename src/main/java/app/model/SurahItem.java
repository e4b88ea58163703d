/*
 * A plain Serializable holder; count is kept as text.
 */
package app.model;

import java.io.Serializable;

/**
 * One of the 26 surahs: its name, its ayah count, its Arabic text and its introduction.
 */
public class SurahItem implements Serializable {
    public String name;
    public String count;
    public String content;
    public String introduction;
}
