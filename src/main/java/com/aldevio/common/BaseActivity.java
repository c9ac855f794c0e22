/*
 * Abstract base screen that every page extends to get a shared title bar, loading and empty
 * states, pickers and a logout hook. onCreate sets the common base layout and inserts the subclass
 * layout from attachLayoutRes into its content frame. It then binds optional views with
 * ButterKnife and calls initViews followed by updateViews(false). It also registers a receiver
 * that, on the finish broadcast, clears the saved login and opens the login screen. The region
 * picker needs an order of calls: starParseData queues message 1, the handler parses the data on a
 * worker thread, message 2 stores the three option lists, and showPickerView then reads them and
 * writes the chosen parts into the map that starParseData created.
 */
package com.aldevio.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aldevio.bean.response.MessageEvent;
import com.aldevio.bean.response.ProvinceBean;
import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.login.LoginActivity;
import com.aldevio.toolslibrary.RxDateTimeUtil;
import com.aldevio.toolslibrary.RxDisplayUtils;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxSPUtils;
import com.aldevio.toolslibrary.view.dialog.RxDialogTool;
import com.aldevio.utils.Const;
import com.aldevio.utils.JsonCityDataUtil;
import com.aldevio.view.EmptyLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply attachLayoutRes for the page body, initViews for one-time setup after binding,
 * and updateViews for loading data; onRetry also calls updateViews(false).
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView, EmptyLayout.OnRetryListener {
    public int page = 1;
    private ImageView btnBack = null;
    private ImageView btnfav = null;
    protected TextView tvAdd = null;
    protected ConstraintLayout toplayout = null;
    /**
     * 为 true 时按返回键先弹出确认退出的对话框
     */
    public boolean isBack = false;
    /**
     * Assigned while the activity is constructed, so it refers to this activity as a Context and
     * is usable before onCreate.
     */
    public Context baseContext = this;

    /**
     * Takes a color resource id and resolves it through getResources; below API 21 it does
     * nothing, because the window status bar color is only set from that level on.
     */
    public void setStatusBarColor(int color) {

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(color));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // only portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The base layout must be set first, because setBaseContentView and the title bar lookups
        // below search it for the content frame and the bar views.
        setContentView(R.layout.baselayout);
        setBaseContentView();
        // The back, add and favourite views come from the base layout, so they exist for every
        // subclass whatever its own layout holds.
        btnBack = findViewById(R.id.btnback);
        tvAdd = findViewById(R.id.tv_add);
        btnfav = findViewById(R.id.btnfav);
        // Default back action; setBaseBackBtnListener replaces this listener.
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toplayout = findViewById(R.id.topLayout);
        topBackground = findViewById(R.id.topBackground);

        //ButterKnife
        ButterKnife.bind(this);

        //初始化Views
        initViews();
        // mEmptyLayout and swipeLayoutCommon are filled by the optional ButterKnife binding just
        // above, so they stay null when the subclass layout lacks those ids; binding must run
        // before these checks and before initViews.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRetryListener(this);
        }
        if (swipeLayoutCommon != null) {
            // 设置指定箭头的颜色
            swipeLayoutCommon.setColorSchemeColors(getResources().getColor(R.color.m_blue));
        }
        //加载数据
        updateViews(false);
        // Registered on every onCreate and unregistered in onDestroy, so each live instance reacts
        // to the finish broadcast.
        broadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.finish");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Logs the user out: clears the stored login, opens the login screen and closes this page
     * unless it is the main screen.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Removing the cached "LoginDate" entry and emptying Const.USERID together drop the
            // session state that this code touches.
            RxSPUtils.deleteDataCache("LoginDate");
            Const.USERID = "";
            Intent newIntent = new Intent(BaseActivity.this, LoginActivity.class);
            // NEW_TASK is set on the intent before it is started.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Posted sticky, so a subscriber that registers after this post still receives the
            // event.
            EventBus.getDefault().postSticky(new MessageEvent(100004));
            startActivity(newIntent);
            // The main screen stays open; every other BaseActivity finishes after starting the
            // login screen.
            if (BaseActivity.this instanceof MainActivity){
                return;
            }
            finish();
        }
    }


    /**
     * Clears the content frame and inflates attachLayoutRes with a null root, so the root's
     * layout_ attributes are not applied and the frame's default params are used instead.
     */
    public void setBaseContentView() {
        FrameLayout content = (FrameLayout) findViewById(R.id.content);
        content.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        content.addView(inflater.inflate(attachLayoutRes(), null));
    }

    /**
     * Replaces the page body with a ready view; the ButterKnife binding done in onCreate is not
     * redone for it.
     */
    public void setBaseContentView(View v) {
        FrameLayout content = (FrameLayout) findViewById(R.id.content);
        content.removeAllViews();
        content.addView(v);
    }

    /**
     * Window alpha is opacity for the whole window of the given activity: 0.5f makes it half
     * transparent and 1f restores it.
     */
    public void changeWindowLight(Activity context, float bright) {
        Window localWindow = context.getWindow();
        WindowManager.LayoutParams params = localWindow.getAttributes();
        params.alpha = bright;
        localWindow.setAttributes(params);

    }

    /**
     * Assumes the base layout's title view exists; unlike the three-argument overload it has no
     * null check.
     */
    public void setBaseTitle(String title) {
        TextView txtTitle = (TextView) findViewById(R.id.txttitle);
        txtTitle.setText(title);
    }

    /**
     * Sets the click listener of the right text button, and does nothing when that view is absent.
     */
    public void getClickLister(OnClickListener listener) {
        if (tvAdd == null) {
            return;
        }
        tvAdd.setOnClickListener(listener);
    }

    /**
     * 显示或隐藏右侧文字按钮
     *
     * @param show  是否显示
     * @param value 显示的文字
     */
    public void showTvAdd(boolean show, String value) {
        if (tvAdd == null) {
            return;
        }
        if (show) {
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText(value);

        } else {
            tvAdd.setVisibility(View.GONE);
        }
    }

    /**
     * rightImg 0 means no icon is set; a null listener leaves any earlier listener on the title in
     * place.
     */
    public void setBaseTitle(String title, int rightImg, OnClickListener listener) {
        TextView txtTitle = (TextView) findViewById(R.id.txttitle);
        if (txtTitle == null) {
            return;
        }
        txtTitle.setText(title);
        if (rightImg != 0) {
            // 5dp converted to pixels for the current density, placed between the title text and
            // its right icon.
            txtTitle.setCompoundDrawablePadding(RxDisplayUtils.dp2px(this, 5));
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightImg, 0);
        }
        if (listener != null) {
            txtTitle.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题，并在标题右侧显示图标
     *
     * @param title 标题
     * @param resid 图标资源
     */
    public void setBaseTitle(String title, int resid) {
        // resid must be a valid drawable id, since it is resolved with no 0 check; the padding is
        // 4dp here against 5dp in the overload above.
        TextView txtTitle = (TextView) findViewById(R.id.txttitle);
        txtTitle.setText(title);
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resid), null);//图标在右边
        txtTitle.setCompoundDrawablePadding(RxDisplayUtils.dp2px(this, 4));

    }

    public void setBaseTitleListener(OnClickListener listener) {
        TextView txtTitle = (TextView) findViewById(R.id.txttitle);
        txtTitle.setOnClickListener(listener);
    }

    /**
     * 设置标题、对齐方式、标题颜色以及标题栏和状态栏的背景色
     *
     * @param title      标题
     * @param align      对齐方式
     * @param titleColor 标题颜色
     * @param backColor  背景颜色
     */
    public void setBaseTitle(String title, TitleAlign align, int titleColor, int backColor) {
        // backColor and titleColor are color values, not resource ids, unlike setStatusBarColor;
        // the same backColor tints both the status bar and the title bar.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(backColor);
        }
        TextView txtTitle = (TextView) findViewById(R.id.txttitle);
        txtTitle.setText(title);
        txtTitle.setTextColor(titleColor);
        // Switches the back arrow to its white variant for use on the colored bar set below.
        btnBack.setImageResource(R.drawable.ic_back_white);

        tvAdd.setTextColor(titleColor);


        // The default branch leaves the current alignment untouched.
        switch (align) {
            case START:
                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                break;
            case CENTER:
                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                break;
            case END:
                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                break;
            default:
                break;
        }
        toplayout.setBackgroundColor(backColor);
    }


    //展示加载框
    public void showMainProgressDialog(String message, boolean show) {
        // Nothing is shown or hidden while the activity is finishing. For message "加载" the text
        // becomes "加载数据中...", for "提交" it becomes "提交中...", and an empty or null message shows an
        // empty caption.
        if (!isFinishing()) {
            if (!show) {
                RxDialogTool.loadingHttpCancel();
            } else if (!TextUtils.isEmpty(message)) {

                if (message.equals("加载") || message.equals("保存")) {
                    RxDialogTool.loadingHttp(this, message + "数据中...", R.color.white);
                } else {
                    RxDialogTool.loadingHttp(this, message + "中...", R.color.white);
                }

            } else {
                RxDialogTool.loadingHttp(this, "", R.color.white);
            }
        }
    }


    public void setBaseBackBtn(boolean show) {
        if (!show) {
            btnBack.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
        }
    }




    /**
     * res is a drawable resource id that replaces the back icon image.
     */
    public void setBaseBackBtn(int res) {
        btnBack.setImageDrawable(getResources().getDrawable(res));
    }

    /**
     * color 0 keeps the current text color; the early return only skips that last step, and an
     * empty txt keeps the current text.
     */
    public void setBaseAddText(boolean show, String txt, int color) {
        if (!show) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(txt)) {
                tvAdd.setText(txt);
            }
            if (color == 0) {
                return;
            }
            tvAdd.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Same as the overload above, but the background resource is applied on every show.
     */
    public void setBaseAddText(boolean show, String txt, int color, @DrawableRes int backgrand) {
        if (!show) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(txt)) {
                tvAdd.setText(txt);
            }
            if (color != 0) {
                tvAdd.setTextColor(getResources().getColor(color));
            }
            tvAdd.setBackgroundResource(backgrand);

        }
    }

    /**
     * Looks the favourite view up again on each call; the pressed flag selects the drawable's
     * pressed state so a "selected" look can be shown.
     */
    public void setBaseFavBtnVisibile(boolean isvisible, int res, boolean isclick) {
        ImageView btnFav = (ImageView) findViewById(R.id.btnfav);
        if (isvisible) {
            btnFav.setVisibility(View.VISIBLE);
            btnFav.setImageDrawable(getResources().getDrawable(res));
            if (isclick) {
                btnFav.setPressed(true);//显示选中的图表
            } else {
                btnFav.setPressed(false);
            }
        } else {
            btnFav.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the refresh spinner and re-enables pull-to-refresh; it is a no-op when the layout has
     * no common swipe view.
     */
    public void setSwipeLayoutStatus() {
        if (swipeLayoutCommon == null) {
            return;
        }
        swipeLayoutCommon.setRefreshing(false);
        swipeLayoutCommon.setEnabled(true);
    }

    /**
     *  右边多个按钮的添加
     */

    public void setRightView(View view) {
        // Each call adds another view to the title bar; the right margin 25 is in raw pixels, not
        // dp.
        RelativeLayout.LayoutParams rightdParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightdParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightdParams.rightMargin = 25;
        rightdParams.addRule(RelativeLayout.CENTER_VERTICAL);
        toplayout.addView(view, rightdParams);
    }

    public void setBaseBackBtnListener(OnClickListener listener) {
        btnBack.setOnClickListener(listener);
    }

    public void setBaseAddListener(OnClickListener listener) {
        tvAdd.setOnClickListener(listener);
    }

    public void setBaseFavBtnListener(OnClickListener listener) {
        btnfav.setOnClickListener(listener);
    }

    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    @Nullable
    @BindView(R.id.swipeLayout_common)
    protected SwipeRefreshLayout swipeLayoutCommon;

    /**
     * The interface Base click listener.
     */
    public interface BaseClickListener {
        /**
         * Select value.
         *
         * @param strValue the str value
         */
        void selectValue(String strValue);

    }


    /**
     * To initialize views
     */
    protected abstract void initViews();

    /**
     * To update views
     */
    protected abstract void updateViews(boolean isRefresh);

    /**
     * To load content view
     */
    @LayoutRes

    protected abstract int attachLayoutRes();




    /**
     * Show loading.
     */
    @Override
    public void showLoading() {
        // Status 1 is the value used for loading; showNetError passes 2 and showEmpty passes 3.
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    /**
     * Hide loading.
     */
    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    /**
     * Show error.
     */
    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            // Re-sets the retry listener so a retry from the error state reaches onRetry.
            mEmptyLayout.setRetryListener(this);
        }
    }

    /**
     * Show empty.
     */
    @Override
    public void showEmpty() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(3);
        }
    }

    @Override
    public void onRetry() {
        // A retry reloads through updateViews(false), the same call that performs the first load
        // in onCreate.
        updateViews(false);
    }

    /**
     * Init tool bar
     *
     * @param toolbar          the toolbar
     * @param homeAsUpEnabled  the home as up enabled
     * @param title            the title
     */
    protected void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, String title) {
        // The title is set on the toolbar before it becomes the action bar, so getSupportActionBar
        // is non-null on the next line.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUpEnabled);
    }

    protected void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, int title) {
        initToolBar(toolbar, homeAsUpEnabled, getString(title));
    }

    /**
     * The bundle's extras are copied into the intent before the target activity starts.
     */
    public void startActivity(Class<? extends Activity> targetActivity, Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<? extends Activity> targetActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, targetActivity);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Start activity
     *
     * @param targetActivity the target activity
     */
    public void startActivity(Class<? extends Activity> targetActivity) {
        startActivity(new Intent(this, targetActivity));
    }

    /**
     * isTime true shows year, month and day wheels and formats with dateToStr; false shows only
     * the hour wheel and formats with dateToHourStr. Blank labels remove the unit text beside each
     * wheel.
     */
    protected void showTimePickerView(final TextView textView, boolean isTime) {
        TimePickerBuilder pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isTime) {
                    String time = RxDateTimeUtil.dateToStr(date);
                    textView.setText(time);
                } else {
                    String time = RxDateTimeUtil.dateToHourStr(date);
                    textView.setText(time);
                }

            }
        });
        if (isTime) {
            pvCustomTime.setType(new boolean[]{true, true, true, false, false, false});
        } else {
            pvCustomTime.setType(new boolean[]{false, false, false, true, false, false});
        }
        pvCustomTime.setLabel("", "", "", "", "", "");
        pvCustomTime.build().show();
    }

    /**
     * isMonth false shows only the year wheel and true shows year and month; the formatted text
     * goes into textView and, when a listener is given, to selectValue as well.
     */
    protected void showYearPickerView(final TextView textView, final boolean isMonth, final BaseClickListener listener) {
        TimePickerBuilder pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = RxDateTimeUtil.dateToYearStr(date, isMonth);
                textView.setText(time);
                if (listener != null) {
                    listener.selectValue(time);
                }
            }
        });
        if (!isMonth) {
            pvCustomTime.setType(new boolean[]{true, false, false, false, false, false});
        } else {
            pvCustomTime.setType(new boolean[]{true, true, false, false, false, false});
        }
        pvCustomTime.setLabel("", "", "", "", "", "");
        pvCustomTime.build().show();
    }

    /**
     * @param fragment
     * @param frameId
     * @hide
     */
    protected void addFragment(int frameId, Fragment fragment) {
        // Added without a back stack entry, so pressing back does not remove this fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    /**
     * Recorded on the back stack under the same tag, which replaceFragment with a tag can pop back
     * to later.
     */
    protected void addFragment(int frameId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Recorded on the back stack with a null name, so back reverts the replace.
     */
    protected void replaceFragment(int frameId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    protected void replaceFragment(int frameId, Fragment fragment, String tag) {
        // When a fragment with this tag already exists, the stack is popped back to that entry
        // with flags 0, which keeps the entry itself; the passed fragment is not used in that
        // branch.
        Fragment temp = getSupportFragmentManager().findFragmentByTag(tag);
        if (temp == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(frameId, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(tag);
            transaction.commit();
        } else {
            getSupportFragmentManager().popBackStack(tag, 0);
        }
    }




    /**
     * 复写父类 的onOptionsItemSelected，点击返回，关闭页面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button closes the page.
        int id = item.getItemId();
        // 点击返回，关闭页面
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 捕获back键，显示dialog的实现
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed here: with isBack set it shows the confirmation dialog,
        // otherwise it finishes, so the parent back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (this.isBack) {
                showDialog();
                RxLogUtils.e("showDialog()");
            } else {
                this.finish();
                RxLogUtils.e(" finish()");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        // The button labeled "确定" is bound as the negative action and is the one that finishes the
        // page; the one labeled "取消" has no callback and only closes the dialog.
        new MaterialDialog.Builder(this)
                .title("提示")
                .titleColor(getResources().getColor(R.color.main_color))
                .content("确定要退出本页面吗？")
                .positiveText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .negativeText("确定")
                .show();
    }

    /**
     * 初始化获取所有省、市、区
     */
    public List<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * These lists run in parallel: options2Items at index i holds the cities of province i, and
     * options3Items at i and j holds the areas of city j in province i.
     */
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Static, so it is shared by all activities; it becomes true when a parse result arrives.
     */
    public static boolean isLoaded;

    /**
     * 展示省市区三级联动选择器
     */
    private OptionsPickerView pvOptions = null;

    /**
     * On confirm, the chosen wheel indexes pick the province, city and area names; each empty
     * level contributes "", the three parts are joined into the text view and stored in map with
     * "isclick" set to "true". map is only created by starParseData, which therefore has to run
     * first.
     */
    public void showPickerView(final TextView text) {// 弹出选择器

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //三级联动
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                // Each level is read only when its list is non-empty, so a province with no cities
                // yields "".
                String opt2tx = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";
                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";


                String tx = opt1tx + opt2tx + opt3tx;
                map.put("province", opt1tx);
                // A null or empty city or area is stored as an empty string.
                map.put("city", TextUtils.isEmpty(opt2tx) ? "" : opt2tx);
                map.put("area", TextUtils.isEmpty(opt3tx) ? "" : opt3tx);
                map.put("isclick", "true");
                text.setText(tx);
            }
        })
                .setLayoutRes(R.layout.layout_custom_pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
                        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData sends the current wheel positions to onOptionsSelect
                                // before the picker closes.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });




                    }
                })
                .setTitleText("请选择所在地区")//标题文字
                .setTitleSize(18)
                .setTitleColor(getResources().getColor(R.color.m_black))
                .setDividerColor(getResources().getColor(R.color.divider_store_message))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setCancelColor(getResources().getColor(R.color.m_black))
                .setSubmitColor(getResources().getColor(R.color.m_black))
                .build();
        // Uses whatever lists are present when called; before a parse result arrives they are the
        // empty initial lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

	/**
	 * Holds the parsing thread so that at most one is started per activity instance.
	 */
	private Thread thread;

	/**
	 * Handler created during construction, which runs on the main thread, so its handling happens
	 * there: 1 starts parsing, 2 carries the parsed result, 3 only logs a failure.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// thread is never set back to null, so a later message 1, even after a
					// failure, starts no new parse.
					if (thread == null) {//如果已创建就不再重新创建子线程了
						LogUtils.e("Begin Parse Data");
						// The worker passes mHandler to the parser so the result can come back
						// here as message 2 or 3.
						thread = new Thread(new Runnable() {
							@Override
							public void run() {
								// 写子线程中的操作,解析省市区数据
								JsonCityDataUtil.initJsonData(BaseActivity.this,mHandler);
							}
						});
						thread.start();
					}
					break;
				case 2:
					LogUtils.e("Parse Succeed");
					// Marked loaded even when the message carries no object.
					isLoaded = true;
					if (msg.obj!=null){
						// The result is a list whose elements 0, 1 and 2 are the province, city
						// and area lists, in that order.
						List arr = (List) msg.obj;
						if(arr!=null&& arr.size()>0){
							options1Items = (List<ProvinceBean>) arr.get(0);
							options2Items = (ArrayList<ArrayList<String>>) arr.get(1);
							options3Items = (ArrayList<ArrayList<ArrayList<String>>>) arr.get(2);
						}
					}
					break;
				case 3:
					LogUtils.e("Parse Failed");
					break;
			}
		}
	};
	/**
	 * 启动省市区数据解析
	 */

	public void starParseData() {
		mHandler.sendEmptyMessage(1);//子线程解析数据
		// Each call replaces map with a new empty map, dropping any earlier selection.
		map = new HashMap<>();
	}
	private Map<String,String> map;
	/**
	 * Returns null until starParseData has run; after a pick it holds "province", "city", "area"
	 * and "isclick".
	 */
	public Map<String,String> getParseData(){
		return map;
	}

    private View topBackground = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        if (mHandler != null ) {
            // Drops queued messages for this handler; a parse thread already running keeps going.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private MyBroadcastReceiver broadcastReceiver;
    /**
     * Shows the top background view and switches the back arrow to its white variant.
     */
    public void showTopBackground() {
        topBackground.setVisibility(View.VISIBLE);
        btnBack.setImageResource(R.drawable.ic_back_white);

    }
}
