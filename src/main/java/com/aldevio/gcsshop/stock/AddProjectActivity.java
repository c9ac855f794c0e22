/*
 * Creates or edits a warehouse and assigns its keeper. initViews enters edit mode when a
 * ProjectmanagementRsp comes under "serializable", filling in the name, keeper name and manageid.
 * In both modes it then calls loadData, which stores the depot list in projectmanagementRsps and
 * the matching usernames in strings. Tapping tvGood opens a bottom menu over strings, and a pick
 * sets manageid and the shown name. commitData needs a title and manageid and sends them to
 * commitDepot, or to commiEditDepot with "deid" when projectid is set. On success it posts
 * MessageEvent 100009, sets RESULT_OK and finishes.
 */
package com.aldevio.gcsshop.stock;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.BottomMenuList;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AddProjectActivity extends BaseActivity {
    @BindView(R.id.edit_01)
    EditText edit01;
    @BindView(R.id.tv_good)
    TextView tvGood;
    /**
     * Required before submit. Taken from the edited item, then replaced by any menu pick.
     */
    private String manageid = ""; //admin
    /**
     * Non-empty only in edit mode; it selects the edit endpoint and is sent as "deid".
     */
    private String projectid = ""; //仓库id

    /**
     * strings and projectmanagementRsps are filled together by loadData in the same order, because
     * a menu position indexes both.
     */
    private List<String> strings;
    private List<ProjectmanagementRsp> projectmanagementRsps;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_createproduct;
    }

    @Override
    protected void initViews() {
        setBaseTitle("新建仓库", TitleAlign.START, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));

        // Any non-null value here is cast to ProjectmanagementRsp, so callers must pass that type.
        Serializable serializable = getIntent().getSerializableExtra("serializable");
        if (serializable != null) {
            setBaseTitle("编辑仓库");
            ProjectmanagementRsp messageRsp = (ProjectmanagementRsp) serializable;
            projectid = messageRsp.getId();
            edit01.setText(messageRsp.getTitle());

            tvGood.setText(messageRsp.getUsername());
            manageid = messageRsp.manageid;
        }

        // Runs in both modes so the keeper can be changed while editing.
        loadData();
    }


    @OnClick({R.id.tv_login, R.id.tv_good})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_good:
                // Hides the keyboard from edit01 before the bottom menu opens.
                StringUtils.hideSoftKeyboard(this);

                togglePopupWindowPOP();
                break;

            case R.id.tv_login:
                commitData();
                break;

        } //end swithch
    }

    private void commitData() {
        String text1 = StringUtils.getTextValue(edit01);
        if (TextUtils.isEmpty(text1)) {
            RxToast.showToast(getString(R.string.input_content));
            return;
        }


        // Title is checked first, then keeper, so only the first missing value is reported.
        if (TextUtils.isEmpty(manageid)) {
            RxToast.showToast(getString(R.string.select));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("title", "" + text1);
        map.put("manageid", "" + manageid);
        // "remarks" is always sent as an empty string.
        map.put("remarks", "");

        Observable<BaseBeanRsp<String>> observable = RetrofitFactory.getInstance()
                .commitDepot(map);

        if (!TextUtils.isEmpty(projectid)) {
            // Edit mode adds "deid" to the same map and swaps the endpoint. Only the observable
            // subscribed below is used.
            map.put("deid", "" + projectid);
            observable = RetrofitFactory.getInstance()
                    .commiEditDepot(map);
        }

        observable.compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> t) {
                        RxToast.showToast(getString(R.string.operation_success));
                        EventBus.getDefault().post(new MessageEvent(100009));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }


    private void loadData() {
        RetrofitFactory.getInstance()
                .getDepotList()
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<List<ProjectmanagementRsp>>(this, getString(R.string.loading)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<List<ProjectmanagementRsp>> t) {
                        // A null or empty list leaves both lists as they were (null on first
                        // load), so the keeper menu then shows the failure toast.
                        if (!RxStringUtil.isListEmpty(t.getData())) {

                            projectmanagementRsps = t.getData();

                            List<String> list = new ArrayList<>();
                            // Labels are built in data order. For example, items A (user x) and B
                            // (user y) give strings [x, y], and picking position 1 later selects
                            // B.
                            for (int i = 0; i < t.getData().size(); i++) {
                                list.add(t.getData().get(i).getUsername());
                            }
                            strings = list;

                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<List<ProjectmanagementRsp>> baseBeanRsp) {
                        if (baseBeanRsp != null) {
                            RxToast.showToast(baseBeanRsp.getMsg());
                        }
                    }
                });
    }


    /**
     * 库管员选择
     */
    private void togglePopupWindowPOP() {
        // Guards the case where loadData has not produced any names yet.
        if (RxStringUtil.isListEmpty(strings)) {
            RxToast.showToast(getString(R.string.operation_fail));
            return;
        }
        new BottomMenuList(this)
                .setItems(strings)
                .setOnMenuItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        LogUtils.e("position:" + position);
                        // The position from the menu indexes projectmanagementRsps directly, which
                        // relies on the two lists sharing order.
                        manageid = projectmanagementRsps.get(position).getId();
                        tvGood.setText(projectmanagementRsps.get(position).getUsername());
                    }

                })
                .show();
    }
}
