/*
 * Receives location results from the Baidu location SDK through its onReceiveLocation callback.
 */
package com.aldevio.utils.baidulocation

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation

class BaiduLocationListener : BDAbstractLocationListener() {

    override fun onReceiveLocation(location: BDLocation?) {
        TODO("Not yet implemented")
    }

}
