/*
 * Lets the user log out or send feedback. Login state is the stored "phone" value: an empty one
 * hides the logout entry, and logout removes it and posts type 7 so other screens reload. Feedback
 * text and e-mail go through FeedbackPresenter and its reply comes back in result.
 */
package com.cyberia.test.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.contract.FeedbackContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.presenter.FeedbackPresenter;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: logout (shown only while logged in) and feedback sent through FeedbackPresenter.
 */
public class SettingActivity extends BaseActivity implements FeedbackContract.IView, View.OnClickListener {

    public View tvLogout;
    public EditText etContent;
    public EditText etEmail;
    public FeedbackPresenter mPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        tvLogout = findViewById(R.id.tv_logout);
        etContent = findViewById(R.id.et_content);
        etEmail = findViewById(R.id.et_email);
        // TextUtils.isEmpty treats null and "" alike, so no stored phone hides logout.
        if (TextUtils.isEmpty(SharepreferenceUtils.getString("phone", context))) {
            tvLogout.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logout:
                // The key is removed before the event is posted, so screens reloading on type 7
                // already see the logged-out state.
                SharepreferenceUtils.removeKey("phone", context);
                EventBus.getDefault().post(new MessageEvent(7));
                Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.bt_submit:
                // Created on the first submit only, so opening settings without sending feedback
                // makes no presenter.
                if (mPresenter == null) {
                    mPresenter = new FeedbackPresenter(this, this);
                }
                // Both fields are trimmed but not checked here; empty text is still sent.
                mPresenter.request(etContent.getText().toString().trim(), etEmail.getText().toString().trim());
                break;
        }
    }

    @Override
    public void result(BaseStrbean strbean) {
        // Success is the String "200"; otherwise the server's message is shown and the screen
        // stays open with the text intact.
        if ("200".equals(strbean.getCode())) {
            Toast.makeText(context, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, strbean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
