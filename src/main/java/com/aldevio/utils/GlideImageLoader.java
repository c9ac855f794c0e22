package com.aldevio.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader of the home page: each picture fills its page, cropped in the centre.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestManager manager = GlideTools.with(imageView);
        if (manager == null) {
            return;
        }
        Object model = path instanceof String ? PublicUtils.getServerUrl((String) path) : path;
        manager.load(model).into(imageView);
    }
}
