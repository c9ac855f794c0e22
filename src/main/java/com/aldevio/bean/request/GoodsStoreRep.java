/*
 * Request holder pairing an id with a number, both public strings.
 */
package com.aldevio.bean.request;

public class GoodsStoreRep {
    public String id;
    public String number;
}
