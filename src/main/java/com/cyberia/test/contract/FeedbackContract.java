/*
 * Defines sending a feedback text and e-mail, and the view that gets the reply or a message.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.BaseStrbean;

public interface FeedbackContract {

    interface IView {
        void result(BaseStrbean baseStrbean);

        void showToast(String msg);
    }

    interface IPresenter {
        void request(String content, String email);
    }
}
