/*
 * Sends the two login requests. Both follow the same steps: build an ApiService, subscribe on an
 * IO thread, and deliver the reply on the main thread to the observer given by the caller. The
 * apiService field is replaced on every call.
 */
package com.cyberia.test.model;

import com.cyberia.test.api.ApiService;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.UserBean;
import com.cyberia.test.utils.RetrofitHttp;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {
    public ApiService apiService;

    /** Asks for an SMS code for the map's "phone". */
    public void sendCode(HashMap<String, String> map, DisposableObserver<BaseStrbean> observer){
        apiService = RetrofitHttp.newIntance("http://api.example/api/user/").create(ApiService.class);
        // The map goes out unchanged as form fields, so its keys must be the ones the backend
        // expects.
        apiService.sendCode(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Logs in with the map's "phone" and "code". */
    public void sendLogin(HashMap<String, String> map, DisposableObserver<UserBean> observer){
        apiService = RetrofitHttp.newIntance("http://api.example/api/user/").create(ApiService.class);
        // unsubscribeOn(io) moves the cancel of the HTTP call off the main thread when the
        // observer is disposed.
        apiService.sendLogin(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
