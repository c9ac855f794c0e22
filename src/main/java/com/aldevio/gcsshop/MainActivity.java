/*
 * Hosts the app's main screen: a pager of five fragments switched by a bottom navigation bar, plus
 * startup work. initViews registers with EventBus, which onDestroy undoes, and fills the pager in
 * the order home, classification, shopping cart, project, me. It also wires the home and me
 * fragment callbacks to move the pager and the bar together. It then requests permissions, checks
 * for an app update, shows the agreement dialog when the stored flag is 0, and fetches the share
 * link. Download progress from the update service comes back as LibMessageEvent id 100 and drives
 * a progress dialog that closes at 100.
 */
package com.aldevio.gcsshop;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.aldevio.adapter.HomeVPAdapter;
import com.aldevio.bean.response.AdvInfoRsp;
import com.aldevio.bean.response.AppUpdateRsp;
import com.aldevio.bean.response.CommonInfo;
import com.aldevio.common.AndroidApplication;
import com.aldevio.common.BaseActivity;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.classification.CategoryChangedEvent;
import com.aldevio.gcsshop.classification.ClassIfyFragment;
import com.aldevio.gcsshop.home.HomeListFragment;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.gcsshop.me.MeFragment;
import com.aldevio.gcsshop.project.ProjectHomeFragment;
import com.aldevio.gcsshop.shoppingcart.ShoppingFragment;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.download.AppUpdateProgressDialog;
import com.aldevio.toolslibrary.download.DownloadService;
import com.aldevio.toolslibrary.download.LibMessageEvent;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.StringUtils;
import com.aldevio.view.CustomViewPager;
import com.aldevio.view.EUADialog;
import com.aldevio.view.UpdateDialogFragment;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    CustomViewPager vp;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    private List<Fragment> vpList = new ArrayList<>();
    private HomeListFragment homePageFragment;
    private MeFragment meFragment;
    /**
     * Created only when an update download starts; progress events are ignored while it is null.
     */
    private AppUpdateProgressDialog appDialog = null;
    /**
     * shareUrl and shareImg come from the first advert returned by getShareData, and share only
     * shows a toast while shareUrl is empty.
     */
    private String shareUrl;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // This registration is what lets onEventMainThread receive download progress.
        EventBus.getDefault().register(this);
        setBaseTitle("首页");
        toplayout.setVisibility(View.GONE);
        // A null tint keeps the menu icons' own colors.
        bottomNavigationView.setItemIconTintList(null);
        initNavigationMenu();
        // A limit of 4 keeps all five pages alive, so switching tabs does not recreate fragments.
        vp.setOffscreenPageLimit(4);
        homePageFragment = new HomeListFragment();
        meFragment = new MeFragment();

        // The order fixes the page indices used by the navigation listener: 0 home, 1
        // classification, 2 shopping cart, 3 project, 4 me.
        vpList.add(homePageFragment);
        vpList.add(new ClassIfyFragment());
        vpList.add(new ShoppingFragment());
        vpList.add(new ProjectHomeFragment());
        vpList.add(meFragment);
        homePageFragment.setMyClickListener(new HomeListFragment.OnClickCallBack() {
            @Override
            public void onViewCategory(String id) {
                EventBus.getDefault().post(new CategoryChangedEvent(id));
                // Selecting menu_type also fires the navigation listener, which sets page 1 again
                // without animation.
                vp.setCurrentItem(1);
                bottomNavigationView.setSelectedItemId(R.id.menu_type);
            }

            @Override
            public void onViewProject() {
                // Selecting menu_shop fires the navigation listener, which moves the pager on to
                // index 3, the project page. The page shown therefore ends up being 3.
                vp.setCurrentItem(2);
                bottomNavigationView.setSelectedItemId(R.id.menu_shop);
            }

            @Override
            public void onShare() {
                share();
            }
        });
        meFragment.setMeClickListener(new MeFragment.OnMeClickCallBack() {
            @Override
            public void onConfirm(int num) {
                homePageFragment.setImgdot(num);
            }

            @Override
            public void onViewStore() {
                // Selecting menu_stock runs the navigation listener. Without a logged-in user it
                // opens login and returns false, so the selection stays where it was and the check
                // below skips the page change.
                bottomNavigationView.setSelectedItemId(R.id.menu_stock);
                if (bottomNavigationView.getSelectedItemId() == R.id.menu_stock) {
                    vp.setCurrentItem(2);
                }
            }
        });
        vp.setSelected(false);
        vp.setAdapter(new HomeVPAdapter(getSupportFragmentManager(), vpList));
        vp.setCurrentItem(0);
        getPermission();
        getVersionAndUpdate();
        XiyiDialog();
        getShareData();
    }

    private void XiyiDialog() {
        // getPreferences is private to this activity. A stored "login" of 0, or no value at all,
        // shows the agreement dialog with type "2" each time this screen starts.
        SharedPreferences share = getPreferences(Activity.MODE_PRIVATE);
        int login = share.getInt("login", 0);
        if (login == 0)
        {
            EUADialog dialogFragment = new EUADialog();
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "XiyiDialog");
        }




    }
    private void getShareData() {
        // Requests adverts of type "3"; only the first item is used.
        RetrofitFactory.getInstance().getTypeAdv("3")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<CommonInfo<List<AdvInfoRsp>>>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<List<AdvInfoRsp>>> beanRsp) {
                        // Both the data and its list must be present; otherwise the previous share
                        // values stay.
                        if (beanRsp.getData() != null && !RxStringUtil.isListEmpty(beanRsp.getData().list)) {
                            AdvInfoRsp advInfoRsp = beanRsp.getData().list.get(0);
                            shareUrl = advInfoRsp.getValue();
                            shareImg = advInfoRsp.getImage();
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<List<AdvInfoRsp>>> beanRsp) {
                        // An empty result shows the server message and leaves the previous share
                        // values unchanged.
                        if (beanRsp != null) {
                            RxToast.showToast(beanRsp.getMsg());
                        }
                    }
                });
    }

    private String shareImg;

    private void share() {

        if (!TextUtils.isEmpty(shareUrl)) {
            ShareBoardConfig config = new ShareBoardConfig()
                    .setTitleText("分享邀请");
            // StringUtils.getUrl is applied to both the link and the image before they are shared.
            UMWeb web = new UMWeb(StringUtils.getUrl(shareUrl));
            web.setTitle("邀请函");//标题
            if (!TextUtils.isEmpty(shareImg)) {
                web.setThumb(new UMImage(this, StringUtils.getUrl(shareImg)));  //缩略图
            }
            web.setDescription("———");//描述
            // The share board lists only the two WEIXIN targets.
            new ShareAction(MainActivity.this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            Log.e("onStart", share_media.toString());
                            // Each started share fetches the advert again, so a changed
                            // configuration is used the next time.
                            getShareData();
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Log.e("onResult", share_media.toString());

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.e("SHARE_MEDIA", "onCancel");

                        }
                    }).open(config);
        } else {
            RxToast.showToast("暂无配置分享!");
        }
    }

    private void initNavigationMenu() {
        // Returning true selects the tapped item, and false keeps the previous one highlighted.
        // Page changes here use no animation.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_home:
                        vp.setCurrentItem(0, false);
                        return true;
                    case R.id.menu_type:
                        vp.setCurrentItem(1, false);
                        return true;
                    case R.id.menu_stock:
                        // The shopping-cart page needs a logged-in user. Without user info the
                        // login screen opens and the pager stays where it was.
                        if (AndroidApplication.getInstance().getUserInfo() == null) {
                            RxCommonGoIntent.goIntent(MainActivity.this, LoginActivity.class);
                            return false;
                        }
                        vp.setCurrentItem(2, false);
                        return true;
                    case R.id.menu_shop:
                        vp.setCurrentItem(3, false);
                        return true;
                    case R.id.menu_my:
                        vp.setCurrentItem(4, false);
                        return true;
                    default:
                }

                return false;
            }
        });
    }

    private void getVersionAndUpdate() {
        // The installed version is sent as a string, and the server's codeversion is compared with
        // it as an integer.
        final int version = AndroidApplication.getInstance().getVersion();
        RetrofitFactory.getInstance().getAppUpdate("android", version + "")
                .compose(RxSchedulers.compose(this))
                .subscribe(new BaseObserver<AppUpdateRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<AppUpdateRsp> beanRsp) {
                        if (beanRsp.getData() != null) {
                            AppUpdateRsp appUpdateRsp = beanRsp.getData();
                            String codeversion = appUpdateRsp.getCodeversion();
                            final String enforce = appUpdateRsp.getEnforce();
                            final String content = appUpdateRsp.content;
                            final String link = appUpdateRsp.getDownloadurl();
                            // A missing version or download link means no update is offered.
                            if (TextUtils.isEmpty(codeversion) ||
                                    TextUtils.isEmpty(link)) {
                                return;
                            }
                            // codeversion must be a decimal integer, since parseInt throws
                            // otherwise. With installed version 12, "13" shows the dialog, while
                            // "12" or "11" does nothing.
                            if (Integer.parseInt(codeversion) > version) {
                                final UpdateDialogFragment dialogFragment =
                                        UpdateDialogFragment.newInstance();
                                dialogFragment.setUpdateContent(content);
                                dialogFragment.setIsDownLoad(enforce);
                                dialogFragment.setCallBack(new UpdateDialogFragment.OnClickCallBack() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming closes the dialog, starts DownloadService
                                        // with the link, and shows the progress dialog that the id
                                        // 100 events update.
                                        dialogFragment.dismissDialog();
                                        Intent intent = new Intent(MainActivity.this.getApplicationContext(),
                                                DownloadService.class);
                                        intent.putExtra("url", link);
                                        MainActivity.this.startService(intent);
                                        showAppDialog();
                                    }
                                });
                                dialogFragment.show(getSupportFragmentManager(), "UpdateDialogFragment");
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<AppUpdateRsp> beanRsp) {
                        if (beanRsp != null) {
                            RxToast.showToast(beanRsp.getMsg());
                        }
                    }
                });
    }

    private void showAppDialog() {
        appDialog = new AppUpdateProgressDialog(this);
        // Back key events are consumed with a toast, so the progress dialog cannot be closed with
        // back during the download. Other keys keep their default handling.
        appDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getRepeatCount() == 0) {
                    RxToast.showToast("正在下载请稍后...");
                    return true;
                } else {
                    return false;
                }
            }
        });
        appDialog.show();
    }

    private void getPermission() {
        // Asks for external-storage write access and fine location in a single request.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Success is logged only when every requested permission was granted.
                        if (isAll) {
                            LogUtils.d("获取权限成功");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true the app's permission settings screen opens; otherwise
                        // only a toast is shown.
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(MainActivity.this);
                        } else {
                            RxToast.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LibMessageEvent event) {
        switch (event.getEventId()) {
            case 100:
                setDialogProgress((Integer) event.getMessage());//progress
                break;
        }
    }

    private void setDialogProgress(int progress) {
        if (appDialog != null) {
            appDialog.setProgress(progress);
            // At 100 the dialog is dismissed, but appDialog keeps the reference, so later events
            // still reach it.
            if (100 == progress)
                appDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that it can complete its callbacks after the share
        // target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so that the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
