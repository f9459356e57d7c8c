/*
 * Read-only holder with getters only; code is a String, so callers compare it with "200", not 200.
 */
package com.cyberia.test.ui.bean;

/**
 * A backend reply: code "200" on success, a message, and data (any JSON value, or null).
 */
public class BaseStrbean {
    private String code;
    private String message;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
