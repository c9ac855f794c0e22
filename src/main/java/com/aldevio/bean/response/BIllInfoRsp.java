package com.aldevio.bean.response;

import java.util.List;

/**
 * The yearly bill: the year's total to repay, the year's bill ids and a bill row per month.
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
     * A month's bill. date is yyyy-MM, repay the amount due that month; status "1" means settled
     * (skipped by select-all); status_desc is the state text (待还款/已逾期…); stageIds are the month's
     * instalment ids, comma-separated. selected only keeps the check state locally, outside the JSON.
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
