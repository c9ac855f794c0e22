/*
 * Form screen for creating or editing a delivery address (name, phone, region and street detail)
 * with a default switch; it sends the data with RetrofitFactory.sendAddress or deletes the record
 * with addressDel. initViews reads the "iswho" extra, and for "edit" a LocationInfoRsp from the
 * "serializable" extra pre-fills the fields and supplies the id and region that commitData reuses.
 * onClickListener opens the region picker or submits. Save and delete both end with RESULT_OK and
 * finish. A contact returned for request code 1000 or 1001 fills the phone field, with
 * READ_CONTACTS requested first when it is missing.
 */
package com.aldevio.gcsshop.me;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.LocationInfoRsp;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

public class AddLocationActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.edit_qx)
    EditText editQx;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Only the exact value "edit" selects edit mode; null or any other value means create mode.
     */
    private String iswho;
    /**
     * Empty in create mode and sent as such; replaced by the record's id when editing, and used as
     * the target of delete.
     */
    private String id = "";
    /**
     * Seeded from the edited record and replaced in commitData only after a picker click, so an
     * unchanged region is resent as loaded.
     */
    private String province, city, area;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_addlocation;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        // Starts region parsing early so the picker can open on the first tap; onClickListener
        // retries it when isLoaded is false.
        starParseData();
        iswho = getIntent().getStringExtra("iswho");
        setBaseTitle("添加新收货地址");
        if ("edit".equals(iswho)) {
            // Edit mode requires a LocationInfoRsp under "serializable"; its values fill the
            // inputs and the fields that commitData sends.
            LocationInfoRsp obj = (LocationInfoRsp) getIntent().getSerializableExtra("serializable");
            editName.setText(obj.getTruename());
            editPhone.setText(obj.getPhone());
            province = obj.getProvince();
            city = obj.getCity();
            area = obj.getArea();
            // The parts are concatenated without separators, e.g. "A" + "B" + "C" shows "ABC".
            tvLocation.setText(obj.getProvince() + obj.getCity() + obj.getArea());
            editQx.setText(obj.getAddress());
            id = obj.getId();
            // Only "1" turns the switch on, mirroring the "1"/"0" sent on save.
            if ("1".equals(obj.isdefault)) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
            setBaseTitle("编辑收货地址");
            // The delete text is made visible only in edit mode.
            setBaseAddText(true, "删除", R.color.m_red5);
        }
        //设置删除
        setBaseAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDelData();
            }
        });
    }

    @OnClick({R.id.layout_area, R.id.btn_ok})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.layout_area:
                StringUtils.hideSoftKeyboard(this);
                // With data flagged loaded but any option list null, the tap is ignored. With data
                // not loaded, a toast is shown and parsing restarts for the next tap.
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
            case R.id.btn_ok:
                commitData();
                break;
        }
    }

    /**
     * Unlike the invoice form, there is no agreement check here: the three text fields are
     * validated first, then the region, and each failure shows a toast and stops.
     */
    private void commitData() {
        String phone = editPhone.getText().toString().trim();
        String name = editName.getText().toString().trim();
        String qx = editQx.getText().toString().trim();
        //判断地址点了没有，点了就用新的，
        Map<String, String> areaData = getParseData();
        // A missing or empty "isclick" keeps the region from initViews, which is null in create
        // mode until the picker is used.
        if (!TextUtils.isEmpty(areaData.get("isclick"))) {
            province = areaData.get("province");
            city = areaData.get("city");
            area = areaData.get("area");
        }

        // Values are trimmed first, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name) || TextUtils.isEmpty(qx)) {
            RxToast.showToast("请输入全部完整信息");
            return;
        }
        // Passes as long as either province or city is set; area is never checked.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            RxToast.showToast("请选择地址");
            return;
        }
        String isdefault = switchButton.isChecked() ? "1" : "0";
        Map<String, String> parameter = new HashMap<>();
        // The empty string goes out as "id" when creating.
        parameter.put("id", this.id);
        parameter.put("phone", phone);
        parameter.put("truename", name);
        parameter.put("province", province);
        parameter.put("city", city);
        parameter.put("area", area);
        parameter.put("address", qx);
        parameter.put("isdefault", isdefault);
        // On success a toast is shown, RESULT_OK is set so the caller can refresh, and the screen
        // closes; onHandleEmpty shows the server message if one came back.
        RetrofitFactory.getInstance()
                .sendAddress(parameter)
                .compose(RxSchedulers.compose(AddLocationActivity.this))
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
     * Deletes by the current id with the same success and empty-response handling as the save
     * path.
     */
    private void commitDelData() {
        RetrofitFactory.getInstance()
                .addressDel(this.id)
                .compose(RxSchedulers.compose(AddLocationActivity.this))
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
     * Asks for READ_CONTACTS. A full grant with index 1 reads the stored uri into the phone field,
     * a permanent denial opens the settings page, and other denials show a toast.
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
                                    editPhone.setText(phone);
                                }
                            }
                        } else {
                            LogUtils.e("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            XXPermissions.gotoPermissionSettings(AddLocationActivity.this);
                        } else {
                            RxToast.showToast("获取权限失败");
                        }
                    }
                });
    }


    /**
     * Reads only the first row of the uri's query, giving the name at index 0 and the number at
     * index 1. Returns null when there is no cursor or no row, and closes the cursor before
     * returning either way.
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
     * Kept between the pick result and the later permission callback so the callback can still
     * query the contact.
     */
    private Uri uri;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 || requestCode == 1001) {  //读取通讯录
            // A cancelled pick or missing data is ignored.
            if (resultCode == RESULT_OK && data != null) {
                uri = data.getData();
                if (!XXPermissions.isHasPermission(this, Manifest.permission.READ_CONTACTS)) {
                    getPermission(1, requestCode);
                } else {
                    String[] contact = getPhoneContacts(uri);
                    if (contact != null) {
                        String name = contact[0];
                        // Spaces are stripped before display, e.g. "12 34 56" becomes "123456";
                        // the permission-callback path sets the number unstripped.
                        String phone = contact[1].replaceAll(" ", "");
                        editPhone.setText(phone);
                    }
                }
            }
        }
    }

}
