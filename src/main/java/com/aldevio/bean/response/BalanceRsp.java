package com.aldevio.bean.response;

import java.util.List;

/**
 * The credit record (getCreditLog): the credit left, the total credit and the changes by day.
 * Amounts are strings, shown as they are.
 */
public class BalanceRsp {

    private String remain_mount;  //剩余可用额度
    private String all_mount;     //总额度
    private List<DayDataBean> day_data;

    public String getRemain_mount() {
        return remain_mount;
    }

    public String getAll_mount() {
        return all_mount;
    }

    public List<DayDataBean> getDay_data() {
        return day_data;
    }

    /**
     * One credit change: the item, the time and the amount changed.
     */
    public static class DayDataBean {
        private String title;
        private String time;
        private String money;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }
    }
}
