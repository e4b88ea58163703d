/*
 * A two-level bitmap cache for Volley's ImageLoader. getBitmap checks a small in-memory LRU first,
 * then falls back to the folder's file and puts a decoded hit back into memory. putBitmap fills
 * both levels at once.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image loader's cache: bitmaps are kept in memory and written, in the given format, to a
 * folder named after the owner under the app's cache directory, so they survive a restart.
 */
public final class DiskImageCache implements ImageLoader.ImageCache {
    /**
     * There is no sizeOf override, so LruCache counts entries: at most 32 bitmaps stay in memory,
     * whatever their byte size.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<>(32);
    private final File dir;
    private final Bitmap.CompressFormat format;

    public DiskImageCache(Context context, String name, Bitmap.CompressFormat format) {
        this.dir = new File(context.getCacheDir(), name);
        this.format = format;
        dir.mkdirs();
    }

    private File fileFor(String url) {
        // The file name is the URL's hashCode in hex. For example, a hash of 255 gives the file
        // "ff", and a hash of -1 gives "ffffffff".
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = memory.get(url);
        if (bitmap == null) {
            File file = fileFor(url);
            if (file.exists()) {
                // A file that fails to decode yields null and is not put in memory, so the caller
                // sees a miss.
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    memory.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        memory.put(url, bitmap);
        try (FileOutputStream out = new FileOutputStream(fileFor(url))) {
            // The quality of 90 only matters for lossy formats; PNG ignores it.
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            // A failed write is only printed. The bitmap stays in memory but is not on disk.
            e.printStackTrace();
        }
    }
}
