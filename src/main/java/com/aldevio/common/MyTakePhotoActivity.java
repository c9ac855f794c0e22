package com.aldevio.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.view.RxToast;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * Base of the screens that pick pictures (camera or gallery) with TakePhoto.
 * A screen calls initPhoto() before a pick, then takePhoto.onPickFromCapture(imageUri),
 * onPickFromGallery(), onPickMultiple(n) or the crop forms with getCropOptions().
 * Every picked picture is compressed, so TImage.getCompressPath() is set in takeSuccess.
 * takeSuccess here shows the "图片操作中..." loading dialog when there is something to upload;
 * the screen closes it with showMainProgressDialog("图片操作", false) once its upload is back.
 * Pick calls first go through the runtime permission check; a call waiting for the user's answer
 * is run when it is granted.
 */
public abstract class MyTakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    protected TakePhoto takePhoto;
    /**
     * Where a photo is saved (a new file on each initPhoto).
     */
    protected Uri imageUri;
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ready before BaseActivity.onCreate runs initViews
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Picture screens load nothing on open unless they override this.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * The TakePhoto instance (permissions are checked before each call).
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Called before picking: prepares the photo file imageUri and turns compression on.
     */
    public void initPhoto() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "temp/" + System.currentTimeMillis() + ".jpg");
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);

        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(300 * 1024)
                .setMaxPixel(1280)
                .enableReserveRaw(true)
                .create();
        getTakePhoto().onEnableCompress(config, false);
        TakePhotoOptions options = new TakePhotoOptions.Builder()
                .setWithOwnGallery(false)
                .setCorrectImage(true)
                .create();
        takePhoto.setTakePhotoOptions(options);
    }

    /**
     * Crop options: 1:1, 800x800 output (avatars and the like).
     */
    public CropOptions getCropOptions() {
        return new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .setOutputX(800)
                .setOutputY(800)
                .setWithOwnCrop(true)
                .create();
    }

    @Override
    public void takeSuccess(TResult result) {
        if (result != null && result.getImage() != null && !TextUtils.isEmpty(result.getImage().getCompressPath())) {
            showMainProgressDialog("图片操作", true);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        RxLogUtils.e("takeFail: " + msg);
        showMainProgressDialog("图片操作", false);
        // a refused permission has already been told by PermissionManager
        if (msg == null || !msg.contains("权限")) {
            RxToast.showToast(TextUtils.isEmpty(msg) ? "获取图片失败" : msg);
        }
    }

    @Override
    public void takeCancel() {
        RxLogUtils.e("takeCancel");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
