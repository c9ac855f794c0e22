/*
 * Four invoice states; HasInvoiceStatus returns NONE for any code outside 1 to 3.
 */
package com.aldevio.bean.response;

/**
 * 发票状态
 */
public enum InvoiceStatus {
    NONE, WAITING, PENDING, COMPLETED
}
