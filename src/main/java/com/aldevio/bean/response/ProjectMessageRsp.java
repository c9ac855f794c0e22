package com.aldevio.bean.response;

import java.util.List;

/**
 * 仓库通知 (getMessageList)：is_allread "1" 表示全部已读；list 是通知列表。
 * ListBean 也被供应仓库列表 (getSupplylistData) 借用，那里只用 id 和 title。
 */
public class ProjectMessageRsp {

    private String is_allread;
    private List<ListBean> list;

    public String getIs_allread() {
        return is_allread;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条通知。isread "0" 为未读；is_operation "1" 表示需要处理（可拒绝/接收）。
     */
    public static class ListBean {
        private String id;
        private String title;
        private String content;
        private String username;
        private String createtime;
        private String isread;
        private String is_operation;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUsername() {
            return username;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getIsread() {
            return isread;
        }

        public String getIs_operation() {
            return is_operation;
        }
    }
}
