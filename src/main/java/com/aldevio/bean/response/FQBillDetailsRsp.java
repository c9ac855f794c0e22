package com.aldevio.bean.response;

import java.util.List;

/**
 * Instalment details (getStageDetail): the bill cycle, the total to repay, the goods' instalment
 * details, the invoice details and the list of instalments.
 */
public class FQBillDetailsRsp {

    public String company_account;  //企业还款账户
    public String all_repay;        //待还总额
    private String start;           //账单周期开始
    private String end;             //账单周期结束
    private GoodsDataBean goods_data;
    private InvoiceDataBean invoice_data;
    private List<StagesDataBean> stages_data;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public GoodsDataBean getGoods_data() {
        return goods_data;
    }

    public InvoiceDataBean getInvoice_data() {
        return invoice_data;
    }

    public List<StagesDataBean> getStages_data() {
        return stages_data;
    }

    /**
     * The goods bought by instalment: name, spec, price, order number, number of instalments, last
     * due date, current instalment, principal, interest, total due, picture.
     */
    public static class GoodsDataBean {
        private String goods_name;
        private String attr_name;
        private String price;
        private String serial;
        private String periods;
        private String latest_time;
        private String stage;
        private String principal;
        public String interest;
        private String all_return;
        private String image_logo;

        public String getGoods_name() {
            return goods_name;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public String getPrice() {
            return price;
        }

        public String getSerial() {
            return serial;
        }

        public String getPeriods() {
            return periods;
        }

        public String getLatest_time() {
            return latest_time;
        }

        public String getStage() {
            return stage;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getAll_return() {
            return all_return;
        }

        public String getImage_logo() {
            return image_logo;
        }
    }

    /**
     * The invoice details.
     */
    public static class InvoiceDataBean {
        public String company;
        public String duty;
        public String area;
        public String address;
        public String phone;
        public String depositbank;
        public String account;
    }

    /**
     * One instalment: its number, due date and amount due need_pay; status "1" means paid off.
     */
    public static class StagesDataBean {
        private String status;
        private String stage_id;
        private String stage;
        private String latest_time;
        public String need_pay;

        public String getStatus() {
            return status;
        }

        public String getStage_id() {
            return stage_id;
        }

        public String getStage() {
            return stage;
        }

        public String getLatest_time() {
            return latest_time;
        }
    }
}
