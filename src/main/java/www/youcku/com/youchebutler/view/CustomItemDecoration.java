/*
 * Draws group headers above a RecyclerView of ContactBean items, with one group for each run of
 * equal index tags. getItemOffsets reserves headerHeight pixels above the item that starts each
 * run. onDraw paints a header into that space for each visible run start. onDrawOver paints a
 * pinned header at the top for the first visible item and moves the SideBar selection to its tag.
 * All fields are public and set from outside, and paint, tempRect, context and sideBar must be
 * non-null before drawing.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DensityUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ContactBean;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;
    /**
     * Adapter and layout positions index straight into this list, so it must be in the same order
     * as the adapter.
     */
    public List<ContactBean> contacts;
    public int headerHeight;
    public Paint paint;
    public String indexSource;
    public Rect tempRect;
    public SideBar sideBar;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);

        // Positions outside the list, such as -1 for a view whose item is being removed, get the
        // default offsets.
        if (contacts == null || contacts.size() == 0 || contacts.size() <= itemPosition || itemPosition < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        if (itemPosition == 0) {
            outRect.set(0, headerHeight, 0, 0);
        } else if (itemPosition > 0) {
            // Items with an empty tag get no header space.
            if (TextUtils.isEmpty(contacts.get(itemPosition).getIndexTag())) {
                return;
            }
            String cur = contacts.get(itemPosition).getIndexTag();
            String pre = contacts.get(itemPosition - 1).getIndexTag();
            if (!cur.equals(pre)) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                // In a grid, every item of the first row also gets the gap so that row lines up.
                // With 3 spans and all tags equal, positions 1 and 2 get headerHeight of top space
                // beside position 0.
                if (layoutManager instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    if (parent.getChildAdapterPosition(view) >= 0 &&
                            parent.getChildAdapterPosition(view) < spanCount) {
                        outRect.set(0, headerHeight, 0, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) return;
        c.save();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Uses the layout position, which matches what is drawn now, rather than the adapter
            // position used for the offsets.
            final int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (contacts == null || contacts.size() == 0 || contacts.size() <= position || position < 0) {
                continue;
            }

            if (position == 0) {
                drawHeader(c, parent, child,
                        contacts.get(position),
                        indexSource.indexOf(contacts.get(position).getIndexTag()));
            } else if (position > 0) {
                if (TextUtils.isEmpty(contacts.get(position).getIndexTag())) {
                    continue;
                }
                // Uses the same tag-change test as getItemOffsets, so headers are painted where
                // the tag differs from the previous item.
                boolean checked = contacts.get(position).getIndexTag().equals(contacts.get(position - 1).getIndexTag());
                if (!checked) {
                    drawHeader(c, parent, child,
                            contacts.get(position),
                            indexSource.indexOf(contacts.get(position).getIndexTag()));
                }
            }
        }
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager. The
        // first visible item decides which tag is pinned.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        if (contacts == null || contacts.size() == 0 || contacts.size() <= position || position < 0) {
            return;
        }

        int top = parent.getPaddingTop();
        int bottom = top + headerHeight;
        paint.setColor(Color.parseColor("#F3F3F3"));
        c.drawRect(parent.getLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
        paint.setTextSize(DensityUtil.spToPx(context, context.getResources().getDimension(R.dimen.item_contact_header_text_size)));
        paint.setColor(Color.parseColor("#666666"));
        // The baseline sits a third of the header height above its bottom, so a 90 px header puts
        // it 30 px up, and the text starts 42.5 dp from the left.
        c.drawText(contacts.get(position).getIndexTag(),
                DensityUtil.dp2px(context, 42.5f), bottom - headerHeight / 3, paint);

        // Called on every draw pass, so the SideBar follows scrolling.
        sideBar.selectByTag(contacts.get(position).getIndexTag());
    }

    public final void drawHeader(Canvas c, RecyclerView parent, View child, ContactBean item, int position) {
        int right = parent.getWidth();
        // The decorated bounds include the top offset from getItemOffsets, so tempRect.top is the
        // top of the reserved header gap.
        parent.getDecoratedBoundsWithMargins(child, tempRect);

        int top = tempRect.top;
        // Adding the child's translationY keeps the band's bottom with the item while the item
        // animates.
        int bottom = top + Math.round(ViewCompat.getTranslationY(child)) + headerHeight;
        paint.setColor(Color.parseColor("#F3F3F3")); // 填充块颜色
        c.drawRect(0, top, right, bottom, paint);
        paint.setTextSize(DensityUtil.spToPx(context, context.getResources().getDimension(R.dimen.item_contact_header_text_size)));
        paint.setColor(Color.parseColor("#666666")); // 字体颜色
        c.drawText(item.getIndexTag(),
                DensityUtil.dp2px(context, 42.5f), bottom - headerHeight / 3, paint);
    }
}
