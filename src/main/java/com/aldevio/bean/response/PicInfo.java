/*
 * Holds verify_code, an image as base64 text and captchaid, all public strings.
 */
package com.aldevio.bean.response;

public class PicInfo {

    public String verify_code;
    public String img_base64;
    public String captchaid;
}
