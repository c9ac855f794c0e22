package com.aldevio.bean.response;

import java.util.List;

/**
 * 额度记录 (getCreditLog)：剩余可用额度、总额度和按日的额度变动。
 * 金额都是字符串，直接显示。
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
     * 一条额度变动记录：事项、时间和变动金额。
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
