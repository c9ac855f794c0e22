// Plain stand-in for the WeBank face-check SDK (com.webank.facelight), which cannot be had here; written from the app's callers.
// Answers whether the check service accepted the session's parameters.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {

    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
