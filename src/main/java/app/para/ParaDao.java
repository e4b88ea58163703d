/*
 * Lookup and insert contract for para rows, implemented by ParaDaoImpl.
 */
package app.para;

public interface ParaDao
{
    Boolean exists(String paraName);

    Para findByName(String paraName);

    void insert(Para para);
}
