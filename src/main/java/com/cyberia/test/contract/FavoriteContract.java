/*
 * Defines a presenter that loads favourites and removes one, and a view that receives a
 * HistoryBean list, a removal reply and text messages.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.HistoryBean;

public interface FavoriteContract {

    interface IView {
        void request(HistoryBean historyBean);

        void removeResult(BaseStrbean baseStrbean);

        void showToast(String msg);
    }

    interface IPresenter {
        void loadData(String userId);

        void removeFond(String userId, String audioId);
    }
}
