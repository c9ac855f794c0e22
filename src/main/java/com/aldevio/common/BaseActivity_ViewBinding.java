package com.aldevio.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;
import com.aldevio.view.EmptyLayout;

/**
 * The type Base activity view binding.
 */
public class BaseActivity_ViewBinding implements Unbinder {
	private BaseActivity target;

	/**
	 * Instantiates a new Base activity view binding.
	 *
	 * @param target the target
	 */
	@UiThread
	public BaseActivity_ViewBinding(BaseActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Instantiates a new Base activity view binding.
	 *
	 * @param target the target
	 * @param source the source
	 */
	@UiThread
	public BaseActivity_ViewBinding(BaseActivity target, View source) {
		this.target = target;

		target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
		target.swipeLayoutCommon = Utils.findOptionalViewAsType(source, R.id.swipeLayout_common, "field 'swipeLayoutCommon'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEmptyLayout = null;
		target.swipeLayoutCommon = null;
	}
}
