/*
 * Sends four PlayModel requests for the play screen: adding a history entry, adding a fond,
 * checking a fond by audio id, and removing one. All four replies arrive as BaseStrbean, so the
 * view tells them apart only by which callback it receives. Every failure shows a toast carrying
 * the exception's localized message.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.base.BasePresenter;
import com.cyberia.test.contract.PlayContract;
import com.cyberia.test.model.PlayModel;
import com.cyberia.test.ui.bean.BaseStrbean;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

public class PlayPresenter extends BasePresenter<PlayContract.IView> implements PlayContract.IPersenter {
    /**
     * One PlayModel serves all four requests for as long as this presenter lives.
     */
    public PlayModel model;

    public PlayPresenter(Activity activity, PlayContract.IView view){
        super(activity, view);
        model = new PlayModel();
    }

    @Override
    public void request(HashMap<String, String> map) {
        // The map's entries go to the model as given, and the reply reaches the view through
        // historyResult.
        model.addHistoryFm(map, new DisposableObserver<BaseStrbean>() {
            @Override
            public void onNext(BaseStrbean strbean) {
                mView.historyResult(strbean);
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
    public void addFond(HashMap<String, String> map) {
        model.addFond(map, new DisposableObserver<BaseStrbean>() {
            @Override
            public void onNext(BaseStrbean strbean) {
                mView.fondResult(strbean);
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
        // userId goes to the model first, the reverse of this method's parameter order.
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
        // idStr goes to the model before userId, the reverse of this method's parameter order.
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
