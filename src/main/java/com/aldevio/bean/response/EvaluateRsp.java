package com.aldevio.bean.response;

import java.util.List;

/**
 * 一条商品评价：评价人头像和昵称、星级 level、时间、内容、晒图（逗号分隔的图片路径）和回复。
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
     * 对评价的一条回复：回复人昵称和内容。
     */
    public static class ReplyBean {
        public String nickname;
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
