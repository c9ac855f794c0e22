/*
 * Bottom-anchored dialog, as wide as the screen, offering ways to pick a picture. Each wired
 * button cancels the dialog first. After that, the camera button reports "1" and the album button
 * "2" to the MyListener registered through setMyListener, while the other buttons only close it.
 * When no listener has been registered, a tap just logs an error.
 */
package com.aldevio.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aldevio.gcsshop.R;
import com.aldevio.utils.ScreenUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QuestionChoicePictureDialog extends Dialog implements View.OnClickListener {
    private final String TAG = "QuestionDialog";
    private String questionId;
    private String tableName;

    private static final int IMAGE_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 0;
    Activity context;
    File file;

    public QuestionChoicePictureDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Applies the enterDialog theme through the other constructor and keeps the Activity, which
     * onCreate needs to measure the screen width.
     */
    public QuestionChoicePictureDialog(Activity context, String questionId, String tableName) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.questionId = questionId;
        this.tableName = tableName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choice_picture_dialog);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(wl);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.xiangce).setOnClickListener(this);
        findViewById(R.id.vedio).setOnClickListener(this);
        findViewById(R.id.voice).setOnClickListener(this);
        findViewById(R.id.cancer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancelling before the switch means every button, including those with no case below,
        // closes the dialog.
        this.cancel();
        switch (v.getId()) {
            case R.id.camera:

                if (mMyListener != null) {
                    mMyListener.refreshOk("1");
                } else {
                    Log.e(TAG, "请先注册事件");
                }
                break;
            case R.id.xiangce:

                if (mMyListener != null) {
                    mMyListener.refreshOk("2");
                } else {
                    Log.e(TAG, "请先注册事件");
                }
                break;
        }
    }

    //生成照片名称
    private String getPhotoFileName() {
        String fileName;
        Date date = new Date(System.currentTimeMillis());
        // The quoted part of the pattern is a literal prefix, followed by the date and the 24-hour
        // time to the second. Two calls within the same second therefore give the same name.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "'HHH'_yyyyMMdd_HHmmss", Locale.getDefault());
        fileName = sdf.format(date) + ".jpg";
        return fileName;
    }

    public static File mCurrentFile;
    //回调接口

    private MyListener mMyListener;


    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


    /**
     * Receives the chosen source as a string code: "1" for camera, "2" for album.
     */
    public interface MyListener {
        void refreshOk(String t);
    }
}
