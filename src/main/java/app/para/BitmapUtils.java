/*
 * Encodes a bitmap as PNG into an in-memory stream and returns the resulting bytes.
 */
package app.para;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns a downloaded page bitmap into the PNG bytes stored in the page-image tables.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and the full image is kept; the
        // stream grows as needed, so no size is given.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}
