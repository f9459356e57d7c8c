/*
 * Stands in for LitePal's org.litepal.crud.ClusterQuery (not served at the API this app calls): the
 * query DataSupport.order(...) returns, with find(...) only.
 */
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Only find(Class) is offered here, while LitePal's ClusterQuery also chains where, select, limit
 * and offset.
 */
public class ClusterQuery {
    private final String orderBy;

    ClusterQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    /** Every row of the model's table, ordered by the clause as given; no table reads as no rows. */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        Cursor cursor = DataSupport.table(modelClass).rawQuery("SELECT * FROM "
                + DataSupport.quote(DataSupport.tableName(modelClass)) + " ORDER BY " + orderBy, null);
        try {
            while (cursor.moveToNext()) {
                list.add(DataSupport.fromCursor(cursor, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
