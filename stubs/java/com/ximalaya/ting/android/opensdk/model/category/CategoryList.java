/*
 * Stands in for the Ximalaya Open SDK's CategoryList (no registry serves the SDK): every category,
 * the JSON {"categories": [...]} of the replacement server's /openapi/categories.
 */
package com.ximalaya.ting.android.opensdk.model.category;

import java.util.List;

public class CategoryList {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
