package com.aldevio.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Goods details (produceDetail): the goods info and its list of specs, attr.
 * Passed to the all-reviews screen as the Intent extra "commodity", so it and its nested classes are
 * Serializable. Each spec belongs to a model (model_name); the spec dialog groups specs by model and
 * then lists that model's ways to pay.
 */
public class CommodityDetailsRsp implements Serializable {

    private InfoBean info;
    private List<AttrBean> attr;

    public InfoBean getInfo() {
        return info;
    }

    public List<AttrBean> getAttr() {
        return attr;
    }

    /**
     * The model names of all specs, without repeats, in order of first appearance; an empty list when
     * there are no specs.
     */
    public List<String> getModelList() {
        List<String> models = new ArrayList<>();
        if (attr != null) {
            for (AttrBean bean : attr) {
                String name = bean.model_name == null ? "" : bean.model_name;
                if (!models.contains(name)) {
                    models.add(name);
                }
            }
        }
        return models;
    }

    /**
     * The specs of that model, in their order.
     */
    public List<AttrBean> findAttrsByModelName(String modelName) {
        List<AttrBean> list = new ArrayList<>();
        if (attr != null) {
            String key = modelName == null ? "" : modelName;
            for (AttrBean bean : attr) {
                String name = bean.model_name == null ? "" : bean.model_name;
                if (name.equals(key)) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    public static class InfoBean implements Serializable {
        private String goods_name;
        private String category_info;  //分类名 (comma-separated)
        private String place;          //发货地
        private String presell;        //预售: 0 no, 1 yes
        private String presell_date;   //预售发货日期
        private String content;        //详情页地址
        private String images;         //轮播图 (comma-separated)
        public String share_url;
        public String is_collect;      //"1": 已收藏

        public String getGoods_name() {
            return goods_name;
        }

        public String getCategory_info() {
            return category_info;
        }

        public String getPlace() {
            return place;
        }

        public String getPresell() {
            return presell;
        }

        public String getPresell_date() {
            return presell_date;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }
    }

    /**
     * A spec. stag "1" is an instalment purchase: periods instalments of once_price each, a first
     * payment deposit and the instalment price stag_price; otherwise it is paid in full at goods_price,
     * with yuan_price the struck-through original price. stock is the stock (a number string).
     */
    public static class AttrBean implements Serializable {
        private String id;
        private String goods_id;
        private String model_name;     //型号
        private String attr_name;      //规格名称
        private String image_logo;
        private String stag;
        private String periods;
        private String deposit;
        private String stag_price;
        private String goods_price;
        private String stock;
        public String once_price;
        public String yuan_price;

        public String getId() {
            return id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public String getImage_logo() {
            return image_logo;
        }

        public String getStag() {
            return stag;
        }

        public String getPeriods() {
            return periods;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getStag_price() {
            return stag_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getStock() {
            return stock;
        }
    }
}
