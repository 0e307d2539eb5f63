/*
 * Shows one day's CRM summary as a styled table. onCreate shows the "title" extra and then, only
 * when a "date" extra is present, asks the presenter for summary details keyed by uid and date.
 * The presenter answers through onSummaryLoaded. On status 200 that passes the rows to
 * showReportTable; any other status shows the server message. showReportTable binds six columns to
 * the row list. It then replaces the library's default drawing: it tints the last row, draws each
 * content row as a gray band with rounded ends, and hides headers and title chrome.
 */
package www.youcku.com.youchebutler.activity.crm;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import unnamed.CrmReportDetailView;
import unnamed.CrmReportDetailPresenter;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.format.grid.IGridFormat;
import unnamed.DensityUtil;
import unnamed.ToastUtils;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmReportDetaiTable;
import www.youcku.com.youchebutler.databinding.ActivityCrmReportDetailBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CrmReportDetailActivity extends MVPBaseActivity<CrmReportDetailView, CrmReportDetailPresenter> implements CrmReportDetailView {

    public ActivityCrmReportDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before any of its views, such as the
        // title bar or table, are touched below.
        binding = ActivityCrmReportDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appTop.titleText.setText("汇总详情");

        // The title is shown before the date check, so it stays visible even when the request is
        // skipped.
        String date = getIntent().getStringExtra("date");
        String title = getIntent().getStringExtra("title");
        binding.txtDate.setText(title);
        // A null or empty date ends setup with a toast, so no request is sent and the table is
        // never filled.
        if (TextUtils.isEmpty(date)){
            ToastUtils.show(this, "缺少必要参数");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // userId is not declared here, so it comes from MVPBaseActivity; the request carries it
        // together with the selected date.
        map.put("uid", userId);
        map.put("date", date);
        presenter.getSummaryDetails("https://crm.example/CrmClueAPI/daily_summary_details", map);
    }

    /**
     * Builds six columns. Each pairs a header with a field name of CrmReportDetaiTable. Columns
     * show left to right in the order passed to TableData.
     */
    public void showReportTable(List<CrmReportDetaiTable> reportList){
        Column<String> colName = new Column<>("商拓人员", "name");
        // The name column is marked fixed, so it is the one column the table library keeps in
        // place instead of scrolling sideways with the rest.
        colName.setFixed(true);
        Column<String> colBranch = new Column<>("所属分公司", "branch_name");
        Column<String> colNew = new Column<>("新增客户", "new_organ_num");
        Column<String> colFollow = new Column<>("跟进客户", "follow_organ_num");
        Column<String> colNewClue = new Column<>("新增线索", "new_clue_num");
        Column<String> colFollowClue = new Column<>("跟进线索", "follow_clue_num");

        // The title string is empty and is also hidden later by setShowTableTitle(false).
        TableData<CrmReportDetaiTable> tableData = new TableData<>("", reportList,
                colName, colBranch, colNew, colFollow, colNewClue, colFollowClue);

        binding.table.setTableData(tableData);

        // Sets the gray color from resources as the background of the table's content area.
        binding.table.getConfig().setContentBackground(new BaseBackgroundFormat(getResources().getColor(R.color.graysf1f1f1)));

        binding.table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo info) {
                // highlight the last row, except its first column
                if (info.row == reportList.size() - 1 && info.col != 0) {
                    // The row index is compared with the list's last index. With 5 rows, cells in
                    // row 4 and columns 1 to 5 get this color, while column 0 of that row does
                    // not.
                    return getResources().getColor(R.color.menuColorSelect);
                }
                // Zero is returned for all other cells, meaning no tint color.
                return 0;
            }

            @Override
            public void drawBackground(Canvas c, Rect rect, CellInfo info, Paint paint) {

            }
        });

        // Of the grid hooks below, only drawContentGrid draws anything. The corner, sequence,
        // count, border and column-title hooks are empty, so none of those grid lines are painted.
        binding.table.getConfig().setTableGridFormat(new IGridFormat() {
            @Override
            public void drawCornerGrid(Canvas c, Rect rect, Paint paint) {

            }

            @Override
            public void drawYSequenceGrid(Canvas c, int rowNum, Rect rect, Paint paint) {

            }

            @Override
            public void drawXSequenceGrid(Canvas c, int columnNum, Rect rect, Paint paint) {

            }

            @Override
            public void drawContentGrid(Canvas canvas, int col, int row, Rect rect, CellInfo cellInfo, Paint paint) {
                // Each content cell is filled light gray, inset 5 px at top and bottom, so
                // consecutive rows show as separate bands with a gap between them.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#F8F8F8"));
                paint.setAntiAlias(true);
                if (col == 0) {
                    // The first cell's rect runs 50 px past its right edge. Only its left corners
                    // show as rounded, because the next cell paints the same gray over the
                    // overhang. For a cell spanning x 0 to 200, the shape spans 0 to 250 with an
                    // 18 dp corner radius.
                    canvas.drawRoundRect(new RectF(rect.left, rect.top + 5, rect.right + 50, rect.bottom - 5), DensityUtil.dp2px(CrmReportDetailActivity.this, 18.0F), DensityUtil.dp2px(CrmReportDetailActivity.this, 18.0F), paint);
                } else if (col == tableData.getColumns().size() - 1) {
                    canvas.drawRoundRect(new RectF(rect.left - 50, rect.top + 5, rect.right, rect.bottom - 5), DensityUtil.dp2px(CrmReportDetailActivity.this, 18.0F), DensityUtil.dp2px(CrmReportDetailActivity.this, 18.0F), paint);
                } else {
                    // Inner columns get plain rectangles, which join the rounded ends into one
                    // continuous band per row.
                    canvas.drawRect(new RectF(rect.left, rect.top + 5, rect.right, rect.bottom - 5), paint);
                }
            }

            @Override
            public void drawCountGrid(Canvas c, int columnNum, Rect rect, Column column, Paint paint) {

            }

            @Override
            public void drawBorderGrid(Canvas c, int rowNum, int row, int width, int height, Paint paint) {

            }

            @Override
            public void drawColumnTitleGrid(Canvas c, Rect rect, Column column, int size, Paint paint) {

            }

        });
        // Hides the row and column sequence headers and the table title, so only column titles and
        // content are drawn.
        binding.table.getConfig().setShowXSequence(false);
        binding.table.getConfig().setShowYSequence(false);
        binding.table.getConfig().setShowTableTitle(false);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Sets the minimum table width to the screen width minus 24 dp. On a 1080 px screen at
        // density 3 that is 1080 - 72 = 1008 px.
        binding.table.getConfig().setMinTableWidth(width - DensityUtil.dp2px(this, 24.0F));

        // Column titles and content both use 13 sp text and differ only in color; the second style
        // is applied to content cells despite its variable name.
        FontStyle columnTitle = new FontStyle();
        columnTitle.setTextSpSize(this, 13);
        columnTitle.setTextColor(getResources().getColor(R.color.colorText));
        binding.table.getConfig().setColumnTitleStyle(columnTitle);

        FontStyle subColumnTitle = new FontStyle();
        subColumnTitle.setTextSpSize(this, 13);
        subColumnTitle.setTextColor(getResources().getColor(R.color.colorTextAssist));
        binding.table.getConfig().setContentStyle(subColumnTitle);

        // Sets the table's vertical and horizontal padding values.
        binding.table.getConfig().setVerticalPadding(30);
        binding.table.getConfig().setHorizontalPadding(20);
    }

    @Override
    public void onSummaryLoaded(BaseBean<List<CrmReportDetaiTable>> baseBean) {
        // Only status 200 fills the table; the data list is passed on as received.
        if (baseBean.getStatus() == 200){
            showReportTable(baseBean.getData());
        } else {
            ToastUtils.show(this, baseBean.getMsg());
        }
    }


}
