package com.zenmebex.android.data;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteQueryBuilder;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * One query on a provider's primary table: the tables (the primary one, then its joins), the
 * projection, the selection with its arguments and the order.
 */
public class QueryExecution {

    private final StringBuilder tables;

    private final String[] projection;

    private String selection;

    private String[] selectionArgs;

    private final String sortOrder;

    public QueryExecution(String table, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        this.tables = new StringBuilder(table);
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    public void appendJoin(String table, String on) {
        tables.append(" JOIN ").append(table).append(" ON ").append(on);
    }

    /**
     * Adds a condition to the selection with AND, and its arguments after the caller's.
     */
    public void appendWhere(String condition, String... args) {
        selection = DatabaseUtils.concatenateWhere(selection, condition);
        selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, args);
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public Cursor execute(SQLiteDatabase db) {
        String sql = SQLiteQueryBuilder.buildQueryString(false, tables.toString(), projection,
                selection, null, null, sortOrder, null);
        return db.rawQuery(sql, selectionArgs);
    }
}
