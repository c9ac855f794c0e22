package com.aldevio.gcsshop.shopping;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevio.bean.response.ProduceInfoRsp;
import com.aldevio.gcsshop.ShopTest;
import com.chad.library.adapter.base.BaseQuickAdapter;


import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Small view helpers for the shopping screens (lists of goods, categories, tags). */
public abstract class ShoppingTest extends ShopTest {

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no fragment " + cls.getSimpleName());
    }

    /** Lays a list out at a phone's size so its rows exist, as the screen shows them. */
    protected void layout(View v) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST);
        v.measure(w, h);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /** Taps the row showing data item pos of a list (headers are skipped). */
    protected void tapRow(RecyclerView rv, int pos) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int layoutPos = pos + adapter.getHeaderLayoutCount();
        rv.scrollToPosition(layoutPos);
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForLayoutPosition(layoutPos);
        assertNotNull("row " + pos + " not shown", h);
        h.itemView.performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> data(RecyclerView rv) {
        return (List<T>) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The names of the goods a list shows. */
    protected List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object g : data(rv)) {
            out.add(((ProduceInfoRsp) g).getGoods_name());
        }
        return out;
    }

    /** All texts shown inside a view, depth first. */
    protected List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
