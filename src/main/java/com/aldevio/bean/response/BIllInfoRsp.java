package com.aldevio.bean.response;

import java.util.List;

/**
 * 年度账单：全年待还总额、全年账单id和按月的账单行。
 */
public class BIllInfoRsp {

    private String all_repay;   //全年待还金额
    public String all_bill_id;  //全部账单id
    private List<MonthDataBean> month_data;

    public String getAll_repay() {
        return all_repay;
    }

    public List<MonthDataBean> getMonth_data() {
        return month_data;
    }

    /**
     * 一个月的账单。date 是 yyyy-MM，repay 是当月应还金额，status "1" 表示已结清（全选时跳过），
     * status_desc 是状态文字（待还款/已逾期…），stageIds 是本月各期的 id，逗号分隔。
     * selected 只在本地记录勾选状态，不参与 JSON。
     */
    public static class MonthDataBean {
        public String date;
        private String repay;
        private String status;
        private String status_desc;
        private String stageIds;
        private transient boolean selected;

        public String getRepay() {
            return repay;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getStageIds() {
            return stageIds;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
