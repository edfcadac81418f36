/*
 * Entry point for the fluent image load. with() wraps a context in a new loader on each call, and
 * load() starts a new ImageRequest for one URL with that context.
 */
package base.image.loader;

import android.content.Context;

/**
 * Loads images from URLs into views: with(context).load(url).placeholder(res), then into(view).
 */
public class ImageLoader {

    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}
