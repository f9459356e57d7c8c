/*
 * Getters only: nothing here sets the fields, so each is null unless it was filled when the
 * instance was made, and data has to be checked for null before its phone is read.
 */
package com.cyberia.test.ui.bean;

/**
 * The backend's reply to a login: on success data is the logged-in user.
 */
public class UserBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
