// Stand-in for SmartTable (com.bin.david.form): one content cell, by row and column, with its row object and text.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    public T data;
    public int row;
    public int col;
    public Column<?> column;
    public String value;
}
