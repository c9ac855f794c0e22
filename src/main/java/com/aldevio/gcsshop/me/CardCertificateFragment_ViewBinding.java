/*
 * Binds the fragment's RecyclerView by id on top of the base fragment bindings. On unbind it nulls
 * the view before the base class releases its own; unbinding twice throws IllegalStateException.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class CardCertificateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CardCertificateFragment target;

  /**
   * source is the fragment's inflated view, and a required view missing from it fails here.
   */
  @UiThread
  public CardCertificateFragment_ViewBinding(CardCertificateFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardCertificateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    super.unbind();
  }
}
