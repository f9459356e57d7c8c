/*
 * Carries the player screen's four backend calls: add a history entry, add a favourite, ask
 * whether a track is a favourite, and remove one. Each builds an ApiService, runs the request on
 * an IO thread and hands the BaseStrbean reply to the caller's observer on the main thread.
 */
package com.cyberia.test.model;

import com.cyberia.test.api.ApiService;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.utils.RetrofitHttp;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PlayModel {
    public ApiService apiService;

    /** Sends one history entry (the map's "phone", track fields and "tingtime"). */
    public void addHistoryFm(HashMap<String, String> map, DisposableObserver<BaseStrbean> observer){
        apiService = RetrofitHttp.newIntance("http://api.example/api/user/").create(ApiService.class);
        // The map's keys are sent as they are; this method adds nothing of its own.
        apiService.addHistoryFm(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Adds a favourite for the map's "user_phone". */
    public void addFond(HashMap<String, String> map, DisposableObserver<BaseStrbean> observer){
        apiService = RetrofitHttp.newIntance("http://api.example/api/user/").create(ApiService.class);
        // Disposing the observer cancels the request; unsubscribeOn keeps that cancel on an IO
        // thread.
        apiService.addFond(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Asks whether userId (the phone) likes track audioId; null data means not liked. */
    public void selectFond(String userId, String audioId, DisposableObserver<BaseStrbean> observer){
        apiService = RetrofitHttp.newIntance("http://api.example/api/user/").create(ApiService.class);
        // Arguments pass straight through in the order userId, audioId, which ApiService sends as
        // user_phone and trackId.
        apiService.selectFond(userId, audioId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Removes track audioId from userId's (the phone's) favourites. */
    public void removeFond(String audioId, String userId, DisposableObserver<BaseStrbean> observer){
        apiService = RetrofitHttp.newIntance("http://api.example/api/user/").create(ApiService.class);
        // Here the order is audioId then userId, matching ApiService.removeFond and the reverse of
        // selectFond.
        apiService.removeFond(audioId, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
