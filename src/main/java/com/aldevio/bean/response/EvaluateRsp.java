package com.aldevio.bean.response;

import java.util.List;

/**
 * One goods review: the reviewer's avatar and nickname, the stars level, time, text, photos
 * (comma-separated picture paths) and replies.
 */
public class EvaluateRsp {

    private String nickname;
    private String avatar;
    private float level;
    private String createtime;
    private String content;
    private String images;
    private List<ReplyBean> reply;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getLevel() {
        return level;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    /**
     * One reply to the review: the replier's nickname and the text.
     */
    public static class ReplyBean {
        public String nickname;
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
