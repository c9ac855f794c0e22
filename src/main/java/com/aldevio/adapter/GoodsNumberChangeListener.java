/*
 * Callback for a goods quantity change, given the row position and the new number.
 */
package com.aldevio.adapter;

public interface GoodsNumberChangeListener {

    void onGoodNumberChanged(int pos, int num);
}
