/*
 * A vertical index strip that draws one character per slot of indexText. Touching or dragging
 * selects the slot under the finger, highlights it in orange, and reports it both to the parent
 * IndexBar and to an optional IndexChangeListener. onSizeChanged computes the slot height once,
 * from the first size it receives. onDraw and onTouchEvent share a fixed 80dp top offset, so slot
 * i starts at 80dp + i*itemHeight. selectByTag lets outside code move the highlight without a
 * touch. The parent must be an IndexBar, because onTouchEvent casts getParent to that type.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.StringUtils;
import unnamed.DensityUtil;

import www.youcku.com.youchebutler.R;

/**
 * 滑动侧边栏
 */
public class SideBar extends View
{
   public final Context context;
   public final int topOffset = 80;
   public final int bottomOffset = 80;
   public Paint textPaint;
   public Paint highlightPaint;
   /**
    * Acts as a once-only flag: after the first onSizeChanged, later size changes keep the old
    * width and slot height.
    */
   public int sizeInitialized = 0;
   public int selectedIndex = 0;
   public int viewWidth;
   //滑动view的索引字符
   public String indexText = "*ABCDEFGHIJKLMNOPQRSTUVWXY";
   public float itemHeight;
   public int contentHeight;
   public IndexChangeListener indexChangeListener;

   public SideBar(Context context)
   {
      this(context, null);
   }

   public SideBar(Context context, @Nullable AttributeSet attrs)
   {
      this(context, attrs, 0);
   }

   public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);
      this.context = context;
      initPaints();
   }

   public void selectByTag(String tag)
   {
      // Nothing happens for an empty tag or a tag that is already selected. A tag absent from
      // indexText yields index -1, which onDraw matches to no slot, so nothing is highlighted.
      if (!StringUtils.isEmpty(tag) && this.selectedIndex != this.indexText.indexOf(tag))
      {
         // setIndexStr stores the province label as the single character 省, so the label is mapped
         // the same way here before the lookup.
         if ("按省份选择".equals(tag))
         {
            tag = "省";
         }
         selectedIndex = this.indexText.indexOf(tag);
         invalidate();
      }
   }

   public final void initPaints()
   {
      textPaint = new Paint();
      highlightPaint = new Paint();
      textPaint.setDither(true);
      textPaint.setAntiAlias(true);
      textPaint.setColor(Color.parseColor("#666666"));
      highlightPaint.setColor(Color.parseColor("#FEDC01"));
      float textSize = context.getResources().getDimension(R.dimen.textview_size_16);
      textPaint.setTextSize(textSize);
   }

   @Override
   public void onDraw(Canvas canvas)
   {
      for (int i = 0, len = this.indexText.length(); i < len; i++)
      {
         String text = this.indexText.substring(i, i + 1);
         // Integer division of viewWidth. The text is centred by subtracting half its measured
         // width.
         float x = viewWidth / 2;
         if (selectedIndex == i)
         {
            textPaint.setColor(Color.parseColor("#FF6600"));
         }
         else
         {
            textPaint.setColor(Color.parseColor("#666666"));
         }
         // The baseline sits at the bottom of slot i. With itemHeight 30px and 80dp = 240px, slot
         // 0 is drawn at y = 270.
         canvas.drawText(text, x - textPaint.measureText(text) / 2, itemHeight * (i + 1) + DensityUtil.dp2px(context, 80), textPaint);
      }
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh)
   {
      super.onSizeChanged(w, h, oldw, oldh);
      if (sizeInitialized > 0)
      {
         return;
      }
      // Only the 80dp top offset is removed from the height; the strip extends to the bottom edge.
      contentHeight = h - DensityUtil.dp2px(context, 80);
      viewWidth = w;
      if (sizeInitialized == 0)
      {
         // Integer division: for contentHeight 800 and 26 characters, itemHeight is 30, not 30.77.
         // The leftover pixels at the bottom belong to no slot.
         itemHeight = contentHeight / this.indexText.length();
         sizeInitialized = sizeInitialized + 1;
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event)
   {
      switch (event.getAction())
      {
      // On lift, the parent is told to hide its tag. The selected index is kept.
      case MotionEvent.ACTION_UP:
         ((IndexBar) this.getParent()).setTagStatus(false);
         textPaint.setColor(Color.GRAY);
         invalidate();
         break;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_DOWN:
         float y = event.getY();
         // Multiplying and dividing by the length cancel out, so index = (y - 80dp) / itemHeight.
         // For example, y 300, offset 240 and itemHeight 30 give 2. The int cast truncates toward
         // zero, so a point less than one slot above the offset still maps to 0.
         int index = (int) ((y - DensityUtil.dp2px(context, 80)) / (itemHeight * this.indexText.toCharArray().length) * this.indexText.toCharArray().length);
         // Touches below the last slot, or more than one slot above the first, are ignored.
         if (index >= 0 && index < this.indexText.length())
         {
            ((IndexBar) this.getParent()).updateTag(y, String.valueOf(this.indexText.toCharArray()[index]), index);
            if (indexChangeListener != null)
            {
               this.indexChangeListener.onIndexChanged(this.indexText.substring(index, index + 1));
            }
            selectedIndex = index;
            invalidate();
         }
         break;
      default:
         // Other actions are consumed without any change.
         return true;
      }
      // Returning true for ACTION_DOWN keeps the MOVE and UP events of the same gesture coming to
      // this view.
      return true;
   }

   public void setIndexChangeListener(IndexChangeListener indexChangeListener)
   {
      this.indexChangeListener = indexChangeListener;
   }

   public void setIndexStr(String indexStr)
   {
      // itemHeight is not recomputed here. A string of a different length set after the first
      // layout keeps the old slot height.
      this.indexText = indexStr.replace("按省份选择", "省");
   }

   public interface IndexChangeListener
   {

      void onIndexChanged(String tag);
   }
}
