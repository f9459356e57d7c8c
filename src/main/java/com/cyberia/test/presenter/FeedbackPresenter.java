/*
 * Passes feedback text and an email address to FeedbackModel and reports the server's reply to the
 * view through result, or a failure through showToast.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.base.BasePresenter;
import com.cyberia.test.contract.FeedbackContract;
import com.cyberia.test.model.FeedbackModel;
import com.cyberia.test.ui.bean.BaseStrbean;

import io.reactivex.observers.DisposableObserver;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.IView> implements FeedbackContract.IPresenter {

    public FeedbackModel model;

    public FeedbackPresenter(Activity activity, FeedbackContract.IView view){
        super(activity, view);
        model = new FeedbackModel();
    }

    @Override
    public void request(String content, String email) {
        // FeedbackModel delivers onNext and onError on the main thread, so these callbacks can
        // update the view directly.
        model.feedback(content, email, new DisposableObserver<BaseStrbean>() {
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

}
