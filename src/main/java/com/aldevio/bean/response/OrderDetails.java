/*
 * Models the order details response as an outer holder with four nested part beans, each exposing
 * its values through getters and no setters, so callers can read them but not change them.
 * Amounts, quantities and status codes are all kept as strings, so any arithmetic or numeric
 * comparison needs parsing first, and codes must be compared with equals rather than ==.
 * InvoiceBean differs from the other parts by inheriting its status field from HasInvoiceStatus.
 */
package com.aldevio.bean.response;

import java.util.List;

/**
 * Order details (getOrderdetail) in four parts: the delivery address, shipping, goods and invoice; a
 * part that is missing is null.
 */
public class OrderDetails {

    private AddressBean address;
    private LogisticsBean logistics;
    private GoodsBean goods;
    private InvoiceBean invoice;

    public AddressBean getAddress() {
        return address;
    }

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public InvoiceBean getInvoice() {
        return invoice;
    }

    /**
     * The delivery address here is three strings with the whole address in one field, unlike
     * LocationInfoRsp, which keeps province, city, area and street apart, so the two cannot be
     * swapped for each other.
     */
    public static class AddressBean {
        private String username;
        private String phone;
        private String address;

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Shipping: the carrier, the tracking number and the tracking steps (newest first).
     */
    public static class LogisticsBean {
        private String couriernumber;
        private String couriercompany;
        /**
         * Null when the response has no steps; getStation hands back this list itself, so a caller
         * that sorts or edits the returned list changes this object too.
         */
        private List<StationBean> station;

        public String getCouriernumber() {
            return couriernumber;
        }

        public String getCouriercompany() {
            return couriercompany;
        }

        public List<StationBean> getStation() {
            return station;
        }

        /**
         * One tracking step: state, description, time.
         */
        public static class StationBean {
            private String stateDesc;
            private String acceptStation;
            /**
             * acceptTime is a plain string, not a parsed date, so ordering steps by time would
             * need parsing it first rather than comparing the strings.
             */
            private String acceptTime;

            public String getStateDesc() {
                return stateDesc;
            }

            public String getAcceptStation() {
                return acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }
        }
    }

    /**
     * The order's goods and amounts. status: 0 待付款, 1 待发货, 2 待收货, 3 已完成 (may be reviewed),
     * 4 已评价, 6 售后; tag "1" is paid in full; total_goods_price is a number string.
     */
    public static class GoodsBean {
        private String serial;             //订单号
        private String orderDate;          //下单日期
        private String goods_name;
        private String attr_name;
        private String number;
        private String tag;
        private String goods_logo;
        private String remark;
        private String price;
        /**
         * None of these totals is computed in this class from price and number; each is a separate
         * string, so a screen that needs a sum must parse them.
         */
        private String total_goods_price;
        private String total_pay_price;
        private String total_deposit;
        private String total_stag_price;
        private String total_postage;
        /**
         * status is a string code, so test it like "2".equals(getStatus()); a numeric comparison
         * or == on strings would not match the codes listed above.
         */
        private String status;
        private String status_desc;
        /**
         * These two are public fields with no getters and are read directly, unlike the private
         * fields above.
         */
        public String goods_id;
        public String coupon_text;

        public String getSerial() {
            return serial;
        }

        public String getOrderDate() {
            return orderDate;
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

        public String getTag() {
            return tag;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public String getRemark() {
            return remark;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal_goods_price() {
            return total_goods_price;
        }

        public String getTotal_pay_price() {
            return total_pay_price;
        }

        public String getTotal_deposit() {
            return total_deposit;
        }

        public String getTotal_stag_price() {
            return total_stag_price;
        }

        public String getTotal_postage() {
            return total_postage;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }
    }

    /**
     * The order's invoice: the title details plus invoice_status (from HasInvoiceStatus).
     */
    public static class InvoiceBean extends HasInvoiceStatus {
        /**
         * Only the invoice title fields live here; because the status is inherited, code written
         * against HasInvoiceStatus accepts this bean and an OrderListRsp alike.
         */
        private String company;          //单位名称
        private String taxNo;            //税号
        private String bank;             //开户银行
        private String phone;
        private String registerAddress;  //注册地址
        private String bankAccount;      //银行账号

        public String getCompany() {
            return company;
        }

        public String getTaxNo() {
            return taxNo;
        }

        public String getBank() {
            return bank;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegisterAddress() {
            return registerAddress;
        }

        public String getBankAccount() {
            return bankAccount;
        }
    }
}
