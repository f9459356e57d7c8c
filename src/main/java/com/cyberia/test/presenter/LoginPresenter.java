/*
 * Handles the login screen's two requests through LoginModel: sending a code and logging in, each
 * with a parameter map. A successful login yields a UserBean for the view, while sending a code
 * reports nothing on success.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.base.BasePresenter;
import com.cyberia.test.contract.LoginContract;
import com.cyberia.test.model.LoginModel;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.UserBean;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.IView> implements LoginContract.IPersenter {

    public LoginModel model;

    public LoginPresenter(Activity activity, LoginContract.IView view){
        super(activity, view);
        model = new LoginModel();
    }

    @Override
    public void sendCode(HashMap<String, String> map) {
        // On success nothing reaches the view; only a failure does, shown as a toast.
        model.sendCode(map, new DisposableObserver<BaseStrbean>() {
            @Override
            public void onNext(BaseStrbean strbean) {
                // 验证码不写入日志
            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendLogin(HashMap<String, String> map) {
        // The map goes to the model as given, and the view receives the resulting UserBean through
        // loginResult.
        model.sendLogin(map, new DisposableObserver<UserBean>(){

            @Override
            public void onNext(UserBean userBean) {
                mView.loginResult(userBean);
            }

            @Override
            public void onError(Throwable e) {
                // getLocalizedMessage may return null when the exception carries no message.
                mView.showToast(e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
