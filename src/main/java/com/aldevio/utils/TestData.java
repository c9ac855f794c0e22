/*
 * Builds fixed in-memory lists for list screens: numbered placeholder strings, a copy of a list's
 * leading entries, five goods sort options, and five review-filter tabs whose titles carry counts
 * taken from an EvaluateCountRsp. Every method is static and builds a new list on each call, so no
 * state is shared between calls.
 */
package com.aldevio.utils;

import com.aldevio.bean.response.EvaluateCountRsp;
import com.aldevio.bean.response.HomeTopInfo;

import java.util.ArrayList;
import java.util.List;

public class TestData {
    /**
     * Each string is "list", then the index, then a literal "1", so i = 2 gives "list21"; a count
     * of zero or less returns an empty list.
     */
    public static List<String> getData(int count) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            data.add("list" + i + "1");
        }
        return data;
    }

    /**
     * Copies references to the first count elements in order; a count larger than the source size
     * makes get throw IndexOutOfBoundsException.
     */
    public static List<?> getDataAndSize(List<?> datas, int count) {
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            data.add(datas.get(i));
        }
        return data;
    }

    /**
     * Five sort options; id names the sort field and type the direction, while the first option
     * has an empty type (a null one can't be sent in the request's field map).
     */
    public static List<HomeTopInfo> getData() {
        List<HomeTopInfo> data = new ArrayList<>();
        HomeTopInfo info = new HomeTopInfo();
        info.title = "综合排序";
        info.id = "default";
        info.type = "";
        data.add(info);
        info = new HomeTopInfo();
        info.title = "价格升序";
        info.id = "goods_price";
        info.type = "asc";
        data.add(info);
        info = new HomeTopInfo();
        info.title = "价格降序";
        info.id = "goods_price";
        info.type = "desc";
        data.add(info);
        info = new HomeTopInfo();
        info.title = "加入时间升序";
        info.id = "add_time";
        info.type = "asc";
        data.add(info);
        info = new HomeTopInfo();
        info.title = "加入时间降序";
        info.id = "add_time";
        info.type = "desc";
        data.add(info);
        return data;
    }


    /**
     * Each tab title embeds its count, so a total of 12 gives "全部(12)"; type is left unset here,
     * and countRsp must be non-null.
     */
    public static List<HomeTopInfo> getEvaluateData(EvaluateCountRsp countRsp) {
        List<HomeTopInfo> data = new ArrayList<>();
        HomeTopInfo info = new HomeTopInfo();
        info.title = "全部(" + countRsp.getCount() + ")";
        info.id = "all";
        data.add(info);
        info = new HomeTopInfo();
        info.title = "有图(" + countRsp.getHasimg() + ")";
        info.id = "hasimg";
        data.add(info);
        info = new HomeTopInfo();
        info.title = "好评(" + countRsp.getGoods() + ")";
        info.id = "goods";
        data.add(info);
        info = new HomeTopInfo();
        info.title = "中评(" + countRsp.getMid() + ")";
        info.id = "mid";
        data.add(info);
        info = new HomeTopInfo();
        info.title = "差评(" + countRsp.getBad() + ")";
        info.id = "bad";
        data.add(info);
        return data;
    }
}
