// Stand-in for CityPicker (not served): a city entry; of its name, province, pinyin and code only the name and pinyin are kept.
package com.zaaach.citypicker.model;

import android.text.TextUtils;

public class City {
    private String name;
    private String pinyin;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.pinyin = pinyin;
    }

    /** The section letter: the first letter of the pinyin, "#" when there is none. */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) return "#";
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String toString() {
        return name;
    }
}
