/*
 * Shows the list of warehouses returned by getDepotListData. Tapping a row opens a stock screen
 * for that warehouse. Role "0" can also switch into an edit mode where rows are ticked and
 * deleted. The role comes from the EXTRA_KEY_ROLE_TYPE extra and decides the request parameters,
 * the target screen, and whether the add footer and delete card are shown. Edit and selection
 * state live on the row objects themselves (isedit, isSelect): setListstatus writes them and
 * getvalueData reads them back into a comma-joined id string. A confirmed delete calls delPostData
 * and strips the deleted ids locally, while add or edit screens returning on request code 1
 * trigger a reload.
 */
package com.aldevio.gcsshop.stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.adapter.ProjectManagmentAdapter;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.view.PhoneDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class ProjectManagementActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.cv_delete)
    CardView cvDelete;
    /**
     * Backs the list; its getData() rows are changed in place for the edit and select flags, so
     * each change is followed by notifyDataSetChanged.
     */
    private ProjectManagmentAdapter mAdapter;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.layout_select_all)
    LinearLayout layoutSelectAll;
    /**
     * Read once in initViews. "0" enables edit mode and routes rows to BossStockActivity. "1"
     * hides the add and delete entry points. Any other value, null included, shows both the footer
     * and the delete card.
     */
    private String roleType;
    /**
     * Intent extra key under which callers pass the role string.
     */
    public static final String EXTRA_KEY_ROLE_TYPE = "iswho";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_projectmangement;
    }

    @Override
    protected void initViews() {
        setBaseTitle("仓库管理", TitleAlign.START, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));
        roleType = getIntent().getStringExtra(EXTRA_KEY_ROLE_TYPE);
        //"0"  老板
        if ("0".equals(roleType)) {
            setBaseAddText(true, "编辑", 0);
            setBaseAddListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button label doubles as the edit-mode flag: "完成" means edit mode is on.
                    // This branch leaves it, hides the delete card, label and select-all row,
                    // clears isedit on every row via code 4, and shows the add footer again.
                    if ("完成".equals(tvAdd.getText().toString().trim())) {
                        tvAdd.setText("编辑");
                        cvDelete.setVisibility(View.GONE);
                        setLayoutStatus();
                        setListstatus(4);
                        tvText.setVisibility(View.GONE);
                        layoutSelectAll.setVisibility(View.GONE);
                        footer.setVisibility(View.VISIBLE);

                    } else {
                        // Entering edit mode: code 3 sets isedit on every row and the add footer
                        // is hidden. The delete card gets the R.string.remove label, so
                        // onClickListener treats a tap as delete rather than add.
                        tvAdd.setText("完成");
                        footer.setVisibility(View.GONE);
                        cvDelete.setVisibility(View.VISIBLE);
                        setListstatus(3);
                        tvText.setVisibility(View.VISIBLE);
                        layoutSelectAll.setVisibility(View.VISIBLE);
                        tvText.setText(getString(R.string.remove));
                    }
                }
            });
            // Starts role "0" outside edit mode, with the delete card and its label hidden.
            setLayoutStatus();
        }
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        swipeLayoutCommon.setOnRefreshListener(this);
        mAdapter = new ProjectManagmentAdapter(roleType);
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // come from that parent without adding the view there; the adapter then holds it as its
        // footer.
        footer = getLayoutInflater().inflate(R.layout.recycler_view_footer_add_store, (ViewGroup) rvContent.getParent(), false);
        mAdapter.addFooterView(footer);
        //添加仓库
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is shared with the row edit path and the cv_delete add path, so
                // onActivityResult reloads after any of them returns RESULT_OK.
                RxCommonGoIntent.goIntentForResult(ProjectManagementActivity.this, AddProjectActivity.class, 1);
            }
        });
        //角色"1"不显示新增和删除入口
        if ("1".equals(roleType)) {
            footer.setVisibility(View.GONE);
            cvDelete.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
            // Role "0" keeps the delete card hidden until edit mode; other non-"1" roles show it
            // at once. For them a tap adds rather than deletes unless tvText holds the
            // R.string.remove text.
            if (!"0".equals(roleType))
                cvDelete.setVisibility(View.VISIBLE);
        }
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectmanagementRsp itemData = mAdapter.getData().get(position);
                // Role "0" rows open BossStockActivity and all others open StockSystemaActivity;
                // both receive the keeper id, title and warehouse id under the same three keys.
                if ("0".equals(roleType))
                    RxCommonGoIntent.goCsIntent3(ProjectManagementActivity.this, BossStockActivity.class, "WAREHOUSE_KEEPER_ID", itemData.manageid, "TITLE", itemData.getTitle(), "WAREHOUSE_ID", itemData.getId());
                else
                    RxCommonGoIntent.goCsIntent3(ProjectManagementActivity.this, StockSystemaActivity.class, "WAREHOUSE_KEEPER_ID", itemData.manageid, "TITLE", itemData.getTitle(), "WAREHOUSE_ID", itemData.getId());

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectmanagementRsp itemData = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_select:
                        // Flips between 0 and 1; getvalueData only collects rows whose isSelect is
                        // exactly 1.
                        if (itemData.isSelect == 0)
                            itemData.isSelect = 1;
                        else
                            itemData.isSelect = 0;

                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_phone:
                        // Passes the row itself as a Serializable extra so AddProjectActivity can
                        // edit it; the result returns on request code 1 just like an add.
                        RxCommonGoIntent.goSerializableForResult(ProjectManagementActivity.this, AddProjectActivity.class, itemData, 1);
                        break;

                }


            }
        });
        loadData();
    }

    /**
     * Hides the delete card and its label together; used at start, when leaving edit mode and on
     * refresh.
     */
    private void setLayoutStatus() {
        cvDelete.setVisibility(View.GONE);
        tvText.setVisibility(View.GONE);
    }


    /**
     * The delete runs only from the dialog's selectType callback, and covers every id in the
     * comma-joined string at once; the dialog's choice string is not used.
     */
    private void showPhoneDialogFragment(final String id) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "0000");
        PhoneDialogFragment dialogFragment = new PhoneDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.setSexClickLister(new PhoneDialogFragment.SexClickLister() {
            @Override
            public void selectType(String data) {
                //"是否确认删除仓库？";
                commitData(id, "");
            }
        });
        dialogFragment.show(getSupportFragmentManager());

    }

    /**
     * Assigned in initViews before any listener or refresh can touch it; shown only outside edit
     * mode.
     */
    View footer;

    @OnClick({R.id.cv_delete, R.id.layout_select_all})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.cv_delete:
                // The label decides the action: the remove string deletes the ticked rows, and any
                // other text opens AddProjectActivity.
                String text = tvText.getText().toString().trim();
                if (getString(R.string.remove).equals(text)) {
                    String mId = getvalueData().get("value");
                    // An empty value means no row has isSelect 1, so the select prompt is shown
                    // instead of the dialog.
                    if (TextUtils.isEmpty(mId)) {
                        RxToast.showToast(getString(R.string.select));
                        return;
                    }
                    showPhoneDialogFragment(mId);
                } else {
                    RxCommonGoIntent.goIntentForResult(this, AddProjectActivity.class, 1);
                }

                break;
            case R.id.layout_select_all:
                //改为全选
                if ("全选".equals(tvAll.getText().toString().trim())) {
                    tvAll.setText("取消");
                    ivSelectAll.setSelected(true);
                    setListstatus(1);
                } else {
                    tvAll.setText("全选");
                    ivSelectAll.setSelected(false);
                    setListstatus(0);
                }
                break;
        }
    }

    /**
     * The argument is overloaded: 3 and 4 set isedit to 1 and 0, and any other value is written
     * straight into isSelect. Returns early when RxStringUtil reports the list empty.
     */
    private void setListstatus(int selected) {
        if (RxStringUtil.isListEmpty(mAdapter.getData()))
            return;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (selected == 3)
                mAdapter.getData().get(i).isedit = 1;
            else if (selected == 4)
                mAdapter.getData().get(i).isedit = 0;
            else
                mAdapter.getData().get(i).isSelect = selected;
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Walks the rows in order, appending the id and the index of each row with isSelect 1, each
     * followed by a comma. For example, ticked rows at 1 and 3 with ids 7 and 9 build "7,9," and
     * "1,3," before the non-empty strings go through getStringSub.
     */
    private Map<String, String> getvalueData() {
        String value = "";
        String postion = "";
        Map<String, String> maps = new HashMap<>();
        ProjectmanagementRsp itemData;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            itemData = mAdapter.getData().get(i);
            if (itemData.isSelect == 1) {
                value = value + itemData.getId() + ",";
                postion = postion + i + ",";
            }
        }
        if (!TextUtils.isEmpty(value))
            value = RxStringUtil.getStringSub(0, value, 1);
        if (!TextUtils.isEmpty(postion))
            postion = RxStringUtil.getStringSub(0, postion, 1);
        maps.put("value", value);
        maps.put("postion", postion);
        return maps;
    }

    private void loadData() {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("c_type", roleType + "");
        // is_getname is "1" only for role "0", the same role that gets edit mode.
        paramsMap.put("is_getname", ("0".equals(roleType) ? "1" : "0"));
        RetrofitFactory.getInstance()
                .getDepotListData(paramsMap)
                .compose(RxSchedulers.<BaseBeanRsp<ProjectmanagementRsp>>compose(this))
                .subscribe(new BaseObserver<ProjectmanagementRsp>(this, getString(R.string.loading)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<ProjectmanagementRsp> baseRsp) {
                        // The swipe spinner is stopped first so it clears on both the list and
                        // empty paths; a null data body leaves the current rows as they are.
                        setSwipeLayoutStatus();
                        mAdapter.setRoleType(roleType);
                        if (baseRsp.getData() != null) {
                            if (!RxStringUtil.isListEmpty(baseRsp.getData().getList())) {
                                hideLoading();
                                mAdapter.setNewData(baseRsp.getData().getList());
                            } else {
                                // Setting null before showEmpty drops the rows from an earlier
                                // load.
                                mAdapter.setNewData(null);
                                showEmpty();
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<ProjectmanagementRsp> baseRsp) {
                        setSwipeLayoutStatus();
                    }
                });
    }


    //仓库编辑列表-------------------------------------------------------------------------------------
    private void commitData(final String id, String operate_type) {
        // Sends the comma-joined ids in one request. On success it posts a MessageEvent on
        // EventBus and removes the ids locally instead of reloading; an empty reply shows the
        // server's message.
        RetrofitFactory.getInstance()
                .delPostData(id + "")
                .compose(RxSchedulers.<BaseBeanRsp<String>>compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseRsp) {
                        RxToast.showToast(getString(R.string.operation_success));
                        EventBus.getDefault().post(new MessageEvent(100009));
                        removedata(id);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<String> baseRsp) {
                        if (baseRsp != null) {
                            RxToast.showToast(baseRsp.getMsg());
                        }
                    }

                });
    }

    /**
     * Splits value on commas and removes, through the iterator so the walk stays valid, each row
     * whose id matches any part. For example, "7,9" removes the rows with ids 7 and 9 and keeps
     * the rest in order; the edited list then goes to setNewData to redraw.
     */
    private void removedata(String value) {
        if (TextUtils.isEmpty(value)) return;

        String[] valueArray = RxStringUtil.getStringArr(value, ",");
        List<ProjectmanagementRsp> datas = mAdapter.getData();
        ProjectmanagementRsp itemData;
        for (Iterator<ProjectmanagementRsp> iterator = datas.iterator(); iterator.hasNext(); ) {
            itemData = iterator.next();
            for (int j = 0; j < valueArray.length; j++) {
                if (itemData.getId().equals(valueArray[j])) {
                    iterator.remove();
                    LogUtils.e("ID-->>" + itemData.getId());
                    break;
                }
            }
        }
        mAdapter.setNewData(datas);
    }


    @Override
    public void onRefresh() {
        // For role "0" a pull also leaves edit mode: the label returns to "编辑", the delete card,
        // label and select-all row hide, and the footer shows again.
        if ("0".equals(roleType)) {
            tvAdd.setText("编辑");
            setLayoutStatus();
            layoutSelectAll.setVisibility(View.GONE);
            footer.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads; a cancelled add or edit screen leaves the
        // list untouched.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                loadData();
            }
        }
    }

    /**
     * Required by BaseActivity; loading here is driven by initViews and onRefresh.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
