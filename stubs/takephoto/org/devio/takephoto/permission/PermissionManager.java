// Stand-in for TakePhoto 4.x (not served): the runtime permissions a TakePhoto call needs (the
// camera for capture; storage before Android 10), asked through the support library, and the
// handling of the answer.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TImage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionManager {

    /** Request code of the permission request (kept below 256 for support Fragments). */
    public static final int TC_REQUEST_PERMISSIONS = 201;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    private static final List<String> PICK_METHODS = Arrays.asList(
            "onPickFromCapture", "onPickFromCaptureWithCrop", "onPickMultiple",
            "onPickFromGallery", "onPickFromGalleryWithCrop");

    /** Whether this TakePhoto method needs permissions. */
    static boolean needsPermission(Method method) {
        return PICK_METHODS.contains(method.getName());
    }

    /**
     * GRANTED (or NOT_NEED) when the call may run now; WAIT after asking the system for what is
     * missing (only permissions the manifest declares are asked for).
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!needsPermission(method)) return TPermissionType.NOT_NEED;
        Activity activity = contextWrap.getActivity();
        List<String> needed = new ArrayList<>();
        if (method.getName().startsWith("onPickFromCapture")) needed.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < 29) needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> declared = declaredPermissions(activity);
        List<String> missing = new ArrayList<>();
        for (String p : needed) {
            if (declared.contains(p)
                    && ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        String[] asked = missing.toArray(new String[0]);
        ActivityCompat.requestPermissions(activity, asked, TC_REQUEST_PERMISSIONS);
        return TPermissionType.WAIT;
    }

    private static List<String> declaredPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) return Arrays.asList(info.requestedPermissions);
        } catch (Exception ignored) {
            // nothing declared
        }
        return new ArrayList<>();
    }

    /** Reads the system's answer to checkPermission's request. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != TC_REQUEST_PERMISSIONS) return TPermissionType.WAIT;
        boolean cameraDenied = false;
        boolean storageDenied = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            if (Manifest.permission.CAMERA.equals(permissions[i])) cameraDenied = true;
            else storageDenied = true;
        }
        if (permissions.length == 0) return TPermissionType.DENIED;
        if (cameraDenied && storageDenied) return TPermissionType.DENIED;
        if (cameraDenied) return TPermissionType.ONLY_CAMERA_DENIED;
        if (storageDenied) return TPermissionType.ONLY_STORAGE_DENIED;
        return TPermissionType.GRANTED;
    }

    /** Runs the held call when granted, or tells the user and the listener it was refused. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        String tip = null;
        switch (type) {
            case GRANTED:
                if (invokeParam == null) return;
                try {
                    invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                } catch (IllegalAccessException | InvocationTargetException e) {
                    if (listener != null) listener.takeFail(TResult.of(new ArrayList<TImage>()), e.toString());
                }
                return;
            case DENIED:
                tip = "没有获取相关权限，操作被取消";
                break;
            case ONLY_CAMERA_DENIED:
                tip = "没有获取拍照权限，操作被取消";
                break;
            case ONLY_STORAGE_DENIED:
                tip = "没有获取读写SD卡权限，操作被取消";
                break;
            default:
                return;
        }
        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        if (listener != null) listener.takeFail(TResult.of(new ArrayList<TImage>()), tip);
    }
}
