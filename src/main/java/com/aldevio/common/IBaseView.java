/*
 * Callbacks a screen implements to show its loading, network-error and empty states, and to hide
 * loading.
 */
package com.aldevio.common;

public interface IBaseView {

    void showLoading();

    void hideLoading();

    void showNetError();

    void showEmpty();
}
