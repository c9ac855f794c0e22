// Plain stand-in for umeng share's PlatformConfig (not served): setWeixin takes the WeChat keys the app
// registers and keeps nothing (there is nothing to sign in to here).
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }
}
