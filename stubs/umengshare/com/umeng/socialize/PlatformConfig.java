// Stand-in for umeng share (not served): takes the platform keys the app registers (nothing to sign in to here).
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }
}
