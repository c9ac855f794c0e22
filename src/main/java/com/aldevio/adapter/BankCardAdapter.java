package com.aldevio.adapter;

/**
 * 我的银行卡列表：与支付选卡同样的行（银行名称、卡号、isSelect 为 1 时选中）。
 */
public class BankCardAdapter extends PayBankCardAdapter {
}
