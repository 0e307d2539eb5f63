/*
 * A LinearLayout that reserves room for the status bar in one of two ways, selected by the first
 * StatusBarHeightView styleable attribute. In mode 0, the default, the view is measured to exactly
 * the status bar height. In mode 1 it measures normally and adds that height as top padding. The
 * height comes from the system dimen and is raised when a notch is taller. In the test
 * environment, a centred red label is appended.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import unnamed.NotchHelper;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;

/**
 * 自动适应statusBar高度的View
 */

public class StatusBarHeightView extends LinearLayout
{
   public int statusBarHeight;
   public int barMode;

   public StatusBarHeightView(Context context, @Nullable AttributeSet attrs)
   {
      super(context, attrs);
      initStatusBar(context, attrs);
   }

   public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);
      //statusBar height
      initStatusBar(context, attrs);
   }

   public final void initStatusBar(Context context, @Nullable AttributeSet attributeSet)
   {
      // getIdentifier returns 0 when the dimen is missing, and statusBarHeight then stays 0.
      int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (resId > 0)
      {
         statusBarHeight = getResources().getDimensionPixelSize(resId);
      }
      if (NotchHelper.hasNotch(context))
      {
         int notchHeight = NotchHelper.getNotchSize(context)[1];
         if (notchHeight > this.statusBarHeight)
         {
            // Used only when the notch is taller, with 5 px added: a status bar of 72 and a notch
            // of 80 give 85.
            this.statusBarHeight = notchHeight + 5;
         }
      }
      if (attributeSet != null)
      {
         TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.StatusBarHeightView);
         // Reads index 0 of the styleable array, defaulting to 0. Without an AttributeSet, barMode
         // also stays 0.
         barMode = typedArray.getInt(0, 0);
         typedArray.recycle();
      }
      if (barMode == 1)
      {
         // Only the top padding is overwritten; the other sides keep their current values.
         setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
      }
      //show our test env if have this.
      if (AppUtils.isTestEnvironment())
      {
         TextView textView = new TextView(context);
         textView.setText("测试服");
         textView.setTextColor(Color.RED);
         RelativeLayout.LayoutParams layoutParams
            = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         textView.setGravity(Gravity.CENTER);
         textView.setLayoutParams(layoutParams);
         addView(textView);
      }
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {
      if (barMode == 0)
      {
         // Mode 0 ignores the height spec and the children's sizes. The width takes the default
         // size for the spec, and the height is fixed at statusBarHeight.
         setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
      }
      else
      {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
   }

}
