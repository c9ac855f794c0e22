/*
 * Maps the protected int invoice_status, visible to subclasses, to an InvoiceStatus value.
 */
package com.aldevio.bean.response;

/**
 * @tips 发票状态
 */
public class HasInvoiceStatus {

    protected int invoice_status;

    /**
     * 1, 2 and 3 give WAITING, PENDING and COMPLETED; 0 or any other value, e.g. 5, falls to NONE.
     */
    public InvoiceStatus getInvoiceStatus() {
        switch (invoice_status) {
            case 1:
                return InvoiceStatus.WAITING;
            case 2:
                return InvoiceStatus.PENDING;
            case 3:
                return InvoiceStatus.COMPLETED;
            default:
                return InvoiceStatus.NONE;
        }
    }

}
