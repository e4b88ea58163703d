/*
 * A plain Serializable holder for one azkaar; every field is text.
 */
package app.model;

import java.io.Serializable;

/**
 * One azkaar as parsed from the server and cached with Gson; count is the remaining repeat count.
 */
public class AzkaarModel implements Serializable {
    public String azkaar;
    public String category;
    public String tarjuma;
    public String info;
    /**
     * count is text, so it must be parsed before any arithmetic.
     */
    public String count;
}
