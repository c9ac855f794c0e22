/*
 * Form screen for creating or editing an invoice record: it gathers text fields, a
 * province/city/area pick and a default switch, then sends them with RetrofitFactory.sendInvoice,
 * or deletes the record with invoiceDel. initViews reads the "iswho" extra. When it equals "edit",
 * a DrawBillRsp from the "serializable" extra pre-fills the form and supplies the id, province,
 * city and area that commitData later sends. The generated view binding routes clicks on the
 * location row, the submit button and the agreement text into onClickListener. A successful save
 * or delete sets RESULT_OK and finishes, and a contact picked for request code 1000 or 1001 fills
 * the phone field.
 */
package com.aldevio.gcsshop.me;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldevio.bean.response.DrawBillRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.XiyiDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

public class AddDrawBillActivity extends BaseActivity {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.ed_dwname)
    EditText edDwname;
    @BindView(R.id.ed_sh)
    EditText edSh;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.layout_kp)
    LinearLayout layoutKp;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_bank_name)
    EditText edBankName;
    @BindView(R.id.ed_bank_num)
    EditText edBankNum;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.layout_remove)
    LinearLayout layoutRemove;
    @BindView(R.id.fl_img)
    RelativeLayout flImg;
    @BindView(R.id.cb01)
    CheckBox cb01;
    @BindView(R.id.tv_xieyi)
    CheckedTextView tvXieyi;

    /**
     * Mode flag from the launching intent; only the exact value "edit" switches to edit mode, and
     * any other value or null leaves the screen in create mode.
     */
    private String iswho;
    /**
     * Record id sent as "id" on save and used for delete; it stays the empty string in create mode
     * and takes the DrawBillRsp id in edit mode.
     */
    private String id = "";
    /**
     * Region parts seeded from the edited record; commitData overwrites them only when the picker
     * reports a click, so an untouched picker keeps the old region (or null in create mode).
     */
    private String province, city, area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the @OnClick handler through
        // AddDrawBillActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_drawbill;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        // Region parsing is started up front so the data can be ready when the location row is
        // tapped; onClickListener starts it again if isLoaded is still false.
        starParseData();
        iswho = getIntent().getStringExtra("iswho");
        setBaseTitle("新增开票");
        if ("edit".equals(iswho)) {
            // In edit mode the caller must pass a DrawBillRsp under "serializable"; its fields
            // feed both the visible inputs and the province/city/area/id fields that commitData
            // sends.
            DrawBillRsp obj = (DrawBillRsp) getIntent().getSerializableExtra("serializable");
            edDwname.setText(obj.getCompany());
            edSh.setText(obj.getDuty());
            edPhone.setText(obj.getPhone());
            edBankName.setText(obj.getDepositbank());
            edBankNum.setText(obj.getAccount());
            province = obj.getProvince();
            city = obj.getCity();
            area = obj.getArea();
            // The three region parts are joined with no separator, e.g. "A", "B" and "C" display
            // as "ABC".
            tvLocation.setText(obj.getProvince() + obj.getCity() + obj.getArea());
            edAddress.setText(obj.getAddress());
            id = obj.id;
            // commitData refuses to send while this box is unchecked, so pre-ticking it lets an
            // edit be saved straight away.
            cb01.setChecked(true);//编辑时默认勾选
            // Only "1" turns the switch on; any other value, including null, leaves it off,
            // matching the "1"/"0" that commitData sends back.
            if ("1".equals(obj.getIsdefault())) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
            setBaseTitle("编辑开票");
            // The delete text is shown only in this edit branch; create mode never calls
            // setBaseAddText.
            setBaseAddText(true, "删除", R.color.m_blue);
        }
        //设置删除
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDelData();
            }
        });
    }

    /**
     * Single handler for the three views the binding wires up, told apart by view id.
     */
    @OnClick({R.id.layout_location, R.id.logout, R.id.tv_xieyi})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_location:
                StringUtils.hideSoftKeyboard(this);
                // If the region data is flagged loaded but any option list is null, the tap is
                // silently ignored. If it is not loaded, a toast is shown and parsing restarts so
                // a later tap can succeed.
                if (isLoaded) {
                    if (options1Items == null || options2Items == null || options3Items == null) {
                        return;
                    }
                    // 解析数据成功，弹出条
                    showPickerView(tvLocation);
                } else {
                    RxToast.showToast("数据解析失败，请重试！");
                    starParseData();
                }
                break;
            case R.id.logout:
                commitData();
                break;
            case R.id.tv_xieyi:
                showXieYi();
                break;
        }
    }

    /**
     * Shows XiyiDialog with "type" set to "6" in its arguments, under the fragment tag "drawBill".
     */
    private void showXieYi() {
        XiyiDialog xiyiDialog = new XiyiDialog();
        Bundle args = new Bundle();
        args.putString("type", "6");//开票协议
        xiyiDialog.setArguments(args);
        xiyiDialog.show(getSupportFragmentManager(), "drawBill");
    }

    /**
     * Checks run in a fixed order (agreement box, then the six text fields, then the region), and
     * each failure shows a toast and returns before any request is built.
     */
    private void commitData() {
        if (!cb01.isChecked()) {
            RxToast.showToast("请先勾选协议");
            return;
        }
        String phone = edPhone.getText().toString().trim();
        String depositbank = edBankName.getText().toString().trim();
        String address = edAddress.getText().toString().trim();
        String company = edDwname.getText().toString().trim();
        String duty = edSh.getText().toString().trim();
        String account = edBankNum.getText().toString().trim();
        //判断地址点了没有，点了就用新的，
        Map<String, String> areaData = getParseData();
        // An empty or missing "isclick" keeps the values set in initViews, so editing without
        // reopening the picker resends the original region.
        if (!TextUtils.isEmpty(areaData.get("isclick"))) {
            province = areaData.get("province");
            city = areaData.get("city");
            area = areaData.get("area");
        }

        // Every field is trimmed first, so input made only of spaces counts as empty and blocks
        // the save.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(depositbank) || TextUtils.isEmpty(address) || TextUtils.isEmpty(company) || TextUtils.isEmpty(duty) || TextUtils.isEmpty(account)) {
            RxToast.showToast("请输入全部完整信息");
            return;
        }
        // Rejects only when both province and city are empty; a province with an empty city
        // passes, and area is not checked.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            RxToast.showToast("请选择地址");
            return;
        }
        String isdefault = switchButton.isChecked() ? "1" : "0";
        Map<String, String> parameter = new HashMap<>();
        // In create mode this sends the empty string held in the id field.
        parameter.put("id", this.id);
        parameter.put("phone", phone);
        parameter.put("company", company);
        parameter.put("province", province);
        parameter.put("city", city);
        parameter.put("area", area);
        parameter.put("address", address);
        parameter.put("isdefault", isdefault);
        parameter.put("depositbank", depositbank);
        parameter.put("account", account);
        parameter.put("duty", duty);
        // On success a toast is shown, RESULT_OK is set and the activity finishes. onHandleEmpty
        // shows the server's message when a response object is present and stays on the form.
        RetrofitFactory.getInstance()
                .sendInvoice(parameter)
                .compose(RxSchedulers.compose(AddDrawBillActivity.this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.save)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        RxToast.showToast(getString(R.string.save_success));
                        setResult(RESULT_OK);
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

    /**
     * Deletes by the current id and, like the save path, finishes with RESULT_OK on success or
     * shows the server message from onHandleEmpty.
     */
    private void commitDelData() {
        RetrofitFactory.getInstance()
                .invoiceDel(this.id)
                .compose(RxSchedulers.compose(AddDrawBillActivity.this))
                .subscribe(new BaseObserver<String>(this, getString(R.string.del)) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
                        RxToast.showToast(getString(R.string.operation_success));
                        setResult(RESULT_OK);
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

    /**
     * Requests READ_CONTACTS at runtime. On a full grant with index 1 it reads the contact behind
     * the stored uri into the phone field. A permanent denial opens the permission settings; any
     * other denial shows a toast.
     */
    private void getPermission(final int index, final int request) {
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_CONTACTS)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            LogUtils.d("获取权限成功");
                            if (index == 1) {
                                String[] contact = getPhoneContacts(uri);
                                if (contact != null) {
                                    String name = contact[0];
                                    String phone = contact[1];
                                    // The number is used as returned here, while the
                                    // already-granted path in onActivityResult strips spaces
                                    // first.
                                    edPhone.setText(phone);
                                }
                            }
                        } else {
                            LogUtils.e("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            XXPermissions.gotoPermissionSettings(AddDrawBillActivity.this);
                        } else {
                            RxToast.showToast("获取权限失败");
                        }
                    }
                });
    }


    /**
     * Queries the uri with no projection or selection and reads only the first row, putting the
     * display name at index 0 and the phone number at index 1. Returns null when the resolver
     * gives no cursor or the cursor has no rows, and closes the cursor on both the empty and the
     * found path.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            //得到联系人名称
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            //获取电话号码
            contact[1] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            Log.i("contacts", contact[0]);
            Log.i("contactsUsername", contact[1]);
        } else {
            cursor.close();
            return null;
        }
        cursor.close();
        return contact;
    }

    /**
     * Holds the last picked contact uri so the permission callback, which runs after the grant,
     * can still query it.
     */
    private Uri uri;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 || requestCode == 1001) {  //读取通讯录
            // A cancelled pick or a result without data leaves the form unchanged.
            if (resultCode == RESULT_OK && data != null) {
                uri = data.getData();
                if (!XXPermissions.isHasPermission(this, Manifest.permission.READ_CONTACTS)) {
                    getPermission(1, requestCode);
                } else {
                    String[] contact = getPhoneContacts(uri);
                    if (contact != null) {
                        String name = contact[0];
                        // Spaces are removed before filling the field, e.g. "12 34 56" becomes
                        // "123456".
                        String phone = contact[1].replaceAll(" ", "");
                        edPhone.setText(phone);
                    }
                }
            }
        }
    }
}
