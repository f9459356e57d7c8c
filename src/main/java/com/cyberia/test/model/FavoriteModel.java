/*
 * Fetches a phone's favourite tracks: the request runs on an IO thread and the observer gets the
 * HistoryBean on the main thread, so it may update views directly. The observer passed in is also
 * the subscription, so disposing it cancels the request.
 */
package com.cyberia.test.model;

import com.cyberia.test.api.ApiService;
import com.cyberia.test.ui.bean.HistoryBean;
import com.cyberia.test.utils.RetrofitHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FavoriteModel {
    public ApiService apiService;

    /** The favourites of userId (the phone). */
    public void getFondList(String userId, DisposableObserver<HistoryBean> observer){
        apiService = RetrofitHttp.newIntance("http://api.example/api/user/").create(ApiService.class);
        apiService.getFondList(userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
