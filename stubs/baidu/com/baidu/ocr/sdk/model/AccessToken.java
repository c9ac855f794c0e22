// Plain stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which cannot be had here; written from the app's callers.
// The service token. No token can be had here, so none is ever made.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
