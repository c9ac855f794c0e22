/*
 * A popup that shows a vertical RecyclerView list driven by a PopupAdapter. The adapter is either
 * supplied or created fresh. Both constructors build the content view through the base class and
 * then attach the adapter in bindView. Item clicks and the highlighted position go straight to the
 * adapter.
 */
package com.aldevio.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.aldevio.adapter.PopupAdapter;
import com.aldevio.gcsshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import razerdp.basepopup.BasePopupWindow;

public class SortingPopup extends BasePopupWindow {
    private Context context;
    private PopupAdapter popupAdapter;
    private RecyclerView rv_my_content;


    public SortingPopup(Context context, PopupAdapter popupAdapter) {
        super(context);
        // context must be assigned before bindView, because the LinearLayoutManager is built from
        // it.
        this.context = context;
        this.popupAdapter = popupAdapter;
        bindView();
    }

    public SortingPopup(Context context) {
        super(context);
        this.context = context;
        popupAdapter = new PopupAdapter();
        bindView();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(0, 1, 2000);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.common_myrecyclerview);
    }

    /**
     * Assumes the content view from onCreateContentView is already available, which is why each
     * constructor calls this only after super.
     */
    public void bindView() {
        rv_my_content = (RecyclerView) findViewById(R.id.rv_my_content);

        rv_my_content.setLayoutManager(new LinearLayoutManager(context));
        rv_my_content.setAdapter(popupAdapter);
    }

    public void setListener(BaseQuickAdapter.OnItemClickListener listener) {
        popupAdapter.setOnItemClickListener(listener);
    }

    /**
     * The selected position is stored on the adapter itself, so it survives as long as this popup
     * keeps that adapter.
     */
    public void setSelectPos(int pos) {
        popupAdapter.setSelectPos(pos);
    }
}
