/*
 * Describes one bill period, year, month, status, description, money and periods, plus
 * all_bill_id, all_stage_id and a list of StageDataBean stages. periods has a getter but no
 * setter. Each stage keeps serial behind getOrderSn and its int stage_status behind
 * getStageStatus, with no setters for either, and exposes isSelect, all_repay and stage_id as
 * public fields.
 */
package com.aldevio.bean.response;

import java.util.List;

public class FqBillInfoRsp {
    private String year;
    private String month;
    private String status;
    private String desc;
    private String money;
    private String periods;
    public String all_bill_id; //订单笔数
    public String all_stage_id;

    /**
     * Not initialised here, so null when no list is set.
     */
    private List<StageDataBean> stage_data;

    public String getPeriods() {
        return periods;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<StageDataBean> getStage_data() {
        return stage_data;
    }

    public void setStage_data(List<StageDataBean> stage_data) {
        this.stage_data = stage_data;
    }

    public static class StageDataBean {

        /**
         * Defaults to false and, being public, is changed without an accessor.
         */
        public boolean isSelect;
        private String bill_id;
        private String periods;
        private String goods_name;
        private String time_cycle_start;
        private String time_cycle_end;
        private String latest_time;
        /**
         * A double, so selected stages can be summed directly, e.g. 120.5 and 79.5 give 200.0; in
         * EnterpriseBillRsp the same name is a String.
         */
        public double all_repay;
        private String serial;
        /**
         * int whose default 0 is what getStageStatus returns when no value was set.
         */
        private int stage_status;
        public String stage_id;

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

        /**
         * Returns serial under the name getOrderSn; there is no getter named after serial.
         */
        public String getOrderSn() {
            return serial;
        }

        public int getStageStatus() {
            return stage_status;
        }
    }
}
