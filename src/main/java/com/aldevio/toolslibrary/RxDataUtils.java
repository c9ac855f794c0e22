package com.aldevio.toolslibrary;

import java.math.BigDecimal;

/**
 * Number formatting used by RxStringUtil.
 */
public class RxDataUtils {

    private RxDataUtils() {
    }

    /**
     * Rounds to d decimals: FloatToString(1.25, 1) gives "1.3"; a d below 0 counts as 0.
     */
    public static String FloatToString(double value, int d) {
        return new BigDecimal(String.valueOf(value)).setScale(Math.max(0, d), BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
