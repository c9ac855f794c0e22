// Plain stand-in for the WeBank OCR SDK (com.webank.mbank.ocr), which cannot be had here; written from the app's callers.
// An ID-card scan result: the card's fields. Nothing is recognised here, so every field is empty
// for the user to type.
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    public int type;
    public String name = "";
    public String sex = "";
    public String nation = "";
    public String birth = "";
    public String address = "";
    public String cardNum = "";
    public String sign = "";
    public String orderNo = "";
    public String ocrId = "";
    public String office = "";
    public String validDate = "";
}
