/*
 * Builds Volley request plumbing in its constructor. It creates a single-thread RequestQueue that
 * delivers responses through a main-looper handler, and a second queue with 50 threads that backs
 * an ImageLoader whose bitmap cache is a DiskImageCache storing JPEGs. Both queues cache in the
 * app cache directory and are started at once. getInstance() returns the static instance and
 * throws until it is assigned.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.ImageLoader;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public final class RequestManager {

    public final ImageLoader requestQueue;

    public static RequestManager instance = null;

    public RequestManager(final Context context){
        final DiskBasedCache diskCache = new DiskBasedCache(context.getCacheDir());

        final BasicNetwork network = new BasicNetwork(new HurlStack());
        final Handler handler = new Handler(Looper.getMainLooper());

        // With a pool size of 1, this queue dispatches network requests one at a time, and
        // ExecutorDelivery posts results on the main thread.
        final RequestQueue queue = new RequestQueue(diskCache, network, 1, new ExecutorDelivery(handler));
        queue.start();

        final DiskBasedCache diskCache1 = new DiskBasedCache(context.getCacheDir());

        final BasicNetwork network1 = new BasicNetwork(new HurlStack());
        // Without an explicit delivery, Volley's default also posts responses to the main thread.
        final RequestQueue queue1 = new RequestQueue(diskCache1, network1, 50);
        queue1.start();

        requestQueue = new ImageLoader(queue1, new DiskImageCache(context, RequestManager.class.getSimpleName(), Bitmap.CompressFormat.JPEG));
    }

    public static RequestManager getInstance(){
        if (instance == null){
            throw new RuntimeException("Call ApiService.init() first");
        }

        return instance;
    }
}
