package com.aldevio.utils;

import com.aldevio.bean.response.CommodityDetailsRsp;

/**
 * App-wide values kept in memory for the running process.
 */
public class Const {

    /**
     * 登录令牌缓存；空时 AndroidApplication.getToken 从保存的 "LoginDate" 读取
     */
    public static String USERID = "";

    /**
     * 服务器地址覆盖（SharedPreferences 的 "BASEURL"），由 RetrofitFactory 在每次请求时读入
     */
    public static String weburl = "";

    /**
     * 注册成功后为 "1"，首页领券弹窗用过后清空
     */
    public static String LOGINTYPE = "";

    /**
     * 最近打开的商品详情，供全部评价页使用
     */
    public static CommodityDetailsRsp commodityDetailsRsp;
}
