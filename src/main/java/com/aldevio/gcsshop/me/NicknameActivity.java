/*
 * Lets the user edit a nickname. The current name from the "name" extra is filled in, and tapping
 * btn_pay returns the trimmed text to the caller under "datainfo" with RESULT_OK and closes the
 * screen.
 */
package com.aldevio.gcsshop.me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldevio.common.BaseActivity;
import com.aldevio.gcsshop.R;

/**
 * @description 修改昵称
 */
public class NicknameActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initViews() {
        setBaseTitle("修改昵称");
        String nickname = this.getIntent().getStringExtra("name");
        editName.setHint("请输入新昵称");
        // If the "name" extra is missing, getStringExtra gives null, which the EditText shows as
        // empty text, leaving the hint visible.
        editName.setText(nickname);
    }

    @OnClick({R.id.btn_pay})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                Intent intent = new Intent();
                // The trimmed input is returned as it is, so an empty string also reaches the
                // caller.
                intent.putExtra("datainfo", editName.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

}
