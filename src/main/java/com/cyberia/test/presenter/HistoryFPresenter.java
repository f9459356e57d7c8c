/*
 * Fetches a user's history through HistoryFModel and passes the resulting HistoryBean to the view,
 * using the same error-to-toast handling as the other presenters.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.base.BasePresenter;
import com.cyberia.test.contract.HistoryFContract;
import com.cyberia.test.model.HistoryFModel;
import com.cyberia.test.ui.bean.HistoryBean;

import io.reactivex.observers.DisposableObserver;

public class HistoryFPresenter extends BasePresenter<HistoryFContract.IView> implements HistoryFContract.IPersenter {
    /**
     * Created in the constructor and shared by every loadData call.
     */
    public HistoryFModel model;

    public HistoryFPresenter(Activity activity, HistoryFContract.IView view){
        super(activity, view);
        model = new HistoryFModel();
    }

    /**
     * Loads history for userId and hands the HistoryBean to the view. Errors show as a toast with
     * the exception's localized message.
     */
    @Override
    public void loadData(String userId) {
        model.loadData(userId, new DisposableObserver<HistoryBean>() {
            @Override
            public void onNext(HistoryBean historyBean) {
                mView.historyData(historyBean);

            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(e.getLocalizedMessage());
            }

            // Nothing happens on completion; the view learns of results only through historyData
            // or a toast.
            @Override
            public void onComplete() {
            }
        });
    }

}
