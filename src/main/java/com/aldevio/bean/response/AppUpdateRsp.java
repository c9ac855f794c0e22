package com.aldevio.bean.response;

/**
 * 版本更新信息。codeversion 是服务器上的版本号（数字字符串，和本地 versionCode 比较），
 * enforce 是否强制更新，downloadurl 是安装包地址，content 是更新说明。
 */
public class AppUpdateRsp {

    private String codeversion;
    private String enforce;
    private String downloadurl;
    public String content;

    public String getCodeversion() {
        return codeversion;
    }

    public String getEnforce() {
        return enforce;
    }

    public String getDownloadurl() {
        return downloadurl;
    }
}
