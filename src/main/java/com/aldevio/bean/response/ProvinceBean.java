package com.aldevio.bean.response;

/**
 * 省份，由 assets/province.json 的每个数组元素用 Gson 解析而来（这里只取 "name"，即省名）。
 * 地区选择器第一列显示 getPickerViewText()，即省名；市、区两列由 JsonCityDataUtil 另行整理。
 */
public class ProvinceBean {

    private String name;

    public String getPickerViewText() {
        return name;
    }
}
