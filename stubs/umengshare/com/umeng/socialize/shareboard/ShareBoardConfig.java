// Stand-in for umeng share (not served): the look of the share board (title, cancel button).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private String titleText = "选择要分享到的平台";
    private boolean titleVisible = true;
    private String cancelText = "取消";
    private boolean cancelVisible = true;

    public ShareBoardConfig setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public String getTitleText() {
        return titleVisible ? titleText : null;
    }

    public String getCancelText() {
        return cancelVisible ? cancelText : null;
    }
}
