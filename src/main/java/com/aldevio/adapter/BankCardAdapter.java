package com.aldevio.adapter;

/**
 * My bank cards: the same rows as the card choice when paying (bank name, card number, selected when
 * isSelect is 1).
 */
public class BankCardAdapter extends PayBankCardAdapter {
}
