package com.aldevio.common;

import java.io.Serializable;

/**
 * 接口统一返回结构：code 为 "0" 或 "140" 表示成功，"130" 表示登录失效需强制退出，
 * 其他值为失败，msg 为服务端提示信息，data 为业务数据。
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
