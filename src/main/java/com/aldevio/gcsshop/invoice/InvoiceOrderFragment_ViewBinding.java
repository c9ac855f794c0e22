/*
 * Butter Knife binding that lets the base binding bind its own views, then finds rv_content in the
 * given view and assigns it to the fragment's rvContent. unbind clears that field before calling
 * the base unbind.
 */
package com.aldevio.gcsshop.invoice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class InvoiceOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InvoiceOrderFragment target;

  @UiThread
  public InvoiceOrderFragment_ViewBinding(InvoiceOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvoiceOrderFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    super.unbind();
  }
}
