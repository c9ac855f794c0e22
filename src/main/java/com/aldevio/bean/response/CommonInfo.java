/*
 * Generic response wrapper whose named fields all have type T except count, which stays a String
 * whatever T is.
 */
package com.aldevio.bean.response;

public class CommonInfo<T> {

    public T url;
    public T path;
    public T img;
    public T profit;
    public T share;
    public T account;
    public String count;
    public T order_id;
    public T list;
    public T config;
    public T userinfo;
}
