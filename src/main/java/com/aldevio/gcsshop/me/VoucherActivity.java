/*
 * Collects and submits a corporate repayment voucher. On start it reads the amount due, the stage
 * id and the bill id from the launching Intent and shows the amount. It also requests the
 * company's bank account details, which fill the account labels and are kept for the copy button.
 * The user picks a main voucher photo and may add any number of extra voucher rows; each photo is
 * uploaded through OssService, and the resulting URL is stored either in pic or in that row's map.
 * Submitting needs the main voucher, a name and a phone, then posts every field with comma-joined
 * image URLs and closes with RESULT_OK on success.
 */
package com.aldevio.gcsshop.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.bean.response.EnterpriseBillRsp;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.MyTakePhotoActivity;
import com.aldevio.common.QuestionChoicePictureDialog;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxFileUtils;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;
import com.aldevio.utils.ossservice.OssService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.model.TResult;

/**
 * 企业还款凭证提交
 */
public class VoucherActivity extends MyTakePhotoActivity {

  @BindView(R.id.tv_kd) TextView tvKd;
  @BindView(R.id.img_01) ImageView img01;
  @BindView(R.id.tv_date) TextView tvDate;
  @BindView(R.id.ed_name) EditText edName;
  @BindView(R.id.ed_phone) EditText edPhone;
  @BindView(R.id.edit_content) EditText editContent;
  @BindView(R.id.tv_money) TextView tvMoney;
  @BindView(R.id.accoun_name) TextView accounName;
  @BindView(R.id.tv_bank) TextView tvBank;
  @BindView(R.id.layout_add) LinearLayout layoutAdd;
  /**
   * URL of the uploaded main voucher image; it stays empty until an upload completes, and submit
   * refuses to proceed while it is empty.
   */
  private String pic = "";
  private String stage_id = "";
  private String bill_id = "";
  /**
   * Chooses where the next photo result goes: 1 for the main voucher, 0 for an extra row; it is
   * set just before the picker opens.
   */
  private int isfront;
  /**
   * Index into listlink of the extra row whose picker was opened last.
   */
  private int posion;
  /**
   * One map per extra voucher row, in on-screen order, holding its views under "textView",
   * "imageView" and "relativeLayout" and its uploaded URL under "imageUrl", which is empty until
   * the upload finishes.
   */
  private List<Map<String, Object>> listlink = new ArrayList<>();
  /**
   * Amount text from the Intent extra "kd", shown as is; a missing extra is displayed as the text
   * null.
   */
  private String accout = "";
  /**
   * accout2, bank and accoutNum are filled from the company info response; the copy button checks
   * only accoutNum.
   */
  private String accout2 = "";
  private String bank = "";
  private String accoutNum = "";

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_voucher;
  }

  @Override
  protected void updateViews(boolean isRefresh) {

  }

  @Override
  protected void initViews() {
    //企业还款
    setBaseTitle("企业还款");

    accout = getIntent().getStringExtra("kd");
    tvMoney.setText("待还金额:\t\t￥" + accout);
    stage_id = getIntent().getStringExtra("id");
    bill_id = getIntent().getStringExtra("bill_id");

    // loadData is asynchronous; until it succeeds accoutNum stays empty and tv_copy only shows a
    // toast.
    loadData();
  }

  @OnClick({ R.id.rl_push, R.id.tv_ok, R.id.tv_view_add, R.id.tv_copy })
  protected void onClickListener(View view) {
    switch (view.getId()) {
      case R.id.rl_push:
      isfront = 1;
      showPhoto();
      break;
      case R.id.tv_view_add:
      addView();
      break;
      case R.id.tv_ok:
      // Checks run in this order: main voucher first, then name and phone; extra rows are
      // optional.
      if (TextUtils.isEmpty(pic)) {
        RxToast.showToast("请先选择还款凭证！");
        return;
      }
      if (TextUtils.isEmpty(edName.getText().toString()) || TextUtils.isEmpty(edPhone.getText()
          .toString())) {
        RxToast.showToast("请先填写信息！");
        return;
      }
      // Holds only the extra rows' URLs; commitData puts the main voucher in front of them.
      String mapValue = getMapValue();
      commitData(mapValue);
      break;
      case R.id.tv_copy:
      //复制
        if (!TextUtils.isEmpty(accoutNum)) {
          // Copies the account number, bank and account name, one per line.
          StringUtils.copyFromEditText(accoutNum + "\n" + bank + "\n" + accout2);
        }else {
          RxToast.showToast("暂无内容！");
        }
      break;
      default:
      break;
    }
  }

  /**
   * 获取当前Viewmap里的Url
   */
  private String getMapValue() {
    String image = "";
    // Rows whose upload has not finished add nothing. Example: rows with URLs a, empty and b give
    // "a,b," before the getStringSub step.
    for (int i = 0; i < listlink.size(); i++) {
      Map<String, Object> stringObjectMap = listlink.get(i);
      String imageUrl = (String) stringObjectMap.get("imageUrl");
      if (!TextUtils.isEmpty(imageUrl)) {
        image = image + imageUrl + ",";
      }
    }
    if (!TextUtils.isEmpty(image)) {
      image = RxStringUtil.getStringSub(0, image, 1);
    }
    return image;
  }

  private void commitData(String voucher_image) {
    Map<String, String> map = new HashMap<>();
    // Example: pic p with extras "a,b" sends "p,a,b"; with no extras only "p" is sent.
    if (!TextUtils.isEmpty(voucher_image)) {
      voucher_image = pic + "," + voucher_image;
    }else {
      voucher_image = pic;
    }
    // Appending "" leaves the trimmed text unchanged; stage_id and bill_id become the text null if
    // the Intent lacked them.
    map.put("company_phone", edPhone.getText().toString().trim() + "");
    map.put("company_name", edName.getText().toString().trim() + "");
    map.put("stage_id", stage_id + "");
    map.put("bill_id", bill_id + "");
    map.put("content", editContent.getText().toString().trim() + "");
    map.put("voucher_image", voucher_image);

    RetrofitFactory.getInstance()
        .publishVoucher(map)
        .compose(RxSchedulers.<BaseBeanRsp<String>>compose(this))
        .subscribe(new BaseObserver<String>(this,getString(R.string.save)) {
          @Override
          protected void onHandleSuccess(BaseBeanRsp<String> baseBeanRsp) {
            // RESULT_OK tells the launching screen that the voucher was accepted.
            setResult(RESULT_OK);
            finish();
          }

          @Override
          protected void onHandleEmpty(BaseBeanRsp<String> baseBeanRsp) {
            if (baseBeanRsp != null) RxToast.showToast(baseBeanRsp.getMsg());
          }
        });
  }

  private void addView() {
    Map<String, Object> map = new HashMap<>();
    // Inflated without a parent and then added to layoutAdd, so each row is a separate child that
    // can be removed on its own.
    View inflate = getLayoutInflater().inflate(R.layout.add_power_layout, null);
    layoutAdd.addView(inflate);

    TextView tvRemove = (TextView) inflate.findViewById(R.id.tv_remove);
    map.put("textView", tvRemove);
    tvRemove.setText("其他还款凭证");

    ImageView imageView = (ImageView) inflate.findViewById(R.id.img_01);
    map.put("imageView", imageView);
    map.put("imageUrl", "");

    RelativeLayout rlAdd = (RelativeLayout) inflate.findViewById(R.id.rl_add);
    map.put("relativeLayout", rlAdd);
    rlAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Marks the coming photo result as belonging to an extra row, found through listlink.
        isfront = 0;
        // current index, since earlier entries may have been removed
        posion = listlink.indexOf(map);
        showPhoto();
      }
    });
    tvRemove.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Removing both the view and the map keeps listlink in step with the rows on screen, which
        // the picker's indexOf lookup relies on.
        layoutAdd.removeView(inflate);
        listlink.remove(map);
      }
    });
    map.put("postion", listlink.size());
    listlink.add(map);
  }

  private void showPhoto() {
    // takePhoto and imageUri used below come from MyTakePhotoActivity; initPhoto is called before
    // the dialog opens.
    initPhoto();
    QuestionChoicePictureDialog questionChoicePictureDialog = new QuestionChoicePictureDialog(this, "", "");
    questionChoicePictureDialog.setMyListener(new QuestionChoicePictureDialog.MyListener() {
      @Override
      public void refreshOk(String type) {
        // The dialog reports "1" for camera capture and "2" for gallery; any other value does
        // nothing.
        if ("1".equals(type)) {//拍照
          takePhoto.onPickFromCapture(imageUri);
        } else if ("2".equals(type)) {//选择照片
          takePhoto.onPickFromGallery();
        }
      }
    });
    questionChoicePictureDialog.show();
  }

  /**
   * 获取企业账户信息
   */
  private void loadData() {
    RetrofitFactory.getInstance()
            .getCompanyInfo()
            .compose(RxSchedulers.<BaseBeanRsp<EnterpriseBillRsp>>compose(this))
            .subscribe(new BaseObserver<EnterpriseBillRsp>(this,getString(R.string.loading)) {
              @Override
              protected void onHandleSuccess(BaseBeanRsp<EnterpriseBillRsp> baseBeanRsp) {
                // Null data leaves the labels and the copy fields unchanged.
                if (baseBeanRsp.getData() != null) {
                  EnterpriseBillRsp data = baseBeanRsp.getData();
                  tvKd.setText("对公账户:\t\t" + data.getCompany_account());
                  tvBank.setText("开户行:\t\t" + data.company_bank);
                  accounName.setText("账户名:\t\t" + data.company_name);
                  accoutNum = data.getCompany_account();
                  bank = data.company_bank;
                  accout2 = data.company_name;
                }
              }

              @Override
              protected void onHandleEmpty(BaseBeanRsp<EnterpriseBillRsp> baseBeanRsp) {
                if (baseBeanRsp != null) RxToast.showToast(baseBeanRsp.getMsg());
              }
            });
  }

  @Override
  public void takeSuccess(TResult result) {
    super.takeSuccess(result);
    // Uses the compressed image's path; nothing happens if that path is empty.
    String photoFileName = result.getImage().getCompressPath(); //本地路径
    if (!TextUtils.isEmpty(photoFileName)) {
      OssService ossService = new OssService();
      String fileName = RxFileUtils.getFileName(photoFileName); //图片名称
      // The row's map is taken now, before the async upload, so the URL goes to the row chosen
      // when the picker opened even if posion changes meanwhile.
      final Map<String, Object> stringObjectMap = isfront == 1 ? null : listlink.get(posion);
      ossService.asyncPutImage(fileName, photoFileName, new OssService.OssClickLister() {
        @Override
        public void selectType(String status, final String fileName) {
          // The upload callback may arrive off the main thread, so view updates are posted to the
          // UI thread.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // The final URL is BASE_IMG_URL followed by the file name that the upload callback
              // reports.
              String imageUrl = RetrofitFactory.BASE_IMG_URL + fileName;
              if (isfront == 1) {
                pic = imageUrl;
                //企业还款凭证
                GlideTools.Glide(imageUrl, img01, R.drawable.img_error);
              } else {
                //其他凭证
                stringObjectMap.put("imageUrl", imageUrl);
                ImageView imageView = (ImageView) stringObjectMap.get("imageView");
                GlideTools.Glide(imageUrl, imageView, R.drawable.img_error);
              }
              showMainProgressDialog("图片操作", false);
            }
          });
        }
      });
    }
  }
}
