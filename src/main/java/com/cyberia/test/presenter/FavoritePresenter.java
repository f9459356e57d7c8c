/*
 * Loads a user's fond list through FavoriteModel and removes entries through a PlayModel, passing
 * each result to the view and each error to a toast with the exception's localized message.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.base.BasePresenter;
import com.cyberia.test.contract.FavoriteContract;
import com.cyberia.test.model.FavoriteModel;
import com.cyberia.test.model.PlayModel;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.HistoryBean;

import io.reactivex.observers.DisposableObserver;

public class FavoritePresenter extends BasePresenter<FavoriteContract.IView> implements FavoriteContract.IPresenter{

    /**
     * Used only for loading the list; removal goes through a separate PlayModel.
     */
    public FavoriteModel model;

    public FavoritePresenter(Activity activity, FavoriteContract.IView view){
        super(activity, view);
        model = new FavoriteModel();
    }

    @Override
    public void loadData(String userId) {
        model.getFondList(userId, new DisposableObserver<HistoryBean>() {
            @Override
            public void onNext(HistoryBean historyBean) {
                // The list arrives as a HistoryBean, the same bean type that HistoryFPresenter
                // receives.
                mView.request(historyBean);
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
    public void removeFond(String userId, String audioId) {
        // A new PlayModel is created on every removal call, and it receives audioId before userId,
        // the reverse of this method's parameter order.
        new PlayModel().removeFond(audioId, userId, new DisposableObserver<BaseStrbean>() {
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
