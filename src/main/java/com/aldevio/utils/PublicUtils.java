package com.aldevio.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aldevio.common.AndroidApplication;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.gcsshop.WebViewActivity;
import com.aldevio.gcsshop.home.CommodityDetailsActivity;
import com.aldevio.gcsshop.home.CullingActivity;
import com.aldevio.toolslibrary.RxSPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Small shared helpers: where an ad leads, de-duplicating the search history, and reaching the
 * server's files through the same "BASEURL" setting RetrofitFactory uses.
 */
public class PublicUtils {

    private PublicUtils() {
    }

    /**
     * Where an ad leads.
     * side "1": goods details, value is the goods id;
     * side "2": a web page, value is its address (a relative address is appended to BASE_URL);
     * side "3": a category's goods list, value is the category id;
     * any other side opens a web page when value is an http(s) address.
     *
     * @return null when it leads nowhere (value empty or the type unknown)
     */
    public static Intent getGoIntent(Context context, String side, String value) {
        if (context == null || TextUtils.isEmpty(value)) {
            return null;
        }
        Intent intent = null;
        if ("1".equals(side)) {
            intent = new Intent(context, CommodityDetailsActivity.class);
            intent.putExtra("id", value);
        } else if ("2".equals(side)) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", StringUtils.getUrl(value));
        } else if ("3".equals(side)) {
            intent = new Intent(context, CullingActivity.class);
            intent.putExtra("title", "商品列表");
            intent.putExtra("category_id", value);
        } else if (value.startsWith("http://") || value.startsWith("https://")) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", value);
        }
        return intent;
    }

    /**
     * Removes repeats, keeping each word at its last position: [a, b, a] gives [b, a].
     */
    public static List<String> removeDuplicate(List<String> list) {
        List<String> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            set.add(list.get(i));
        }
        result.addAll(set);
        Collections.reverse(result);
        return result;
    }

    /**
     * Addresses on the two built-in hosts (RetrofitFactory.BASE_URL, BASE_IMG_URL) are sent to the
     * server set in SharedPreferences "BASEURL", the way RetrofitFactory's interceptor does: scheme,
     * host and port are replaced, the path is kept. Any other address, or no "BASEURL", is returned
     * unchanged.
     */
    public static String getServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(url);
        if (target == null || AndroidApplication.getAppContext() == null) {
            return url;
        }
        HttpUrl api = HttpUrl.parse(RetrofitFactory.BASE_URL);
        HttpUrl img = HttpUrl.parse(RetrofitFactory.BASE_IMG_URL);
        boolean builtIn = (api != null && api.host().equals(target.host()))
                || (img != null && img.host().equals(target.host()));
        if (!builtIn) {
            return url;
        }
        String base = RxSPUtils.getString(AndroidApplication.getAppContext(), "BASEURL");
        HttpUrl server = TextUtils.isEmpty(base) ? null : HttpUrl.parse(base);
        if (server == null) {
            return url;
        }
        return target.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }
}
