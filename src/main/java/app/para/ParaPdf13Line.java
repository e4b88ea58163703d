/*
 * Serializable row holder for the ParaPDF13Line table, including page image bytes.
 */
package app.para;

import java.io.Serializable;

public final class ParaPdf13Line implements Serializable
{
    public int uid;
    public String paraName;
    public String paraNo;
    public int pageNo;
    public byte[] image;
}
