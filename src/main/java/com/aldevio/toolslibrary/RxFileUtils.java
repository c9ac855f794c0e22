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
     * The file name of a path: "/sdcard/a/b.jpg" gives "b.jpg"; an empty path gives "".
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int index = filePath.lastIndexOf(File.separator);
        return index == -1 ? filePath : filePath.substring(index + 1);
    }
}
