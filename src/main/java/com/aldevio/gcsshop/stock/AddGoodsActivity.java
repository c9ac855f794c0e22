/*
 * Creates or edits a goods item in a warehouse. initViews picks the mode. A GoodsRsp under the
 * "serializable" extra means edit mode: the fields are filled in and the stock-quantity row is
 * hidden. Otherwise the warehouse name, keeper id and warehouse id come from the EXTRA_KEY_*
 * extras. commitData checks the title and warehouse id, builds a form map and sends it to the add
 * endpoint, or to the edit endpoint with "goodsid" when an item id is set. On success it posts
 * MessageEvent 100010, sets RESULT_OK and finishes.
 */
package com.aldevio.gcsshop.stock;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.GoodsRsp;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProjectmanagementRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.common.TitleAlign;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The EXTRA_KEY_* constants are the intent keys the create path reads; callers must use these
 * names.
 */
public class AddGoodsActivity extends BaseActivity {
    //库管员id
    public static final String EXTRA_KEY_WAREHOUSE_KEEPER_ID = "warehouseKeeperId";
    //仓库名称
    public static final String EXTRA_KEY_WAREHOUSE_NAME = "warehouseName";
    //仓库id
    public static final String EXTRA_KEY_WAREHOUSE_ID = "warehouseId";
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.edit_01)
    EditText edit01;
    @BindView(R.id.edit_02)
    EditText edit02;
    @BindView(R.id.et_stock_number)
    EditText etStockNumber;
    @BindView(R.id.layout_number)
    LinearLayout layoutNumber;
    private String warehouseKeeperId = "";
    /**
     * Non-empty only in edit mode; it selects the edit endpoint and is sent as "goodsid".
     */
    private String projectid = ""; //货品id

    private List<String> strings;

    private String warehouseName = "";
    /**
     * Required by commitData. In edit mode it comes from the item's de_id, otherwise from the
     * intent. A missing extra makes it null, which TextUtils.isEmpty also rejects.
     */
    private String warehouseId = "";

    private List<ProjectmanagementRsp> projectMessageRsps;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_creategoods;
    }

    @Override
    protected void initViews() {
        setBaseTitle("新建货品", TitleAlign.START, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));

        // Any non-null value under this key is cast to GoodsRsp, so callers must pass that type or
        // the cast throws ClassCastException.
        final Serializable serializable = getIntent().getSerializableExtra("serializable");
        if (serializable != null) {
            GoodsRsp messageRsp = (GoodsRsp) serializable;
            projectid = messageRsp.getId();
            setBaseTitle("编辑货品", TitleAlign.START, Color.parseColor("#FFFFFF"), Color.parseColor("#2B78FC"));
            edit01.setText(messageRsp.getTitle());
            tvWarehouse.setText(messageRsp.getDepot());
            edit02.setText(messageRsp.getModel_type());
            warehouseId = messageRsp.getDe_id();
            // The stock row is only hidden. commitData still reads etStockNumber and sends it as
            // "store" in edit mode.
            layoutNumber.setVisibility(View.GONE);
        } else {
            layoutNumber.setVisibility(View.VISIBLE);
            warehouseName = getIntent().getStringExtra(EXTRA_KEY_WAREHOUSE_NAME);
            warehouseKeeperId = getIntent().getStringExtra(EXTRA_KEY_WAREHOUSE_KEEPER_ID);
            warehouseId = getIntent().getStringExtra(EXTRA_KEY_WAREHOUSE_ID);
            tvWarehouse.setText(warehouseName);
        }
    }

    @OnClick({R.id.tv_login})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.tv_login:
                commitData();
                break;

        } //end swithch
    }

    private void commitData() {
        String text1 = StringUtils.getTextValue(edit01);
        String text2 = StringUtils.getTextValue(edit02);
        // Concatenation turns the Editable into a String. Unlike the other two fields it skips
        // StringUtils.getTextValue and is not checked, so an empty box sends "store" as an empty
        // string.
        String text3 = "" + etStockNumber.getText();

        // The title is checked before the warehouse, so only the first missing value is reported.
        if (TextUtils.isEmpty(text1)) {
            RxToast.showToast(getString(R.string.input_content));
            return;
        }

        if (TextUtils.isEmpty(warehouseId)) {
            RxToast.showToast(getString(R.string.select));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("title", text1 + "");
        map.put("de_id", warehouseId + "");
        map.put("model_type", text2 + "");
        map.put("store", text3 + "");

        // The add observable is built first and replaced in edit mode. Only the one subscribed
        // below is used.
        Observable<BaseBeanRsp<String>> observable = RetrofitFactory.getInstance()
                .commitAddGoods(map);

        if (!TextUtils.isEmpty(projectid)) {
            // The edit request reuses the same map, so it carries every add field plus the item
            // id.
            map.put("goodsid", projectid + "");
            observable = RetrofitFactory.getInstance()
                    .commitEditGoods(map);
        }

        observable.compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.operation)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> t) {
                        RxToast.showToast(getString(R.string.operation_success));
                        // Code 100010 is posted to the default EventBus before finishing, so
                        // subscribers are notified whether or not the caller checks the result.
                        EventBus.getDefault().post(new MessageEvent(100010));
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


}
