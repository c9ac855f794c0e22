package com.aldevio.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The order confirmation quote (getConfirmOrderData): the goods ordered, the instalment repayment
 * plan, the coupons that can be used, the default delivery address and the totals.
 */
public class CommodityRsp {

    private List<OrderGoods> goods;
    private List<RepayBean> repay;
    public List<CouponRsp> coupon;
    private AddressBean address;
    private ElseDataBean else_data;

    public List<OrderGoods> getGoods() {
        return goods;
    }

    /**
     * A new list of the goods ordered (for the adapter, so collapsing and expanding leave goods itself
     * alone); an empty list when there are none.
     */
    public List<OrderGoods> getOrderGoodsList() {
        List<OrderGoods> list = new ArrayList<>();
        if (goods != null) {
            list.addAll(goods);
        }
        return list;
    }

    public List<RepayBean> getRepay() {
        return repay;
    }

    public AddressBean getAddress() {
        return address;
    }

    public ElseDataBean getElse_data() {
        return else_data;
    }

    /**
     * A goods ordered. An empty periods means no instalments; card_id is the cart id (empty when
     * bought directly).
     */
    public static class OrderGoods {
        public String goods_id;
        public String attr_id;
        public String card_id;
        private String number;
        private String goods_name;
        private String attr_name;
        private String periods;
        private String stages_money;  //每期金额
        private String cycle;         //账单周期
        private String price;
        private String image_logo;

        public String getNumber() {
            return number;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public String getPeriods() {
            return periods;
        }

        public String getStages_money() {
            return stages_money;
        }

        public String getCycle() {
            return cycle;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_logo() {
            return image_logo;
        }
    }

    /**
     * A row of one goods' instalment repayment plan.
     */
    public static class RepayBean {
        private String tag;
        private String goods_name;
        private String attr_name;
        private String number;
        private String cycle;
        private String stages_money;
        private String periods;
        private String price;
        private String image_logo;

        public String getTag() {
            return tag;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public String getNumber() {
            return number;
        }

        public String getCycle() {
            return cycle;
        }

        public String getStages_money() {
            return stages_money;
        }

        public String getPeriods() {
            return periods;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_logo() {
            return image_logo;
        }
    }

    /**
     * The delivery address; isdefault 1 marks the default one.
     */
    public static class AddressBean {
        public String id;
        private String truename;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;
        private int isdefault;

        public String getTruename() {
            return truename;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public int getIsdefault() {
            return isdefault;
        }
    }

    /**
     * The totals. is_more 1 means the credit is not enough; is_goods_open / is_repay_open 1 mean the
     * goods list / repayment plan can be expanded.
     */
    public static class ElseDataBean {
        private String total_goods_price;
        private String total_deposit;    //定金合计 (empty: no deposit)
        private int is_more;
        private int is_goods_open;
        private int is_repay_open;
        private String bai_money;        //白条
        private String all_repay;
        private String total_pay_price;  //实付

        public String getTotal_goods_price() {
            return total_goods_price;
        }

        public String getTotal_deposit() {
            return total_deposit;
        }

        public int getIs_more() {
            return is_more;
        }

        public int getIs_goods_open() {
            return is_goods_open;
        }

        public int getIs_repay_open() {
            return is_repay_open;
        }

        public String getBai_money() {
            return bai_money;
        }

        public String getAll_repay() {
            return all_repay;
        }

        public String getTotal_pay_price() {
            return total_pay_price;
        }
    }
}
