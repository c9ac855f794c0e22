package com.aldevio.toolslibrary;

import android.text.TextUtils;

import java.io.File;

/**
 * File path helpers.
 */
public class RxFileUtils {

    private RxFileUtils() {
    }

    /**
     * 获取路径中的文件名，例如 "/sdcard/a/b.jpg" 得到 "b.jpg"；空路径得到 ""
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int index = filePath.lastIndexOf(File.separator);
        return index == -1 ? filePath : filePath.substring(index + 1);
    }
}
