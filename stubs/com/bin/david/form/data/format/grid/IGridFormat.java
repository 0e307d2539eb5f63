// Stand-in for SmartTable (com.bin.david.form): draws the grid lines of a table's parts.
package com.bin.david.form.data.format.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;

/**
 * SmartTable draws no sequences, count row or outer border, so it calls only drawContentGrid and
 * drawColumnTitleGrid.
 */
public interface IGridFormat {
    void drawCornerGrid(Canvas c, Rect rect, Paint paint);

    void drawYSequenceGrid(Canvas c, int rowNum, Rect rect, Paint paint);

    void drawXSequenceGrid(Canvas c, int columnNum, Rect rect, Paint paint);

    void drawContentGrid(Canvas c, int col, int row, Rect rect, CellInfo cellInfo, Paint paint);

    void drawCountGrid(Canvas c, int columnNum, Rect rect, Column column, Paint paint);

    void drawBorderGrid(Canvas c, int rowNum, int row, int width, int height, Paint paint);

    void drawColumnTitleGrid(Canvas c, Rect rect, Column column, int size, Paint paint);
}
