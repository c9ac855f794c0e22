// Stand-in for umeng share (not served): an image to share, here a url (or a file / resource).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final Context context;
    private final String url;
    private final File file;
    private final int resId;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
        this.file = null;
        this.resId = 0;
    }

    public String toUrl() {
        return url;
    }
}
