/*
 * A two-button confirmation dialog: it shows the dialog_select layout with an optional custom
 * title. Tapping cancel or OK reports 0 or 1 to a registered MyClickListener and then closes the
 * dialog.
 */
package com.aldevio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldevio.gcsshop.R;

public class SelectDialog extends Dialog implements View.OnClickListener {

    private TextView tv_business;
    private TextView tv_title;
    private MyClickListener listener;
    /**
     * Read only in onCreate, so it has no effect once the dialog has been created.
     */
    private String title;

    public SelectDialog(Context context) {
        this(context, R.style.dialog);
    }

    public SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Call this before the dialog is first shown. A null or empty title keeps the layout's own
     * text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener receives 0 for cancel and 1 for OK. It is optional: without one, a tap only
        // closes the dialog.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.selectTag(0);
                }
                break;
            case R.id.tv_ok:
                if (listener != null) {
                    listener.selectTag(1);
                }
                break;
        }
        // Runs after any listener call, for every click this dialog handles.
        dismiss();
    }

    public void setMyClickListener(SelectDialog.MyClickListener listener) {
        this.listener = listener;
    }

    public interface MyClickListener {
        void selectTag(int type);
    }

}
