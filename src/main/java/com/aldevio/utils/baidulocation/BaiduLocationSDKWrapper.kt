/*
 * Holds one process-wide LocationClient that only init can assign; init must run before
 * locationClient is read, because reading the unset lateinit property throws.
 */
package com.aldevio.utils.baidulocation

import android.annotation.SuppressLint
import android.content.Context
import com.baidu.location.LocationClient

object BaiduLocationSDKWrapper  {

    lateinit var locationClient: LocationClient
        private set

    @SuppressLint("StaticFieldLeak")
    fun init(context: Context) {
        locationClient = LocationClient(context)
    }

}
