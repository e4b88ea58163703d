/*
 * Wraps a list of image blocks. The list has no default and stays null until it is filled.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * The image blocks of the test screen, each a base64-encoded image.
 */
public class ImageBlocksResponse implements Serializable {
    public List<ImageBlock> items;

    /**
     * One base64-encoded image.
     */
    public static class ImageBlock implements Serializable {
        /**
         * Base64 text, which must be decoded into bytes before it can be used as an image.
         */
        public String block;
    }
}
