/*
 * Binds the views of GoodsLineDialogFragment for ButterKnife. The constructor looks up each
 * required view in source, casts it into the fragment's field and routes clicks on the four tabs
 * and the close icon to onClickListener. unbind nulls those fields and removes the listeners, and
 * it may run only once per binding.
 */
package com.aldevio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;
import com.github.mikephil.charting.charts.LineChart;

public class GoodsLineDialogFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a second unbind uses this to detect that the bindings are already
     * cleared.
     */
    private GoodsLineDialogFragment target;

    /**
     * The clicked views are kept only so that unbind can detach their listeners.
     */
    private View viewTv01;
    private View viewTv02;
    private View viewTv03;
    private View viewTv04;
    private View viewImgClose;

    @UiThread
    public GoodsLineDialogFragment_ViewBinding(GoodsLineDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_01, "field 'tv01' and method 'onClickListener'");
        target.tv01 = Utils.castView(view, R.id.tv_01, "field 'tv01'", TextView.class);
        viewTv01 = view;
        // The debouncing listener ignores clicks that follow too quickly, so a double tap on a tab
        // triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_02, "field 'tv02' and method 'onClickListener'");
        target.tv02 = Utils.castView(view, R.id.tv_02, "field 'tv02'", TextView.class);
        viewTv02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_03, "field 'tv03' and method 'onClickListener'");
        target.tv03 = Utils.castView(view, R.id.tv_03, "field 'tv03'", TextView.class);
        viewTv03 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_04, "field 'tv04' and method 'onClickListener'");
        target.tv04 = Utils.castView(view, R.id.tv_04, "field 'tv04'", TextView.class);
        viewTv04 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
        // The close icon is bound to the click method only and has no field in the fragment.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickListener'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        GoodsLineDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv01 = null;
        target.tvTitle = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.chart1 = null;

        // The listeners are removed so that the views stop calling back into the fragment.
        viewTv01.setOnClickListener(null);
        viewTv01 = null;
        viewTv02.setOnClickListener(null);
        viewTv02 = null;
        viewTv03.setOnClickListener(null);
        viewTv03 = null;
        viewTv04.setOnClickListener(null);
        viewTv04 = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}
