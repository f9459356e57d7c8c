package com.cyberia.test.contract;

public interface MainContract {

    /**
     * Declares no methods, so implementing it adds no obligations.
     */
    interface IPresenter {
    }
}
