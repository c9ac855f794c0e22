// Stand-in for XXPermissions (not served): the headless support Fragment that asks the system
// and passes the answer on to OnPermission, then removes itself.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final String KEY_ASKED = "asked";
    private static final String KEY_MISSING = "missing";
    private static int nextRequestCode = 1;

    private OnPermission callback;
    private int requestCode;
    private boolean requested;

    static void request(FragmentActivity activity, List<String> asked, List<String> missing, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_ASKED, new ArrayList<>(asked));
        args.putStringArrayList(KEY_MISSING, new ArrayList<>(missing));
        fragment.setArguments(args);
        fragment.callback = callback;
        // the support library keeps request codes of a fragment below 256
        fragment.requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 250 + 1;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions" + fragment.requestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) return;
        requested = true;
        if (callback == null) {
            // recreated without its caller: nothing to report to
            detach();
            return;
        }
        ArrayList<String> missing = getArguments().getStringArrayList(KEY_MISSING);
        requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode) return;
        ArrayList<String> asked = getArguments().getStringArrayList(KEY_ASKED);
        OnPermission cb = callback;
        callback = null;
        List<String> denied = getActivity() == null ? new ArrayList<String>()
                : XXPermissions.getDenied(getActivity(), asked);
        // a permission the system answered for but did not grant counts as refused too
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !denied.contains(permissions[i])) {
                denied.add(permissions[i]);
            }
        }
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        if (cb != null) {
            if (denied.isEmpty()) {
                cb.hasPermission(granted, true);
            } else {
                // refused for good: the system no longer asks nor explains
                boolean quick = false;
                for (String p : denied) {
                    if (!shouldShowRequestPermissionRationale(p)) {
                        quick = true;
                        break;
                    }
                }
                if (!granted.isEmpty()) cb.hasPermission(granted, false);
                cb.noPermission(denied, quick);
            }
        }
        detach();
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
