package com.aldevio.bean.response;

import java.util.List;

/**
 * Warehouse notices (getMessageList): is_allread "1" means all are read; list is the notices.
 * ListBean is also used by the supply warehouse list (getSupplylistData), which uses only id and title.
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
     * A notice. isread "0" means unread; is_operation "1" means it needs handling (refuse or accept).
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
