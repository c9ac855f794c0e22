package com.aldevio.bean.response;

import java.util.List;

/**
 * 省份，由 assets/province.json 的每个数组元素用 Gson 解析而来：
 * {"name": 省名, "city": [{"name": 市名, "area": [区县名...]}]}。
 * 地区选择器第一列显示 getPickerViewText()，即省名；市、区两列由 JsonCityDataUtil 另行整理。
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> city;

    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;
    }
}
