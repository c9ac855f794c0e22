package com.aldevio.bean.response;

/**
 * Version update info. codeversion is the version number on the server (a number string, compared
 * with the local versionCode), enforce whether the update is forced, downloadurl the package address
 * and content the update notes.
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
