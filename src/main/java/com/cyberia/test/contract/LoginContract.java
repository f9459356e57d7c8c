/*
 * Defines the two login steps, requesting an SMS code and then logging in; the view receives the
 * login UserBean and text messages, with no callback for the code request.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.UserBean;

import java.util.HashMap;

public interface LoginContract {

    interface IView {
        void loginResult(UserBean userBean);

        void showToast(String msg);
    }

    interface IPersenter {
        /** map: "phone". */
        void sendCode(HashMap<String, String> map);

        /** map: "phone", "code". */
        void sendLogin(HashMap<String, String> map);
    }
}
