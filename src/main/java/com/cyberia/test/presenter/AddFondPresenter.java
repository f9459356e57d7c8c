/*
 * Forwards add, select and remove fond requests to a PlayModel and routes each single result to
 * its own view callback. Every failure shows as a toast carrying the exception's localized
 * message, which can be null when the exception has none. Completion does nothing, so the view
 * learns of outcomes only through those callbacks.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.base.BasePresenter;
import com.cyberia.test.contract.AddFondContract;
import com.cyberia.test.model.PlayModel;
import com.cyberia.test.ui.bean.BaseStrbean;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

public class AddFondPresenter extends BasePresenter<AddFondContract.IView> implements AddFondContract.IPresenter {
    /**
     * Created once in the constructor and reused for every request this presenter makes.
     */
    public PlayModel model;

    public AddFondPresenter(Activity activity, AddFondContract.IView view){
        super(activity, view);
        model = new PlayModel();
    }

    @Override
    public void setFond(HashMap<String, String> map) {
        // The map goes to the model unchanged, and on success the response bean reaches the view
        // through result.
        model.addFond(map, new DisposableObserver<BaseStrbean>() {
            @Override
            public void onNext(BaseStrbean strbean) {
                mView.result(strbean);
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

    @Override
    public void selectFond(String audioId, String userId) {
        // The model receives userId first and audioId second, the reverse of this method's own
        // parameter order.
        model.selectFond(userId, audioId, new DisposableObserver<BaseStrbean>(){

            @Override
            public void onNext(BaseStrbean strbean) {
                mView.getFondResultForId(strbean);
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

    @Override
    public void removeFond(String userId, String idStr) {
        // The model receives idStr before userId, the reverse of this method's own parameter
        // order.
        model.removeFond(idStr, userId, new DisposableObserver<BaseStrbean>() {
            @Override
            public void onNext(BaseStrbean strbean) {
                mView.removeResult(strbean);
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
