/*
 * Exposes a single permission name as a string constant for use elsewhere in the app.
 */
package com.aldevio.gcsshop;

public final class Manifest
{
    public static final class permission
    {
        public static final String JPUSH_MESSAGE = "com.aldevio.gongchengshi.permission.JPUSH_MESSAGE";
    }
}
