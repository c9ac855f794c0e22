/*
 * Shows saved search terms as tappable tags and opens SearchActivity with a chosen or typed term.
 * History is reloaded from "HISTORYLIST" on every onResume, so terms saved by SearchActivity
 * appear on return. Two copies are kept: list is reversed for display, while list2 keeps stored
 * order and is what gets saved back.
 */
package com.aldevio.gcsshop.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.PublicUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @描述 搜索关键字页面
 */

public class SearchHistoryActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_clean)
    ImageView imgClean;
    @BindView(R.id.tag_tc)
    TagFlowLayout tagTc;

    /**
     * Display copy in reverse of stored order, so the term appended last comes first; tag
     * positions index into it.
     */
    private List<String> list;
    private TagAdapter<String> adapter;
    /**
     * Copy in stored order; new searches are appended here and this list is saved as the history.
     */
    private List<String> list2;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_text;
    }

    @Override
    protected void initViews() {
        toplayout.setVisibility(View.GONE);
        setEditListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are rebuilt on each resume; a missing or empty history skips setData and
        // leaves the tag area as it was.
        list = new ArrayList<>();
        list2 = new ArrayList<>();
        List<String> data = (List<String>) RxSPUtils.readObject("HISTORYLIST");
        if (!RxStringUtil.isListEmpty(data)) {
            // Duplicates are dropped before filling the lists, so a repeated term shows once.
            List<String> list1 = PublicUtils.removeDuplicate(data);
            list.addAll(list1);
            list2.addAll(list1);
            Collections.reverse(list);
            setData();
        }
    }

    private void setEditListener() {
        //搜索框的文本变化实时监听
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 1) {
                    imgClean.setVisibility(View.GONE);
                } else {
                    imgClean.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setData() {
        adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchHistoryActivity.this).inflate(R.layout.history_tv_layout, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tagTc.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position refers to list, the displayed reversed copy, so the tapped tag's own
                // text becomes the "text" extra.
                RxCommonGoIntent.goCsIntent(SearchHistoryActivity.this, SearchActivity.class, "text", list.get(position));
                return true;
            }
        });
        tagTc.setAdapter(adapter);
        tagTc.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.mybtnback, R.id.tv_search, R.id.tv_remove, R.id.img_clean})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.mybtnback:
                finish();
                break;
            case R.id.tv_search:
                String text = editSearch.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    RxToast.showToast("请输入内容后操作！");
                    return;
                }
                // Saved before leaving; the tags show the new term only after the next onResume
                // reload.
                list2.add(text);
                RxSPUtils.saveObject((Serializable) list2, "HISTORYLIST");
                RxCommonGoIntent.goCsIntent(SearchHistoryActivity.this, SearchActivity.class, "text", text);
                break;
            case R.id.tv_remove:
                // Clears both copies, hides the tags and deletes the stored key, so later reads of
                // the history find nothing.
                list.clear();
                list2.clear();
                tagTc.setVisibility(View.GONE);
                RxSPUtils.deleteDataCache("HISTORYLIST");
                break;
            case R.id.img_clean:
                editSearch.setText("");
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
