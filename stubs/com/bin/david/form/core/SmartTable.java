// Stand-in for SmartTable (com.bin.david.form): draws a table of rows, one column per field, with column titles.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

/**
 * Each column is as wide as its widest text plus the horizontal padding; when the columns are
 * narrower than the minimum table width, the extra width is shared out evenly. Rows are one text
 * line plus the vertical padding high. The view is as large as the table.
 */
public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TableData<T> tableData;
    private int[] columnWidths = new int[0];
    private int titleHeight;
    private int columnTitleHeight;
    private int rowHeight;

    public SmartTable(Context context) {
        super(context);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        requestLayout();
        invalidate();
    }

    private int textHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (metrics.descent - metrics.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (tableData != null) {
            List<Column> columns = tableData.getColumns();
            columnWidths = new int[columns.size()];
            config.columnTitleStyle.fillPaint(paint);
            columnTitleHeight = config.showColumnTitle ? textHeight() + 2 * config.verticalPadding : 0;
            // The table name reuses the column title height and, when drawn, the column title
            // style; SmartTable itself has a separate table title style.
            titleHeight = config.showTableTitle && tableData.getTableName() != null && !tableData.getTableName().isEmpty()
                    ? columnTitleHeight : 0;
            for (int c = 0; c < columns.size(); c++) {
                columnWidths[c] = config.showColumnTitle ? (int) paint.measureText(columns.get(c).getColumnName()) : 0;
            }
            config.contentStyle.fillPaint(paint);
            rowHeight = textHeight() + 2 * config.verticalPadding;
            for (T row : tableData.getT()) {
                for (int c = 0; c < columns.size(); c++) {
                    columnWidths[c] = Math.max(columnWidths[c], (int) paint.measureText(columns.get(c).format(row)));
                }
            }
            for (int c = 0; c < columnWidths.length; c++) {
                columnWidths[c] += 2 * config.horizontalPadding;
                width += columnWidths[c];
            }
            if (width < config.minTableWidth && columnWidths.length > 0) {
                int extra = config.minTableWidth - width;
                for (int c = 0; c < columnWidths.length; c++) {
                    columnWidths[c] += extra / columnWidths.length + (c == columnWidths.length - 1 ? extra % columnWidths.length : 0);
                }
                width = config.minTableWidth;
            }
            height = titleHeight + columnTitleHeight + rowHeight * tableData.getT().size();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The table is drawn once from the view's top-left corner with no scroll offset or zoom,
        // unlike SmartTable, which pans and zooms the table inside the view.
        if (tableData == null) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        List<T> rows = tableData.getT();
        int tableWidth = 0;
        for (int w : columnWidths) {
            tableWidth += w;
        }
        if (titleHeight > 0) {
            config.columnTitleStyle.fillPaint(paint);
            drawText(canvas, tableData.getTableName(), new Rect(0, 0, tableWidth, titleHeight));
        }
        int top = titleHeight;
        if (config.showColumnTitle) {
            int left = 0;
            for (int c = 0; c < columns.size(); c++) {
                Rect rect = new Rect(left, top, left + columnWidths[c], top + columnTitleHeight);
                drawGrid(canvas, rect, null, c, -1);
                config.columnTitleStyle.fillPaint(paint);
                drawText(canvas, columns.get(c).getColumnName(), rect);
                left += columnWidths[c];
            }
            top += columnTitleHeight;
        }
        if (config.contentBackground != null) {
            config.contentBackground.drawBackground(canvas, new Rect(0, top, tableWidth, top + rowHeight * rows.size()), paint);
        }
        for (int r = 0; r < rows.size(); r++) {
            int left = 0;
            // Columns are laid out left to right with no scrolling, so a column set fixed draws
            // like any other, unlike SmartTable, which keeps it in view.
            for (int c = 0; c < columns.size(); c++) {
                Rect rect = new Rect(left, top, left + columnWidths[c], top + rowHeight);
                CellInfo<T> cell = new CellInfo<>();
                cell.data = rows.get(r);
                cell.row = r;
                cell.col = c;
                cell.column = columns.get(c);
                cell.value = columns.get(c).format(cell.data);
                if (config.contentCellBackgroundFormat != null) {
                    config.contentCellBackgroundFormat.drawBackground(canvas, rect, cell, paint);
                }
                drawGrid(canvas, rect, cell, c, r);
                config.contentStyle.fillPaint(paint);
                drawText(canvas, cell.value, rect);
                left += columnWidths[c];
            }
            top += rowHeight;
        }
    }

    /** Row -1 is the column title row. Without a grid format each cell gets a thin outline. */
    private void drawGrid(Canvas canvas, Rect rect, CellInfo<T> cell, int col, int row) {
        if (config.tableGridFormat == null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFDDDDDD);
            canvas.drawRect(rect, paint);
        } else if (row < 0) {
            config.tableGridFormat.drawColumnTitleGrid(canvas, rect, tableData.getColumns().get(col), tableData.getColumns().size(), paint);
        } else {
            config.tableGridFormat.drawContentGrid(canvas, col, row, rect, cell, paint);
        }
    }

    private void drawText(Canvas canvas, String text, Rect rect) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }
}
