// Plain stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which cannot be had here; written from the app's callers.
// The parameters of a recognition request: the picture to read.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }
}
