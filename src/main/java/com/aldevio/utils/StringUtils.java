/*
 * Static helpers for screens: gender and order-status conversions, full-URL building from relative
 * paths, label shortening, keyboard, clipboard, dialer and dialog shortcuts, and a random letter
 * generator. None of them keeps state between calls. URL building reads its base addresses from
 * RetrofitFactory, and the clipboard helper gets the application instance from AndroidApplication,
 * so it needs no activity. The gender and order-status conversions return a fixed default on null
 * or empty input instead of failing.
 */
package com.aldevio.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevio.common.AndroidApplication;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.utils.photo.AccessoryBean;
import com.aldevio.view.AuthDialogFragment;
import com.aldevio.view.NumberPickerView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    //性别编码转文字
    public static String getIsGender(String result) {
        // Null or empty input, and any code other than "1" or "2", gives "未知".
        String result_text = "未知";
        if (TextUtils.isEmpty(result)) {
            return result_text;
        } else {
            switch (result) {
                case "1":
                    result_text = "男";
                    break;
                case "2":
                    result_text = "女";
                    break;
                default:
            }
            return result_text;

        }
    }

    //性别文字转编码
    public static String getContraryGender(String result) {
        // "保密" gives "0". Null, empty or unrecognised text all fall back to "2", the same code as "女".
        String result_text = "2";
        if (TextUtils.isEmpty(result)) {
            return result_text;
        } else {
            switch (result) {
                case "男":
                    result_text = "1";
                    break;
                case "女":
                    result_text = "2";
                    break;
                case "保密":
                    result_text = "0";
                    break;
                default:
            }
            return result_text;

        }
    }

    //得到每一个图片的URL
    public static String getUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = RetrofitFactory.BASE_URL + url;
        }
        return url;
    }

    public static String getImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Same rule as getUrl, but against BASE_IMG_URL.
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = RetrofitFactory.BASE_IMG_URL + url;
        }
        return url;
    }

    //得到除隐藏数组个数的其余长度
    public static ArrayList<String> listToStringImg(List<AccessoryBean> hideimgList, int hidenSize) {
        ArrayList<String> imglist = new ArrayList<>();
        // Keeps the first size minus hidenSize entries; for example, 5 beans with hidenSize 2 give
        // the URLs of entries 0 to 2. A hidenSize equal to or above the size gives an empty list.
        // URLs go through getUrl, not getImgUrl.
        for (int i = 0; i < hideimgList.size() - hidenSize; i++) {
            imglist.add(StringUtils.getUrl(hideimgList.get(i).getUrl()));
        }
        return imglist;
    }

    // 0待付款；1待发货；2待收货；3待评价；4已完成；5已取消；6售后退款
    //订单状态
    public static String getOrderStatus(String result) {
        // Null or empty input, "0" and any unlisted code all fall to the default "待付款".
        String result_text = "待付款";
        if (TextUtils.isEmpty(result)) {
            return result_text;
        } else {
            switch (result) {
                case "1":
                    result_text = "待发货";
                    break;
                case "2":
                    result_text = "待收货";
                    break;
                case "3":
                    result_text = "待评价";
                    break;
                case "4":
                    result_text = "已完成";
                    break;
                case "5":
                    result_text = "已取消";
                    break;
                case "6":
                    result_text = "售后退款";
                    break;
                default:
            }
            return result_text;
        }
    }

    //字符串数组截取长度
    public static ArrayList<String> getListString(List<String> list) {
        ArrayList<String> listString = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Strings longer than 4 characters are cut to their first 4 plus ".", so "abcdef"
            // becomes "abcd." while "abcd" stays whole. A null element throws
            // NullPointerException.
            if (list.get(i).length() > 4) {
                listString.add(list.get(i).substring(0, 4) + ".");
            } else {
                listString.add(list.get(i));
            }
        }
        return listString;
    }

    public static String getStringLength(String list) {
        String listString = "";
        // Same 4-character rule as getListString, for one string; null input throws.
        if (list.length() > 4) {
            listString = list.substring(0, 4) + ".";
        } else {
            listString = list;
        }
        return listString;
    }

    //设置数量选择器的库存和当前数量

    public static void setNumberType(NumberPickerView numberPickerView, int currentIventory, int currentNumber) {
        // Both the maximum and the inventory come from currentIventory. The minimum default is 0
        // only when currentNumber is 0, and 1 otherwise. For example, stock 10 and current 3 give
        // max 10, minimum default 1 and current 3.
        numberPickerView.setMaxValue(currentIventory).setCurrentInventory(currentIventory).setMinDefaultNum(currentNumber == 0 ? 0 : 1).setCurrentNum(currentNumber)
                .setmOnClickInputListener(new NumberPickerView.OnClickInputListener() {

                    @Override
                    public void onWarningMaxInput(int maxInput) {
                        RxToast.showToast("超过最大库存");
                    }

                    // Reaching the minimum shows nothing; only the two upper-limit warnings show a
                    // toast.
                    @Override
                    public void onWarningMinInput(int miniInput) {

                    }

                    @Override
                    public void onWarningForInventory(int maxInput) {
                        RxToast.showToast("超过最大库存");
                    }
                });
    }

    //切换软键盘显示状态
    public static void showORhideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示或者隐藏输入法,切换显示隐藏
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //隐藏软键盘
    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when there is no activity, no focused view, or the focused view has no
        // window token, because hideSoftInputFromWindow needs that token.
        if (activity == null || activity.getCurrentFocus() == null || activity.getCurrentFocus().getWindowToken() == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    //设置文本粗体
    public static void setTextBold(TextView tv) {
        // defaultFromStyle returns the default font family in bold, so any custom font on the view
        // is replaced; setTextUnBold does the same with the normal style.
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    //获取输入框的文本值
    public static String getTextValue(EditText editText) {
        // Leading and trailing whitespace is trimmed, so a field holding only spaces yields "".
        return editText.getText().toString().trim();
    }

    //去拨号页
    public static void goToPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static void setTextUnBold(TextView tv) {
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    // 产生随机字符串
    public static String randomAlphabetic(int strnum) {
        String stringValue = "";
        // If SHA1PRNG is unavailable or strnum is negative, the exception is caught and the empty
        // string set above is returned; strnum 0 also gives "".
        try {
            SecureRandom randomnoun = SecureRandom.getInstance("SHA1PRNG");
            char[] name1 = new char[strnum];// 定义随机产生的字符数组
            for (int i = 0; i < strnum; i++) {// 获取随机产生的字符
                // nextInt() % 52 lies in -51..51, so its absolute value is 0..51. Values 0..25 map
                // to 'A'..'Z' by adding 65, and 26..51 map to 'a'..'z'. For example, 3 gives 'D',
                // and 30 gives 30 + 97 - 26 = 101, which is 'e'.
                int length = Math.abs(randomnoun.nextInt() % 52);
                if (length >= 26) {
                    name1[i] = (char) (length + 97 - 26);
                } else {
                    name1[i] = (char) (length + 65);
                }
            }
            stringValue = String.valueOf(name1);// 将得到的字符数组装换成字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringValue;
    }

    //复制功能
    public static void copyFromEditText(String editText) {
        ClipboardManager cmb = (ClipboardManager) AndroidApplication.getInstance().
                getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "copy" and replaces what was on the clipboard; a toast then
        // confirms the copy.
        cmb.setPrimaryClip(ClipData.newPlainText("copy", editText));
        RxToast.showToast("已复制");
    }

    //弹出提示消息框
    public static void showDialog(FragmentActivity context, String title, AuthDialogFragment.SexClickLister sexClickLister) {
        Bundle bundle = new Bundle();
        // An empty title selects dialog type "1" with the default review notice as its title; any
        // other title is passed through with type "2".
        if (TextUtils.isEmpty(title)) {
            bundle.putString("type", "1");
            bundle.putString("title", "审核将在三个工作日内通知");
        } else {
            bundle.putString("title", title);
            bundle.putString("type", "2");
        }
        AuthDialogFragment xiyiDialog = new AuthDialogFragment();
        xiyiDialog.setArguments(bundle);
        xiyiDialog.setSexClickLister(sexClickLister);
        xiyiDialog.show(context.getSupportFragmentManager());
    }

    //绘制不同的箭头
    public static int getChartDrawable(int status) {
        // Only status 1 picks img_chart_top; 0, negatives and every other value pick
        // img_chart_down.
        if (status == 1) {
            return R.drawable.img_chart_top;
        } else {
            return R.drawable.img_chart_down;
        }
    }
}
