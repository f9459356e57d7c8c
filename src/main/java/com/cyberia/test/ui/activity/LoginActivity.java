/*
 * Runs the SMS login: onViewClicked asks for a code once the phone has 11 digits, the login button
 * sends phone and code through LoginPresenter, and loginResult stores the phone and closes the
 * screen on code "200". The phone field links the request to its reply, so it must be set before
 * sendLogin.
 */
package com.cyberia.test.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.contract.LoginContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.presenter.LoginPresenter;
import com.cyberia.test.ui.bean.UserBean;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone + SMS code login. A successful login stores the phone and posts type 7 so the screens
 * that depend on the login state reload.
 */
public class LoginActivity extends BaseActivity implements LoginContract.IView {

    public EditText etPhone;
    public EditText etCode;
    public Button tvGetCode;
    public CheckBox checkbox;
    public Button btLogin;
    public LoginPresenter mPresenter;
    /**
     * The phone sent with the last login request; stored when that login succeeds.
     */
    public String phone;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // The presenter is created in initData, after ButterKnife.bind, so the click handlers
        // below find it ready.
        mPresenter = new LoginPresenter(this, this);
        // The binding gives bt_login no click, so it is set here.
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the agreement box checked the click only shows a toast and sends
                // nothing.
                if (!checkbox.isChecked()) {
                    Toast.makeText(context, "请先阅读并同意用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone is saved in the field here and not read again in loginResult, so later
                // edits to the box do not change what is stored.
                phone = etPhone.getText().toString().trim();
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("code", etCode.getText().toString().trim());
                mPresenter.sendLogin(map);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which sets the layout the views are looked up in.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // This local phone shadows the field, so asking for a code never changes what a
                // later login stores.
                String phone = etPhone.getText().toString().trim();
                // Exactly eleven digits: ten digits fail, eleven pass, and any inner space or dash
                // fails.
                if (!phone.matches("\\d{11}")) {
                    Toast.makeText(context, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phone);
                mPresenter.sendCode(map);
                break;
        }
    }

    @Override
    public void loginResult(UserBean userBean) {
        // code is compared as a String, so only the text "200" counts as success; any other reply
        // shows the server's message and keeps the screen open.
        if ("200".equals(userBean.getCode())) {
            SharepreferenceUtils.putString(context, "phone", phone);
            EventBus.getDefault().post(new MessageEvent(7));
            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(context, userBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
