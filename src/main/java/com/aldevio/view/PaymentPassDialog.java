/*
 * Shows a payment-password dialog pinned full-width to the bottom of the screen. A KeyboardView
 * feeds digits into a CodeView, and when the CodeView reports a complete code, the dialog passes
 * it to the MyListener stored by setListener. A "forget" link opens EditPayPasswordActivity. The
 * views are looked up only in onCreate, and the listener field is read only when the code
 * completes, so setListener works whether it is called before or after show().
 */
package com.aldevio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.EditPayPasswordActivity;
import com.aldevio.view.codeView.CodeView;
import com.aldevio.view.codeView.KeyboardView;

public class PaymentPassDialog extends Dialog {
    private CodeView codeView;
    private KeyboardView keyboardview;
    private MyListener listener;

    public PaymentPassDialog(@NonNull Context context) {
        // Falls back to the R.style.dialog theme when no theme is given.
        this(context, R.style.dialog);
    }

    public PaymentPassDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        //引入窗口配置类
        WindowManager.LayoutParams params = window.getAttributes();
        //宽度占满屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //生效
        window.setAttributes(params);
        // Bottom gravity, together with the MATCH_PARENT width set above, makes the dialog span
        // the screen's bottom edge.
        window.setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        codeView = findViewById(R.id.codeview);
        keyboardview = findViewById(R.id.keyboardview);
        // Links the keyboard to the code view so key presses fill in the code; both views must
        // already have been found.
        keyboardview.setCodeView(codeView);
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EditPayPasswordActivity.class);
                // The "type" extra of 2 is passed unchanged for EditPayPasswordActivity to read.
                intent.putExtra("type", 2);
                getContext().startActivity(intent);
            }
        });

        codeView.setListener(new CodeView.Listener() {
            @Override
            public void onComplete(String s) {
                // A completion that arrives before any listener is set is dropped, not queued.
                if (listener != null)
                    listener.onMyComplete(s);
            }

            @Override
            public void onValueChanged(String s) {
            }
        });
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onMyComplete(String code);
    }
}
