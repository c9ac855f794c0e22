/*
 * Binds the amount view of InvoiceApplyCompleteActivity and releases it on unbind. It follows the
 * same pattern as the request screen's binding: the view is looked up under the decor view or a
 * given root, the base binding runs first, and a second unbind throws.
 */
package com.aldevio.gcsshop.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class InvoiceApplyCompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvoiceApplyCompleteActivity target;

  @UiThread
  public InvoiceApplyCompleteActivity_ViewBinding(InvoiceApplyCompleteActivity target) {
    // The decor view is the root, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceApplyCompleteActivity_ViewBinding(InvoiceApplyCompleteActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming tvAmount if the layout lacks that id or has a view of another
    // type there.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceApplyCompleteActivity target = this.target;
    // Rejects a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared before super.unbind, so both layers have released their views when the
    // call returns.
    target.tvAmount = null;

    super.unbind();
  }
}
