// Plain stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which cannot be had here; written from the app's callers.
// The parameters of a recognition request: the picture to read (not kept: nothing is recognised here).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {

    public void setImageFile(File imageFile) {
    }
}
