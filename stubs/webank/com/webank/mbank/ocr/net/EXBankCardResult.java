// Plain stand-in for the WeBank OCR SDK (com.webank.mbank.ocr), which cannot be had here; written from the app's callers.
// A bank-card scan result. Nothing is recognised here, so none is handed out.
package com.webank.mbank.ocr.net;

public class EXBankCardResult {
    public String bankcardNo;
}
