/*
 * Read-only reply holder with getters only; code is a String like BaseStrbean's, and each list
 * item is a TingHistoryBean.
 */
package com.cyberia.test.ui.bean;

import java.util.List;

/**
 * A backend reply holding a list of tracks (the history or the favourites of a phone).
 */
public class HistoryBean {
    private String code;
    private String message;
    private List<TingHistoryBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TingHistoryBean> getData() {
        return data;
    }
}
