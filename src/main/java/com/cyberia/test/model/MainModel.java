/*
 * Registers this device with the backend: the map's entries become form fields, the call runs on
 * an IO thread, and the BaseStrbean reply reaches the observer on the main thread.
 */
package com.cyberia.test.model;

import com.cyberia.test.api.ApiService;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.utils.RetrofitHttp;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MainModel {
    public ApiService apiService;

    /** Registers the device ("deviceId", "model"). */
    public void addDevice(HashMap<String, String> map, DisposableObserver<BaseStrbean> observer){
        // A new ApiService is built on every call; the field only keeps the latest one.
        apiService = RetrofitHttp.newIntance("http://api.example/api/user/").create(ApiService.class);
        apiService.addDevice(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
