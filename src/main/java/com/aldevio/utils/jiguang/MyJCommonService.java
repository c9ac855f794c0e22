/*
 * Subclasses the JPush common service without adding any behaviour.
 */
package com.aldevio.utils.jiguang;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
    public MyJCommonService() {
    }

}
