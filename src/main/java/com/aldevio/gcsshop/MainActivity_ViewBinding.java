/*
 * Butter Knife binding for MainActivity. After the base class binds its views, the constructor
 * finds the required pager and bottom navigation views in the source, which is the window's decor
 * view by default, and assigns them to the activity's fields. unbind may run only once: it nulls
 * both fields and then unbinds the base, and a second call throws.
 */
package com.aldevio.gcsshop;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.view.CustomViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", CustomViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.bottomNavigationView = null;

    super.unbind();
  }
}
