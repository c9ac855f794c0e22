// Plain stand-in for umeng share's UMImage (not served): an image to share (a url). Only the link and
// title are shared here, so the image is taken and not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
