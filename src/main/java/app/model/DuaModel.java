/*
 * A plain Serializable holder. All six fields are text with no defaults, so absent ones stay null.
 */
package app.model;

import java.io.Serializable;

/**
 * One dua (or durood, manajaat, khutba) as parsed from the server and cached with Gson.
 */
public class DuaModel implements Serializable {
    public String dua;
    public String category;
    public String tarjuma;
    public String information;
    public String heading;
    public String reference;
}
