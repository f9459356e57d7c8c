/*
 * Defines the favourite calls a presenter offers and the callbacks a view receives, one reply
 * callback per call plus showToast for messages. selectFond takes audioId first.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.BaseStrbean;

import java.util.HashMap;

public interface AddFondContract {

    interface IView {
        void result(BaseStrbean baseStrbean);

        void getFondResultForId(BaseStrbean baseStrbean);

        void removeResult(BaseStrbean baseStrbean);

        void showToast(String msg);
    }

    interface IPresenter {
        void setFond(HashMap<String, String> map);

        void selectFond(String audioId, String userId);

        void removeFond(String userId, String idStr);
    }
}
