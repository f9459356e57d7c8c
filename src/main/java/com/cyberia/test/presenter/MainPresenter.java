/*
 * Sends a parameter map through MainModel.addDevice and hands the server's BaseStrbean to the view
 * through result.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.base.BasePresenter;
import com.cyberia.test.contract.MainContract;
import com.cyberia.test.model.MainModel;
import com.cyberia.test.ui.bean.BaseStrbean;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

public class MainPresenter extends BasePresenter<MainContract.IView> implements MainContract.IPresenter{
    public MainModel model;

    public MainPresenter(Activity activity, MainContract.IView view){
        super(activity, view);
        model = new MainModel();
    }

    @Override
    public void request(HashMap<String, String> map) {
        // A failed addDevice reaches the view as a toast with the error's message.
        model.addDevice(map, new DisposableObserver<BaseStrbean>() {
            @Override
            public void onNext(BaseStrbean baseStrbean) {
                // Runs once for each response bean; onComplete adds nothing beyond it.
                mView.result(baseStrbean);
            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
