/*
 * A full-screen filter popup that collects price and sales ranges from four text fields and one
 * choice from a grid built from the order_plan string array; on confirm it reports them as a map.
 * The constructor finds the views, builds the TagRsp list with an initial selection taken from
 * type, and attaches the adapter. Grid taps select only the tapped item, reset clears all inputs,
 * and confirm passes getSelectValue to the listener before dismissing. lList is shared by the
 * adapter and these handlers, so each change to it is followed by notifyDataSetChanged.
 */
package com.aldevio.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;

import com.aldevio.adapter.POPAdapter;
import com.aldevio.bean.response.TagRsp;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class FilterPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private POPAdapter loanAdapter;
    private NoScrollGridView gridview_01;
    private List<TagRsp> lList;
    /**
     * Holds the most recently tapped grid position; it is set even when the list is empty.
     */
    private int select1;
    Context mContext;

    /**
     * A type of "1" preselects the 分期 item and "0" preselects 不分期. It is read only while the list
     * is built in the constructor, so calling setType later does not change the selection that was
     * already built.
     */
    private String type;

    private EditText edit_01, edit_02, edit_03, edit_04;

    private OnBtnListener onBtnListener;

    public FilterPopupWindow(Context context, String type) {
        super(context);
        mContext = context;
        this.type = type;
        gridview_01 = (NoScrollGridView) findViewById(R.id.gridview_01);
        edit_01 = (EditText) findViewById(R.id.edit_01);
        edit_02 = (EditText) findViewById(R.id.edit_02);
        edit_03 = (EditText) findViewById(R.id.edit_03);
        edit_04 = (EditText) findViewById(R.id.edit_04);
        findViewById(R.id.id_filter_reset).setOnClickListener(this);
        findViewById(R.id.id_filter_confirm).setOnClickListener(this);
        setPopupWindowFullScreen(true);
        setAlignBackground(true);
        // initData must run before initGrid, because initGrid attaches the loanAdapter that
        // initData creates.
        initData();
        initGrid();
    }

    private void initGrid() {
        gridview_01.setAdapter(loanAdapter);

        gridview_01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped position as selected; for example, tapping position 1 of a
                // two-item list leaves [false, true].
                if (!RxStringUtil.isListEmpty(lList)) {
                    for (int i = 0; i < lList.size(); i++) {
                        if (i == position) {
                            lList.get(i).setSelect(true);
                        } else {
                            lList.get(i).setSelect(false);
                        }
                    }
                    loanAdapter.notifyDataSetChanged();
                }
                select1 = position;
            }
        });
    }

    private void initData() {
        lList = new ArrayList<>();
        List<String> mList = Arrays.asList(mContext.getResources().getStringArray(R.array.order_plan));

        for (int i = 0; i < mList.size(); i++) {
            TagRsp indexRsp = new TagRsp();
            // When type is null or empty, setSelect is never called here, so each item keeps the
            // selection TagRsp starts with.
            if (!TextUtils.isEmpty(type)) {
                if ("分期".equals(mList.get(i)) && "1".equals(type)) {
                    indexRsp.setSelect(true);
                } else if ("0".equals(type) && "不分期".equals(mList.get(i))) {
                    indexRsp.setSelect(true);
                } else {
                    indexRsp.setSelect(false);
                }
            }
            indexRsp.setContent(mList.get(i));
            lList.add(indexRsp);
        }

        loanAdapter = new POPAdapter(lList, mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_filter_reset:
                reset();
                break;
            case R.id.id_filter_confirm:
                // The listener is optional, and it is called before dismiss while the fields still
                // hold their text.
                if (onBtnListener != null) {
                    onBtnListener.select(getSelectValue());
                }
                dismiss();
                break;
        }
    }

    public Map<String, String> getSelectValue() {
        Map<String, String> map = new HashMap<>();
        // Values are trimmed but not checked, so an empty field is sent as "".
        map.put("min_price", edit_01.getText().toString().trim());
        map.put("max_price", edit_02.getText().toString().trim());
        map.put("min_sales", edit_03.getText().toString().trim());
        map.put("max_sales", edit_04.getText().toString().trim());

        // stag stays "" when nothing is selected. Within the loop the last selected item wins, and
        // any selected item other than 分期 maps to "0".
        map.put("stag", "");
        if (!RxStringUtil.isListEmpty(lList)) {
            for (int i = 0; i < lList.size(); i++) {
                if (lList.get(i).isSelect()) {
                    if ("分期".equals(lList.get(i).getContent())) {
                        map.put("stag", "1");
                    } else {
                        map.put("stag", "0");
                    }
                }
            }
        } else {
            map.put("stag", "");
        }
        return map;
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_right_filter);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.push_buttom_out);
    }

    private void reset() {
        edit_01.setText("");
        edit_02.setText("");
        edit_03.setText("");
        edit_04.setText("");
        // Clearing every selection means a confirm right after reset sends stag as "".
        if (!RxStringUtil.isListEmpty(lList)) {
            for (int i = 0; i < lList.size(); i++) {
                lList.get(i).setSelect(false);
            }
            loanAdapter.notifyDataSetChanged();
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnBtnListener(OnBtnListener l) {
        onBtnListener = l;
    }

    public interface OnBtnListener {
        public void select(Map<String, String> values);
    }
}
