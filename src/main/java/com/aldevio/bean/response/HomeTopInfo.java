package com.aldevio.bean.response;

/**
 * A local filter or sort option: title is the text shown, id and type the values used once it is
 * chosen (for sorting, id is the sort field and type ascending or descending; for the bid filters,
 * type is the amount range or the category).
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
     * The text shown, i.e. title.
     */
    @Override
    public String toString() {
        return title;
    }
}
