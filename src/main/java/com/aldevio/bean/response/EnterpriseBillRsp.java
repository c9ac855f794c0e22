/*
 * Carries a company's bank details and a list of bill stage entries; company_bank and company_name
 * are public fields while company_account and stage_data use accessors. Each StageDataBean holds
 * one stage's bill id, period, goods name, cycle start and end, latest time, total repay and
 * status as strings, plus an int selection flag.
 */
package com.aldevio.bean.response;

import java.util.List;

public class EnterpriseBillRsp {

    public String company_bank;//开户银行
    private String company_account;//银行账户
    public String company_name;//账号持有人

    /**
     * Not initialised here, so it stays null when no list is set.
     */
    private List<StageDataBean> stage_data;

    public String getCompany_account() {
        return company_account;
    }

    public void setCompany_account(String company_account) {
        this.company_account = company_account;
    }

    /**
     * Returns the stored list itself, so changes to its entries, such as toggling isSelect, are
     * seen by every holder of this response.
     */
    public List<StageDataBean> getStage_data() {
        return stage_data;
    }

    public void setStage_data(List<StageDataBean> stage_data) {
        this.stage_data = stage_data;
    }

    public static class StageDataBean {
        /**
         * Selection flag held as an int, not a boolean as in FqBillInfoRsp.StageDataBean; it
         * defaults to 0 and no accessor limits its values.
         */
        public int isSelect;
        private String bill_id;
        private String periods;
        private String goods_name;
        private String time_cycle_start;
        private String time_cycle_end;
        private String latest_time;
        private String all_repay;
        private String stage_status;
        /**
         * stage_id is public with no accessor, while bill_id beside it is private.
         */
        public String stage_id;
        /**
         * Text form kept next to stage_status; nothing here derives one from the other.
         */
        private String stage_status_desc;

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getTime_cycle_start() {
            return time_cycle_start;
        }

        public void setTime_cycle_start(String time_cycle_start) {
            this.time_cycle_start = time_cycle_start;
        }

        public String getTime_cycle_end() {
            return time_cycle_end;
        }

        public void setTime_cycle_end(String time_cycle_end) {
            this.time_cycle_end = time_cycle_end;
        }

        public String getLatest_time() {
            return latest_time;
        }

        public void setLatest_time(String latest_time) {
            this.latest_time = latest_time;
        }

        public String getAll_repay() {
            return all_repay;
        }

        public void setAll_repay(String all_repay) {
            this.all_repay = all_repay;
        }

        public String getStage_status() {
            return stage_status;
        }

        public void setStage_status(String stage_status) {
            this.stage_status = stage_status;
        }

        public String getStage_status_desc() {
            return stage_status_desc;
        }

        public void setStage_status_desc(String stage_status_desc) {
            this.stage_status_desc = stage_status_desc;
        }
    }
}
