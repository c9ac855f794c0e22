// Plain stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which cannot be had here; written from the app's callers.
// The callback every OCR call answers through.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
