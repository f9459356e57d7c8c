package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.BaseStrbean;

import java.util.HashMap;

public interface MainContract {

    interface IView {
        void result(BaseStrbean baseStrbean);

        void showToast(String msg);
    }

    /**
     * Registers the device with the backend; the map carries "deviceId" and "model".
     */
    interface IPresenter {
        void request(HashMap<String, String> map);
    }
}
