// Plain stand-in for the WeBank face-check SDK (com.webank.facelight), which cannot be had here; written from the app's callers.
// The liveness modes a check can be asked for.
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    public enum Mode {
        ACT
    }
}
