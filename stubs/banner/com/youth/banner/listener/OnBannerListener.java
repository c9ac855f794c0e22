// Stand-in for youth Banner 1.x (not served): the page tap callback, with the real page index.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
