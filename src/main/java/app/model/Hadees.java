/*
 * A plain Serializable pair of text fields; either one is null until it is set.
 */
package app.model;

import java.io.Serializable;

/**
 * One selected hadees: its translation and its reference.
 */
public class Hadees implements Serializable {
    public String translation;
    public String reference;
}
