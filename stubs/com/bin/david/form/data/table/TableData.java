// Stand-in for SmartTable (com.bin.david.form): a table's row objects and its columns, in order.
package com.bin.david.form.data.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bin.david.form.data.column.Column;

public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;

    public TableData(String tableName, List<T> t, Column... columns) {
        this.tableName = tableName;
        this.t = t == null ? new ArrayList<>() : t;
        this.columns = new ArrayList<>(Arrays.asList(columns));
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }
}
