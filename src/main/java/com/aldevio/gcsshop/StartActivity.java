/*
 * Shows the start layout with the base title bar hidden. After 1.5 seconds it opens MainActivity
 * with a slide animation and finishes itself. A Handler with a callback carries the one delayed
 * message. onDestroy removes that message, so leaving before the delay ends does not launch
 * MainActivity.
 */
package com.aldevio.gcsshop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.aldevio.common.BaseActivity;

public class StartActivity extends BaseActivity {

    Handler handler = new Handler();
    private Runnable mRunnable;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {

        toplayout.setVisibility(View.GONE);

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                finish();
                return false;
            }
        });
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
    }
}
