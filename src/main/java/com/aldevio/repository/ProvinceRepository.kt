/*
 * Parses the bundled province.json asset into ProvinceBean objects once, on the first findAll
 * call, and returns that cached list afterwards.
 */
package com.aldevio.repository

import android.content.Context
import com.aldevio.bean.response.ProvinceBean
import com.google.gson.Gson
import org.json.JSONArray

class ProvinceRepository(context: Context) {

    private val provinces: List<ProvinceBean> by lazy {
        val list = ArrayList<ProvinceBean>()
        try {
            val provinces = context.assets.open("province.json") //json文件放在assets目录
            val json = provinces.use { String(it.readBytes()) }
            val array = JSONArray(json)
            val gson = Gson()
            for (i in 0 until array.length()) {
                val bean = gson.fromJson(array.optJSONObject(i).toString(), ProvinceBean::class.java)
                list.add(bean)
            }
        } catch (e: Exception) {
            // Any failure is only printed, and beans parsed before it stay, so a bad file gives a
            // partial or empty list.
            e.printStackTrace()
        }
        list
    }

    fun findAll(): List<ProvinceBean> {
        return provinces
    }
}
