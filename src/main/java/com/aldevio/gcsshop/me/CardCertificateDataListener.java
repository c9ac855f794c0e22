/*
 * Callback through which a coupon list reports its total count.
 */
package com.aldevio.gcsshop.me;

public interface CardCertificateDataListener {


    void setTotalDiscountCoupon(int total);

}
