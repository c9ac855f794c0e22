package com.aldevio.common;

import java.io.Serializable;

/**
 * The common reply of every call: code "0" or "140" means success, "130" that the login has expired
 * and the user is logged out; any other value is a failure. msg is the server's message, data the payload.
 */
public class BaseBeanRsp<T> implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
