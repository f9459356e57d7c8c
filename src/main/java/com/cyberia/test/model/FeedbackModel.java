/*
 * Sends feedback text and an email address through a Retrofit ApiService and hands the server's
 * reply to the caller's observer.
 */
package com.cyberia.test.model;

import com.cyberia.test.api.ApiService;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.utils.RetrofitHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FeedbackModel {
    public ApiService apiService;

    public void feedback(String content, String email, DisposableObserver<BaseStrbean> observer){
        // Each call builds a fresh service and replaces the one held in the public field.
        apiService = RetrofitHttp.newIntance("http://api.example/api/user/").create(ApiService.class);
        // The request and its disposal run on the io scheduler, while onNext and onError reach the
        // observer on the Android main thread.
        apiService.feedback(content, email)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
