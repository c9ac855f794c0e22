package com.aldevio.bean.response;

/**
 * Other asset verification material: each item is picture paths, comma-separated; an empty string
 * when nothing was uploaded.
 */
public class OtherRsp {

    public String investigation;  //人行征信
    public String houseimages;    //房产信息
    public String carimages;      //车辆信息
    public String bankbill;       //银行流水
    public String otherasset;     //其他财产
}
