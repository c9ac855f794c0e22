package com.aldevio.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 (produceDetail)：商品信息 info 和规格列表 attr。
 * 作为 Intent 的 "commodity" extra 传给全部评价页，所以它和嵌套类都实现 Serializable。
 * 每个规格属于一个型号 (model_name)，规格弹窗先按型号分组再列出该型号的付款方式。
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
     * 所有规格的型号名，按首次出现的顺序去重。没有规格时返回空列表。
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
     * 属于该型号的规格，保持原顺序。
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
        private String category_info;  //分类名，逗号分隔
        private String place;          //发货地
        private String presell;        //是否预售 0-否 1-是
        private String presell_date;   //预售发货日期
        private String content;        //详情页地址
        private String images;         //轮播图，逗号分隔
        public String share_url;
        public String is_collect;      //1-已收藏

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
     * 一个规格。stag "1" 为分期购：periods 期，每期 once_price，首期款 deposit，分期价 stag_price；
     * 否则为全款购 goods_price，yuan_price 是划线原价。stock 是库存（数字字符串）。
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
