package com.aldevio.bean.response;

/**
 * A province, parsed by Gson from each element of the array in assets/province.json (only "name",
 * the province's name, is taken). The area picker's first column shows getPickerViewText(), the name;
 * JsonCityDataUtil builds the city and district columns apart.
 */
public class ProvinceBean {

    private String name;

    public String getPickerViewText() {
        return name;
    }
}
