/*
 * Response type with no fields or methods; an instance carries no data.
 */
package com.aldevio.bean.response;

public class BindingResp {

}
