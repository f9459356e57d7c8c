/*
 * Defines the player screen's backend calls, recording history and adding, checking and removing a
 * favourite, with one view callback for each reply plus showToast. selectFond takes audioId first,
 * removeFond takes userId first.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.BaseStrbean;

import java.util.HashMap;

public interface PlayContract {

    interface IView {
        void historyResult(BaseStrbean baseStrbean);

        void fondResult(BaseStrbean baseStrbean);

        void getFondResultForId(BaseStrbean baseStrbean);

        void removeResult(BaseStrbean baseStrbean);

        void showToast(String msg);
    }

    interface IPersenter {
        void request(HashMap<String, String> map);

        void addFond(HashMap<String, String> map);

        void selectFond(String audioId, String userId);

        void removeFond(String userId, String idStr);
    }
}
