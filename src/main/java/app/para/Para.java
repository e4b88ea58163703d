/*
 * Row holder for the para table, filled by ParaDaoImpl and bound by ParaInsertionAdapter.
 */
package app.para;

public final class Para
{
    public int uid;
    public String paraName;
    public String paraContent;
}
