/*
 * Connects LocalWarehouseFragment to its layout through ButterKnife. The constructor looks up each
 * view by id, assigns it to the matching fragment field, and attaches debounced click listeners
 * that all call the fragment's onClickListener. Views with listeners are also kept in this object
 * so unbind can detach them. unbind may run once; it clears both the fragment fields and those
 * listeners before the base class unbinds.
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

public class LocalWarehouseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LocalWarehouseFragment target;

  /**
   * Clickable views kept so unbind can remove their listeners; tv_list, tv_login and tv_go have no
   * fragment field and are held only here.
   */
  private View viewTvGood;

  private View viewTvGo;

  private View viewTvLogin;

  private View viewTvStock;

  private View viewTvDay;

  private View viewImgClean;

  private View viewTvList;

  @UiThread
  public LocalWarehouseFragment_ViewBinding(final LocalWarehouseFragment target, View source) {
    // The base binding runs first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onClickListener'");
    target.tvGood = Utils.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
    viewTvGood = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps do not
    // start duplicate requests or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    // Views without click handlers are looked up and cast in one step, so a view of the wrong type
    // fails here.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onClickListener'");
    target.tvStock = Utils.castView(view, R.id.tv_stock, "field 'tvStock'", TextView.class);
    viewTvStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClickListener'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.edit01 = Utils.findRequiredViewAsType(source, R.id.edit_01, "field 'edit01'", EditText.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", HorizontalBarChart.class);
    view = Utils.findRequiredView(source, R.id.img_clean, "field 'imgClean' and method 'onClickListener'");
    target.imgClean = Utils.castView(view, R.id.img_clean, "field 'imgClean'", ImageView.class);
    viewImgClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    // tv_list, tv_login and tv_go are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onClickListener'");
    viewTvList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickListener'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClickListener'");
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    LocalWarehouseFragment target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these fields sees null.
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

    // Listeners are detached so the views stop referencing listeners that point back to the
    // fragment.
    viewTvGood.setOnClickListener(null);
    viewTvGood = null;
    viewTvStock.setOnClickListener(null);
    viewTvStock = null;
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
    viewImgClean.setOnClickListener(null);
    viewImgClean = null;
    viewTvList.setOnClickListener(null);
    viewTvList = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
