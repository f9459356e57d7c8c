/*
 * Stands in for the Ximalaya Open SDK's Category (no registry serves the SDK): one catalogue
 * category, {"id": ..., "categoryName": ...} from the replacement server.
 */
package com.ximalaya.ting.android.opensdk.model.category;

public class Category {
    private long id;
    private String categoryName;

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
