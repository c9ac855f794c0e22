/*
 * Binds the history screen's views to a SearchHistoryActivity. The text box, clear icon and tag
 * layout go into its fields, and the clear, back, search and remove views each get a debouncing
 * listener that calls onClickListener. unbind nulls those fields, detaches the listeners and then
 * lets the base class release its own bindings.
 */
package com.aldevio.gcsshop.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; once it is null, a second unbind throws.
   */
  private SearchHistoryActivity target;

  /**
   * Held only so unbind can detach listeners; back, search and remove have no activity field.
   */
  private View imgCleanView;
  private View mybtnbackView;
  private View tvSearchView;
  private View tvRemoveView;

  @UiThread
  public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHistoryActivity_ViewBinding(final SearchHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // One lookup serves both the imgClean field and its click handler; castView then throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_clean, "field 'imgClean' and method 'onClickListener'");
    target.imgClean = Utils.castView(view, R.id.img_clean, "field 'imgClean'", ImageView.class);
    imgCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tagTc = Utils.findRequiredViewAsType(source, R.id.tag_tc, "field 'tagTc'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.mybtnback, "method 'onClickListener'");
    mybtnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickListener'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onClickListener'");
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.imgClean = null;
    target.tagTc = null;

    // Detaching the listeners drops the views' references to the activity held by the forwarding
    // callbacks.
    imgCleanView.setOnClickListener(null);
    imgCleanView = null;
    mybtnbackView.setOnClickListener(null);
    mybtnbackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;

    super.unbind();
  }
}
