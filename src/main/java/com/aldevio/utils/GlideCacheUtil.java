/*
 * Measures and clears Glide's picture caches through one shared instance. Disk clearing must not
 * block the main thread, so a main-thread call is handed to a new thread. Memory clearing is done
 * only on the main thread and skipped elsewhere. The size comes from walking Glide's photo cache
 * folder recursively and formatting the byte total with two decimals.
 */
package com.aldevio.utils;

import android.content.Context;
import android.os.Looper;

import com.aldevio.toolslibrary.RxLogUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's picture caches.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Clears the disk cache (on a new thread when called on the main thread).
     */
    public void clearImageDiskCache(final Context context) {
        // The application context keeps the background thread from holding on to an Activity.
        final Context app = context.getApplicationContext();
        try {
            // Glide's clearDiskCache refuses to run on the main thread, hence the separate thread
            // here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(app).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(app).clearDiskCache();
            }
        } catch (Exception e) {
            RxLogUtils.e("clearImageDiskCache: " + e.getMessage());
        }
    }

    /**
     * Clears the memory cache (must be called on the main thread).
     */
    public void clearImageMemoryCache(Context context) {
        try {
            // A call from any other thread silently does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context.getApplicationContext()).clearMemory();
            }
        } catch (Exception e) {
            RxLogUtils.e("clearImageMemoryCache: " + e.getMessage());
        }
    }

    /**
     * The disk cache size, e.g. "0M", "512.00K", "3.20M".
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so such a folder counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        if (bytes <= 0) {
            return "0M";
        }
        // Each unit is divided by 1024 and rounded half-up to two places. For example, 524288
        // bytes gives "512.00K" and 3355443 bytes gives 3276.8K, then "3.20M".
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double gb = mb / 1024d;
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
