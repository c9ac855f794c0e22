package com.aldevio.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldevio.toolslibrary.RxDisplayUtils;

/**
 * The quantity picker: 「-」 quantity 「+」. The quantity can go neither above the maximum and the
 * stock nor below the minimum; going past a limit is reported through the callbacks. Setting the
 * quantity in code (setCurrentNum) does not notify OnInputNumberListener; only the buttons and typing do.
 */
public class NumberPickerView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private TextView tvSubtract;
    private TextView tvAdd;
    private EditText etNum;

    private int maxValue = Integer.MAX_VALUE;
    private int currentInventory = Integer.MAX_VALUE;
    private int minDefaultNum = 1;
    /**
     * True while code changes the quantity; text changes are then not passed to the input listener.
     */
    private boolean silent;

    private OnClickInputListener mOnClickInputListener;
    private OnInputNumberListener mOnInputNumberListener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvSubtract = createButton("-");
        etNum = new EditText(context);
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNum.setGravity(Gravity.CENTER);
        etNum.setBackgroundColor(Color.parseColor("#F2F2F2"));
        etNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etNum.setPadding(0, 0, 0, 0);
        etNum.setMinWidth(dp(40));
        tvAdd = createButton("+");
        addView(tvSubtract, new LayoutParams(dp(28), dp(28)));
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(28));
        numParams.leftMargin = dp(2);
        numParams.rightMargin = dp(2);
        addView(etNum, numParams);
        addView(tvAdd, new LayoutParams(dp(28), dp(28)));
        setNum(minDefaultNum);
        etNum.addTextChangedListener(this);
    }

    private TextView createButton(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        textView.setOnClickListener(this);
        return textView;
    }

    private int dp(float value) {
        return RxDisplayUtils.dp2px(getContext(), value);
    }

    private void setNum(int num) {
        silent = true;
        etNum.setText(String.valueOf(num));
        etNum.setSelection(etNum.getText().length());
        silent = false;
    }

    public NumberPickerView setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public NumberPickerView setCurrentInventory(int currentInventory) {
        this.currentInventory = currentInventory;
        return this;
    }

    public NumberPickerView setMinDefaultNum(int minDefaultNum) {
        this.minDefaultNum = minDefaultNum;
        return this;
    }

    public NumberPickerView setCurrentNum(int currentNum) {
        setNum(currentNum);
        return this;
    }

    public NumberPickerView setmOnClickInputListener(OnClickInputListener onClickInputListener) {
        this.mOnClickInputListener = onClickInputListener;
        return this;
    }

    /**
     * Replaces (does not add) the input listener, so a reused list row keeps only the last one set.
     */
    public NumberPickerView setOnInputNumberListener(OnInputNumberListener onInputNumberListener) {
        this.mOnInputNumberListener = onInputNumberListener;
        return this;
    }

    public int getNumText() {
        String text = etNum.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? minDefaultNum : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return minDefaultNum;
        }
    }

    /**
     * Checks the quantity against the stock and the maximum: past either, reports it and returns
     * the allowed limit; otherwise returns it unchanged.
     */
    private int checkUpper(int num) {
        if (num > currentInventory) {
            if (mOnClickInputListener != null) {
                mOnClickInputListener.onWarningForInventory(currentInventory);
            }
            return currentInventory;
        }
        if (num > maxValue) {
            if (mOnClickInputListener != null) {
                mOnClickInputListener.onWarningMaxInput(maxValue);
            }
            return maxValue;
        }
        return num;
    }

    @Override
    public void onClick(View v) {
        int num = getNumText();
        if (v == tvAdd) {
            if (checkUpper(num + 1) == num + 1) {
                etNum.setText(String.valueOf(num + 1));
            }
        } else if (v == tvSubtract) {
            if (num - 1 < minDefaultNum) {
                if (mOnClickInputListener != null) {
                    mOnClickInputListener.onWarningMinInput(minDefaultNum);
                }
            } else {
                etNum.setText(String.valueOf(num - 1));
            }
        }
        etNum.setSelection(etNum.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!silent && mOnInputNumberListener != null) {
            mOnInputNumberListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!silent && mOnInputNumberListener != null) {
            mOnInputNumberListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (silent) {
            return;
        }
        if (!TextUtils.isEmpty(s.toString())) {
            int num = getNumText();
            int allowed = checkUpper(num);
            if (allowed < minDefaultNum) {
                if (mOnClickInputListener != null) {
                    mOnClickInputListener.onWarningMinInput(minDefaultNum);
                }
                allowed = minDefaultNum;
            }
            if (allowed != num || !String.valueOf(num).equals(s.toString())) {
                // Past the limit or with leading zeros the text is rewritten to a valid number; the
                // rewritten text comes through here again and notifies the listener.
                etNum.setText(String.valueOf(allowed));
                etNum.setSelection(etNum.getText().length());
                return;
            }
        }
        if (mOnInputNumberListener != null) {
            mOnInputNumberListener.afterTextChanged(s);
        }
    }

    public interface OnClickInputListener {
        void onWarningForInventory(int inventory);

        void onWarningMaxInput(int maxInput);

        void onWarningMinInput(int minInput);
    }

    public interface OnInputNumberListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
