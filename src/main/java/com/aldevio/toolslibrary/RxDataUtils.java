package com.aldevio.toolslibrary;

import java.math.BigDecimal;

/**
 * Number formatting used by RxStringUtil.
 */
public class RxDataUtils {

    private RxDataUtils() {
    }

    /**
     * 保留 d 位小数（四舍五入），例如 FloatToString(1.25, 1) 得到 "1.3"；d 小于 0 时按 0 处理
     */
    public static String FloatToString(double value, int d) {
        return new BigDecimal(String.valueOf(value)).setScale(Math.max(0, d), BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
