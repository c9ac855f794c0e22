/*
 * Binds the views of SupplyWarehouseFragment from a root view into the fragment's fields by
 * resource id. It also gives seven of those views a click listener, and every listener calls the
 * fragment's single onClickListener. The constructor lets the base binding run first, then stores
 * the target and looks up each view. unbind later reverses this: it nulls the fragment fields,
 * detaches the listeners through the view references kept here, and then delegates to the base
 * class.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class SupplyWarehouseFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind. Setting it to null marks the bindings as
   * cleared, so a second unbind call throws.
   */
  private SupplyWarehouseFragment target;

  /**
   * These references exist only so unbind can remove the click listeners. tvGoView is the one
   * clickable view that has no matching field on the fragment.
   */
  private View tvGoodView;
  private View tvStockView;
  private View tvDayView;
  private View imgCleanView;
  private View tvLoginView;
  private View tvListView;
  private View tvGoView;

  @UiThread
  public SupplyWarehouseFragment_ViewBinding(final SupplyWarehouseFragment target, View source) {
    // The base binding handles the fields declared by the parent fragment class before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error message. castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onClickListener'");
    target.tvGood = Utils.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
    tvGoodView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // does not fire onClickListener twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven handlers call the same method and pass the clicked view, so the fragment must
        // tell the clicks apart by the view's id.
        target.onClickListener(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single step. Each one is still
    // required, so a layout lacking tv_01 fails binding at once.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onClickListener'");
    target.tvStock = Utils.castView(view, R.id.tv_stock, "field 'tvStock'", TextView.class);
    tvStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClickListener'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.edit01 = Utils.findRequiredViewAsType(source, R.id.edit_01, "field 'edit01'", EditText.class);
    // The view with id chart1 must be a HorizontalBarChart in the layout, otherwise the cast
    // throws during binding.
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", HorizontalBarChart.class);
    view = Utils.findRequiredView(source, R.id.img_clean, "field 'imgClean' and method 'onClickListener'");
    target.imgClean = Utils.castView(view, R.id.img_clean, "field 'imgClean'", ImageView.class);
    imgCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickListener'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onClickListener'");
    target.tvList = Utils.castView(view, R.id.tv_list, "field 'tvList'", TextView.class);
    tvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // tv_go only gets a listener and is never assigned to the fragment. Its description therefore
    // names only the method.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClickListener'");
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyWarehouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding counts as spent even if a later step fails.
    this.target = null;

    target.tvGood = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.layout01 = null;
    target.tvStock = null;
    target.tvDay = null;
    target.edit01 = null;
    target.chart1 = null;
    target.imgClean = null;
    target.tvProject = null;
    target.tvLogin = null;
    target.tvList = null;

    // Each anonymous listener holds the final target. Removing the listeners stops these views
    // from keeping the fragment reachable after unbind.
    tvGoodView.setOnClickListener(null);
    tvGoodView = null;
    tvStockView.setOnClickListener(null);
    tvStockView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    imgCleanView.setOnClickListener(null);
    imgCleanView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvListView.setOnClickListener(null);
    tvListView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;

    // The base-class fields are cleared last, mirroring the order of the constructor.
    super.unbind();
  }
}
