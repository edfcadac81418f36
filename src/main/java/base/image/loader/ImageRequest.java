/*
 * Builder for one image load. placeholder() sets the resource; into() shows it and starts a fetch
 * on TaskRunner's pool. The decoded bitmap is then posted back to the main thread.
 */
package base.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import app.support.core.util.TaskRunner;

/**
 * One image to load: the placeholder shows at once, the URL is fetched and decoded off the main
 * thread, and the bitmap replaces the placeholder when it arrives. A failed fetch keeps the
 * placeholder.
 */
public class ImageRequest {

    public final Context context;
    public final String url;
    /**
     * 0 means no placeholder; the view then keeps its current image until the bitmap arrives.
     */
    public int placeholderRes;

    public ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest placeholder(int res) {
        this.placeholderRes = res;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        // A null or blank URL stops after the placeholder, and no fetch is started.
        if (url == null || url.trim().length() == 0) {
            return;
        }
        // The tag records which URL this view last asked for, so a late result for an older URL is
        // dropped.
        view.setTag(url);
        // Views may only be changed on the main thread, so the result is posted to a handler on
        // the main looper.
        final Handler main = new Handler(Looper.getMainLooper());
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled view may have been handed another URL meanwhile.
                        if (url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Any exception returns null, whether it comes from a malformed URL or a failed read. A stream
     * BitmapFactory cannot decode also gives null.
     */
    static Bitmap fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
