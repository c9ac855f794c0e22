package com.aldevio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading over Glide 4.9. Addresses on the built-in hosts go to the server set in "BASEURL"
 * (PublicUtils.getServerUrl). Loads asked for off the main thread are posted to it, and nothing is
 * loaded into a view whose screen is already destroyed.
 */
public class GlideTools {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GlideTools() {
    }

    /**
     * Loads a picture from the network.
     */
    public static void Glide(String url, ImageView imageView) {
        load(imageView, url, new RequestOptions());
    }

    /**
     * Loads a picture from the network, showing errorRes while loading and on failure.
     */
    public static void Glide(String url, ImageView imageView, int errorRes) {
        load(imageView, url, new RequestOptions().placeholder(errorRes).error(errorRes));
    }

    /**
     * Loads a picture with rounded corners (centre-cropped).
     *
     * @param radius the corner radius (px); 0 or less only crops
     */
    public static void Glide(ImageView imageView, String url, int radius) {
        RequestOptions options;
        if (radius > 0) {
            options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
        } else {
            options = new RequestOptions().centerCrop();
        }
        load(imageView, url, options);
    }

    /**
     * Loads a picture without the default placeholder and error pictures; a non-zero placeholder
     * is shown while loading.
     */
    public static void GlideNoId(String url, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions().dontAnimate();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        load(imageView, url, options);
    }

    private static void load(final ImageView imageView, final String url, final RequestOptions options) {
        if (imageView == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    load(imageView, url, options);
                }
            });
            return;
        }
        RequestManager manager = with(imageView);
        if (manager == null) {
            return;
        }
        RequestBuilder<Drawable> builder = manager.load(PublicUtils.getServerUrl(url));
        builder.apply(options).into(imageView);
    }

    /**
     * Null when the view's screen is already destroyed.
     */
    static RequestManager with(ImageView imageView) {
        Context context = imageView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        return com.bumptech.glide.Glide.with(imageView);
    }
}
