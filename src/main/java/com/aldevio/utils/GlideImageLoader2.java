package com.aldevio.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.aldevio.gcsshop.R;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader of the goods details page: the whole product picture is shown (fit inside,
 * white around it), with the error picture when it can't be loaded.
 */
public class GlideImageLoader2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.WHITE);
        RequestManager manager = GlideTools.with(imageView);
        if (manager == null) {
            return;
        }
        Object model = path instanceof String ? PublicUtils.getServerUrl((String) path) : path;
        manager.load(model)
                .apply(new RequestOptions().fitCenter().error(R.drawable.img_error))
                .into(imageView);
    }
}
