// Plain stand-in for umeng share's UMShareAPI (not served): get gives one object whose onActivityResult
// does nothing; sharing here goes through Android's own share sheet, so nothing comes back that way.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
