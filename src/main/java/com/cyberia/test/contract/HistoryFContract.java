/*
 * Defines loading a user's listening history and the view that receives the HistoryBean or a
 * message.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.HistoryBean;

public interface HistoryFContract {

    interface IView {
        void historyData(HistoryBean historyBean);

        void showToast(String msg);
    }

    interface IPersenter {
        void loadData(String userId);
    }
}
