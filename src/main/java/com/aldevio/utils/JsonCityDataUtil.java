/*
 * Reads the province/city/district JSON from the assets and builds three index-aligned lists for a
 * cascading picker. Province i's cities are cities[i], and city j's districts are areas[i][j]. The
 * lists go to the caller's Handler in one message. Reading and parsing block, so the caller runs
 * this off the main thread. The Handler then delivers the result on its own looper's thread.
 */
package com.aldevio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.aldevio.bean.response.ProvinceBean;
import com.aldevio.toolslibrary.RxLogUtils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the three lists of the province/city/district picker from assets/province.json
 * ([{"name", "city": [{"name", "area": ["district", ...]}]}]).
 * Meant to run on a worker thread; the result goes to the caller's Handler.
 */
public class JsonCityDataUtil {

    /**
     * Message codes the caller's Handler checks in msg.what.
     */
    public static final int MSG_LOAD_SUCCESS = 2;
    public static final int MSG_LOAD_FAILED = 3;

    private JsonCityDataUtil() {
    }

    /**
     * Parses the province, city and district data.
     * On success sends what=2 with obj a List{ List&lt;ProvinceBean&gt; provinces,
     * ArrayList&lt;ArrayList&lt;String&gt;&gt; each province's cities,
     * ArrayList&lt;ArrayList&lt;ArrayList&lt;String&gt;&gt;&gt; each city's districts };
     * on failure sends what=3.
     */
    public static void initJsonData(Context context, Handler handler) {
        try {
            // The whole file is read into memory and then parsed. Malformed JSON or a missing
            // asset throws and ends in the failure message.
            JSONArray array = new JSONArray(readAsset(context, "province.json"));
            Gson gson = new Gson();
            List<ProvinceBean> provinces = new ArrayList<>();
            ArrayList<ArrayList<String>> cities = new ArrayList<>();
            ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject province = array.getJSONObject(i);
                // The full province object, including its nested cities, is also mapped by Gson
                // into a ProvinceBean.
                provinces.add(gson.fromJson(province.toString(), ProvinceBean.class));

                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
                // optJSONArray returns null when "city" is missing or not an array. The province
                // then gets an empty city list instead of being skipped.
                JSONArray cityArray = province.optJSONArray("city");
                if (cityArray != null) {
                    for (int c = 0; c < cityArray.length(); c++) {
                        JSONObject city = cityArray.getJSONObject(c);
                        // optString yields an empty string for a city without a name.
                        cityNames.add(city.optString("name"));
                        ArrayList<String> areaNames = new ArrayList<>();
                        JSONArray areaArray = city.optJSONArray("area");
                        if (areaArray != null) {
                            for (int a = 0; a < areaArray.length(); a++) {
                                // optString converts a non-string element to text rather than
                                // throwing.
                                areaNames.add(areaArray.optString(a));
                            }
                        }
                        cityAreas.add(areaNames);
                    }
                }
                // Empty lists are added too, so all three lists keep one entry per province and
                // indices stay aligned.
                cities.add(cityNames);
                areas.add(cityAreas);
            }
            List<Object> result = new ArrayList<>();
            result.add(provinces);
            result.add(cities);
            result.add(areas);
            // obtainMessage takes a pooled Message with what=2 and the result list as obj.
            Message message = handler.obtainMessage(MSG_LOAD_SUCCESS, result);
            handler.sendMessage(message);
        } catch (Exception e) {
            RxLogUtils.e("initJsonData: " + e.getMessage());
            // The failure message carries no obj, so the receiver must check what before reading
            // it.
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    private static String readAsset(Context context, String name) throws Exception {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded only once everything is read, so multi-byte UTF-8 characters
            // split across buffer boundaries still decode correctly.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
