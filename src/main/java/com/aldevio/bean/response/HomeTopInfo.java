package com.aldevio.bean.response;

/**
 * 本地的筛选/排序选项：title 显示文字，id 和 type 是选中后要用的值
 * （排序时 id 是排序字段、type 是升降序；招标筛选时 type 是金额区间或分类）。
 */
public class HomeTopInfo {

    public String title;
    public String id;
    public String type;

    public HomeTopInfo() {
    }

    public HomeTopInfo(String title, String id, String type) {
        this.title = title;
        this.id = id;
        this.type = type;
    }

    /**
     * 显示用的文字，即 title。
     */
    @Override
    public String toString() {
        return title;
    }
}
