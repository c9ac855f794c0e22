// Stand-in for TakePhoto 4.x (not served): the Activity (or support Fragment) that hosts TakePhoto.
package org.devio.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class TContextWrap {
    private final Activity activity;
    private final Fragment fragment;

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    private TContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
