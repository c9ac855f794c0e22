package com.aldevio.bean.response;

/**
 * 其他资产认证材料：每项都是图片路径，逗号分隔，没有上传时为空字符串。
 */
public class OtherRsp {

    public String investigation;  //人行征信
    public String houseimages;    //房产信息
    public String carimages;      //车辆信息
    public String bankbill;       //银行流水
    public String otherasset;     //其他财产
}
