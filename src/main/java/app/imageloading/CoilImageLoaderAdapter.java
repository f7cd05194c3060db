/*
 * Passes drawable image requests to an image loader and keeps one request handle per drawable so
 * the request can be cancelled. startRequest builds and dispatches the request and stores its
 * handle, and cancelRequest removes that handle and cancels its job.
 */
package app.imageloading;

import app.crypto.MultiTypeHolder;

import image.AsyncImageDrawable;
import image.AsyncImageLoader;

import imagecontext.ImageContext;

import images.ImageLoader;

import request.ImageRequestBuilder;
import request.ImageResult;
import request.RequestHandle;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.d_2;

public final class CoilImageLoaderAdapter extends AsyncImageLoader {
    public final HashMap requestsByTarget = new HashMap(2);
    public final ImageContext context;
    public final ImageLoader imageLoader;
    
    public CoilImageLoaderAdapter(final ImageContext context, final ImageLoader imageLoader) {
        super();
        this.context = context;
        this.imageLoader = imageLoader;
    }
    
    @Override
    public final void cancelRequest(final AsyncImageDrawable drawable) {
        // Removing the handle first means a second cancel for the same drawable finds nothing and
        // does nothing.
        final RequestHandle handle = (RequestHandle) this.requestsByTarget.remove(drawable);
        if (handle != null) {
            final d_2 job = handle.job;
            // Only a job that is still active is cancelled; a finished one is simply dropped from
            // the map.
            if (job.isActive()) {
                job.cancel(null);
            }
        }
    }
    
    @Override
    public final void startRequest(final AsyncImageDrawable drawable) {
        // Starts false and is shared with the target built below, then read after dispatch to
        // decide whether the handle is stored.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        final MultiTypeHolder target = new MultiTypeHolder(this, drawable, atomicBoolean, 6, false);
        final ImageRequestBuilder g = new ImageRequestBuilder(this.context.context);
        // The drawable's destination becomes the data the loader fetches.
        g.data = drawable.destination;
        final ImageRequestBuilder builder = ImageResult.newBuilder(g.build());
        builder.target = target;
        builder.prepare();
        final ImageResult request = builder.build();
        final RequestHandle handle = ((coil.a_2)this.imageLoader).b(request);
        // Only track the request if the target has not already finished it.
        if (!atomicBoolean.get()) {
            atomicBoolean.set(true);
            this.requestsByTarget.put(drawable, handle);
        }
    }
}
