/*
 * Draws section headers for a grouped RecyclerView list and keeps a side index bar in step with
 * scrolling. getItemOffsets reserves sectionHeight above the first item of each group, and onDraw
 * paints a header into that gap. onDrawOver paints a pinned header at the top, which the next
 * group's header pushes up. Group ids and titles come from the GroupProvider, where an id of "-1"
 * means no group. onDrawOver casts the layout manager, so it must be a LinearLayoutManager.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DensityUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.MarkBean;

public class SectionDecoration extends RecyclerView.ItemDecoration {
    public final SideBar sideBar;
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    /**
     * Indexed by adapter position in getItemOffsets; an empty mark there means no header gap, so
     * the list needs an entry for every position.
     */
    public final List<MarkBean> marks;
    public final Context context;
    /**
     * Distance of the text baseline above a header's bottom edge; onDrawOver also uses twice this
     * value as a left inset.
     */
    public final int textOffset;
    public final int sectionHeight;
    public final GroupProvider provider;

    public SectionDecoration(Context context, List<MarkBean> marks, SideBar sideBar, GroupProvider provider) {
        this.context = context;
        this.sideBar = sideBar;
        this.marks = marks;
        this.provider = provider;

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F2F2F0"));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setTextAlign(Paint.Align.CENTER);


        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.dp2px(context, 14.0F));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.LEFT);


        Resources resources = context.getResources();
        sectionHeight = resources.getDimensionPixelSize(R.dimen.section_header_height);
        textOffset = resources.getDimensionPixelSize(R.dimen.spacing_side);
    }

    /**
     * Same as the other constructor, but the text size is given in dp and the text offset comes
     * from dp16 instead of spacing_side.
     */
    public SectionDecoration(Context context, List<MarkBean> marks, SideBar sideBar, int textSize, GroupProvider provider) {
        this.context = context;
        this.sideBar = sideBar;
        this.marks = marks;
        this.provider = provider;

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F2F2F0"));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setTextAlign(Paint.Align.CENTER);


        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.dp2px(context, textSize));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.LEFT);


        Resources resources = context.getResources();
        sectionHeight = resources.getDimensionPixelSize(R.dimen.section_header_height);
        textOffset = resources.getDimensionPixelSize(R.dimen.dp16);
    }


    public interface GroupProvider {
        // 根据position获取GroupTitle
        String getGroupTitle(int position);

        // 根据position获取GroupId
        String getGroupId(int position);
    }


    /**
     * 如果是第一项或者该项小组的Id不和前一项的Id一致，则需要添加Header
     *
     * @param pos 位置
     * @return 是否是小组的首项
     */
    public final boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            String preId = provider.getGroupId(pos - 1); // 前一个id
            String id = provider.getGroupId(pos); // 当前id

            // Group ids are compared by value, so the provider must not return null for the
            // previous position.
            return !preId.equals(id);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        String groupId = provider.getGroupId(pos); // 获取GroupId
        if ("-1".equals(groupId)) // 没有groupId，直接返回
            return;

        // 小组的首项需要设置item的top值，用于显示Header
        if (pos == 0 || isFirstInGroup(pos)) {
            outRect.top = sectionHeight; // 有groupId，并且是首项，就需要偏移
            // An empty mark cancels the gap set above, so no header space is left for that item.
            if("".equals(marks.get(pos).getMark())){
                outRect.top = 0;
            }else {
                outRect.top = sectionHeight;
            }
        } else {
            outRect.top = 0;
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount(); // 屏幕上可见的条目数
        String groupId;
        for (int i = 0; i < childCount; i++) {
            // 根据i获取Child，Child和RecyclerView对齐方式一致
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view); // 获取View在Adapter中的位置
            groupId = provider.getGroupId(position);
            // This return ends the whole pass, so no visible child after an ungrouped one gets a
            // header.
            if ("-1".equals(groupId)) // 没有groupId，直接返回
                return;
            String textLine = provider.getGroupTitle(position).toUpperCase();
            if ("".equals(textLine)) {
                c.drawRect(left, view.getTop(), right, view.getTop(), backgroundPaint);
                continue;
            } else if (position == 0 || isFirstInGroup(position)) { // 为组的第一项添加 Header，并显示对应的标题
                // The header fills the gap that getItemOffsets left above the item, with the text
                // starting at the left padding.
                float top = view.getTop() - sectionHeight;
                float bottom = view.getTop();
                c.drawRect(left, top, right, bottom, backgroundPaint);
                c.drawText(textLine, left, bottom - textOffset, textPaint); // 绘制文本信息
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Total item count, used below so the provider is never asked for a position past the last
        // item.
        int count = state.getItemCount(); // item总数
        int childCount = parent.getChildCount(); // 可视区域的item数
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Starting at "-1" makes the first grouped visible child always differ from its
        // predecessor.
        String preGroupId, groupId = "-1";
        View view;

        // Returns -1 when nothing is visible, which skips the side bar update below.
        int headPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();


        for (int i = 0; i < childCount; i++) {
            view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);

            preGroupId = groupId;
            groupId = provider.getGroupId(position);
            // Only the first visible child of each group draws a header in this pass.
            if ("-1".equals(groupId) || groupId.equals(preGroupId)) // 没有groupId或与上一项同组，跳过
                continue;

            // 获取该组的HeaderView显示的文本
            String textLine = provider.getGroupTitle(position).toUpperCase();
            if (TextUtils.isEmpty(textLine))
                continue;

            // 获取该组的headerView的bottom，根据i < childCount可见的第一个View。
            int viewBottom = view.getBottom();
            // The header's bottom never goes above sectionHeight, which pins it at the top. For
            // example, with sectionHeight 40 and the view's top at -100, the header spans 0 to 40.
            float top = Math.max(sectionHeight, view.getTop());
            if (position + 1 < count) { // 如果不是最后一个item
                // 下个小组的id
                String nextGroupId = provider.getGroupId(position + 1);
                // When the next item starts a new group and this view's bottom has moved above the
                // header's bottom, the header follows the view up. For example, a viewBottom of 25
                // gives a header from -15 to 25, so the next group appears to push it out.
                if (nextGroupId != groupId && !nextGroupId.equals(groupId) && viewBottom < top) { // 下一组的第一个View接近头部
                    top = viewBottom;
                }
            }
            // 绘制该组的HeaderView
            c.drawRect(left, top - sectionHeight, right, top, backgroundPaint);
            // The text is inset by twice textOffset from the left, and its baseline sits
            // textOffset above the header's bottom.
            c.drawText(textLine, left + textOffset * 2, top - textOffset, textPaint);
        }

        // 设置字母导航的item
        if (sideBar != null && headPosition >= 0) {
            // 获取当前可视区域的首个item的groupName
            String currentName = provider.getGroupTitle(headPosition).toUpperCase();
            // 在字母导航中选中该item
            sideBar.selectByTag(currentName);
        }
    }
}
