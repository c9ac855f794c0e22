package com.aldevio.utils;

import com.aldevio.bean.response.CommodityDetailsRsp;

/**
 * App-wide values kept in memory for the running process.
 */
public class Const {

    /**
     * The cached login token; when empty, AndroidApplication.getToken reads it from the saved "LoginDate".
     */
    public static String USERID = "";

    /**
     * The server address override (SharedPreferences "BASEURL"), read by RetrofitFactory on each request.
     */
    public static String weburl = "";

    /**
     * "1" after signing up; cleared once the home screen's coupon dialog has used it.
     */
    public static String LOGINTYPE = "";

    /**
     * The goods details last opened, for the all-reviews screen.
     */
    public static CommodityDetailsRsp commodityDetailsRsp;
}
