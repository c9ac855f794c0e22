// Stand-in for TakePhoto 4.x (not served): the Activity that hosts TakePhoto.
package org.devio.takephoto.model;

import android.app.Activity;

public class TContextWrap {
    private final Activity activity;

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
