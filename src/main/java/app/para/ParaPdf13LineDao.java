/*
 * Query, delete and insert contract for ParaPDF13Line rows keyed by para number, implemented by
 * ParaPdf13LineDaoImpl.
 */
package app.para;

import java.util.ArrayList;

public interface ParaPdf13LineDao
{
    Boolean exists(String paraNo);

    int countByParaNo(String paraNo);

    int getFirstPageNo(String paraNo);

    int deleteByParaNo(String paraNo);

    ArrayList getAll();

    byte[] getImage(int uid);

    void insert(ParaPdf13Line paraPdf13Line);
}
