/*
 * A plain Serializable holder of three text fields, the URLs included.
 */
package app.model;

import java.io.Serializable;

/**
 * One tutorial video: its URL, heading and thumbnail image URL.
 */
public class VideoItem implements Serializable {
    public String url;
    public String heading;
    public String thumbnail;
}
