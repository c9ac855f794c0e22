/*
 * Shows an untitled user-agreement dialog whose text contains two clickable spans; tapping a span
 * fetches a protocol URL from the server and opens it in WebViewActivity. onCreate sets the style,
 * and onCreateView inflates the layout, wires the agree and disagree buttons and builds the span
 * text. onResume sets a width derived from the screen. Agreeing stores login=1 in the host
 * activity's private preferences before dismissing; disagreeing only dismisses.
 */
package com.aldevio.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldevio.bean.response.CommonInfo;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.WebViewActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.RxToast;

/**
 * 用户协议
 */
public class EUADialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_agree;
    private TextView tv_unagree;
    private ImageView img_close;
    private LinearLayout ll_bottom;
    private String url;
    private View view;
    private int type = 0;
    private String privacyUrl;
    private String euaUrl;
    private TextView tv_agreement;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置dialog样式，无标题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    /**
     * 设置用户协议界面
     */
    private void setUpAgreementUI() {
        // 可点击的文字
        tv_agreement = (TextView) view.findViewById(R.id.tv_agreement);
        SpannableString msp = new SpannableString("感谢您信任并使用功臣狮产品与服务。依据 相关法律法规要求，我们更新了功臣狮用户 注册协议与隐私协议并建议您仔细阅读相关 条款。点击“同意”即代表您已阅读、理解 并接受《功臣狮用户注册协议》与《隐私政策》的全部内容。");
        //设置部分文字点击事件
        msp.setSpan(new LinkingTextSpan(getContext(), "1"), 83, 94, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new LinkingTextSpan(getContext(), "2"), 95, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(msp);
        // LinkMovementMethod delivers taps to ClickableSpan.onClick; without it the spans are only
        // coloured.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // This only stops outside touches from closing the dialog; the back key is handled
        // separately by the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        view = inflater.inflate(R.layout.dialog_eua, null);
        tv_agree = (TextView) view.findViewById(R.id.tv_agree);
        tv_unagree = (TextView) view.findViewById(R.id.tv_unagree);
        tv_agree.setOnClickListener(this);
        tv_unagree.setOnClickListener(this);

        setUpAgreementUI();
        return view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view's params are changed in place to 80% of the screen width; for example, a
        // 1080 px wide display gives 864.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = (int) (dm.widthPixels * 0.8);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                SharedPreferences.Editor editor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
                // commit writes synchronously, so the flag is stored before dismiss.
                // getPreferences uses a file tied to the host activity, so other readers of
                // "login" must use that same activity's preferences.
                editor.putInt("login", 1);
                editor.commit();
                dismiss();
                break;
            case R.id.tv_unagree:
                dismiss();
                break;
        }
    }


    /**
     * A clickable run of text drawn in m_blue2 with no underline; when tapped, it requests the
     * protocol URL for its type string.
     */
    private static class LinkingTextSpan extends ClickableSpan {

        /**
         * This context is used only to resolve the link colour; it is the dialog's context
         * captured when the spans are built.
         */
        private final Context context;
        private final String type;

        public LinkingTextSpan(Context context, String type) {
            this.type = type;
            this.context = context;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.m_blue2));
            ds.setUnderlineText(false);
        }


        @Override
        public void onClick(@NonNull View widget) {

            // Each tap starts a new request. The observer uses the tapped widget's context both
            // for its messages and for starting the web page.
            RetrofitFactory.getInstance().getProtocolUrl(type, "").compose(RxSchedulers.compose(null)).subscribe(new BaseObserver<CommonInfo<String>>(widget.getContext(), "获取") {
                @Override
                protected void onHandleSuccess(BaseBeanRsp<CommonInfo<String>> baseBeanRsp) {

                    // Only a non-null data payload opens the page, and the page address comes from
                    // CommonInfo's url field.
                    if (baseBeanRsp.getData() != null) {
                        RxCommonGoIntent.goCsIntent(widget.getContext(), WebViewActivity.class, "url", baseBeanRsp.getData().url);
                    }
                }

                @Override
                protected void onHandleEmpty(BaseBeanRsp<CommonInfo<String>> baseBeanRsp) {
                    if (baseBeanRsp != null) {
                        // For an empty result, the server's message is shown as a toast instead of
                        // opening a page.
                        RxToast.showToast(baseBeanRsp.getMsg());
                    }
                }
            });

        }
    }
}
