// Stand-in for SmartTable (com.bin.david.form): how a SmartTable draws its parts.
package com.bin.david.form.core;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.format.grid.IGridFormat;
import com.bin.david.form.data.style.FontStyle;

/**
 * This table draws no row or column sequence numbers, so the sequence switches change nothing.
 */
public class TableConfig {
    FontStyle columnTitleStyle = new FontStyle();
    FontStyle contentStyle = new FontStyle();
    IBackgroundFormat contentBackground;
    BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;
    IGridFormat tableGridFormat;
    boolean showTableTitle = true;
    boolean showColumnTitle = true;
    int minTableWidth;
    int verticalPadding = 10;
    int horizontalPadding = 40;

    /**
     * Setters here return nothing, unlike SmartTable's TableConfig, whose setters return the
     * config so calls can be chained.
     */
    public void setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
    }

    public void setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setContentBackground(IBackgroundFormat contentBackground) {
        this.contentBackground = contentBackground;
    }

    public void setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        this.contentCellBackgroundFormat = format;
    }

    public void setTableGridFormat(IGridFormat tableGridFormat) {
        this.tableGridFormat = tableGridFormat;
    }

    public void setShowXSequence(boolean showXSequence) {
    }

    public void setShowYSequence(boolean showYSequence) {
    }

    public void setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
    }

    public void setShowColumnTitle(boolean showColumnTitle) {
        this.showColumnTitle = showColumnTitle;
    }

    public void setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
