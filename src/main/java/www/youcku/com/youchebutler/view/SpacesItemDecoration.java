/*
 * A RecyclerView decoration that hands both offsets and drawing to a helper chosen by the layout
 * manager's type: grid, staggered grid, or linear. The helper is created on the first callback and
 * cached, so the manager attached at that moment decides the helper for the life of the
 * decoration. The spacing values are passed through as given; no unit conversion happens here.
 */
package www.youcku.com.youchebutler.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.StaggeredGridSpaceItemHelper;
import unnamed.GridSpaceItemHelper;
import unnamed.LinearSpaceItemHelper;
import unnamed.SpaceItemHelper;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration
{
   public final int verticalSpace;
   public final int horizontalSpace;
   /**
    * Stays 0 when the two-argument constructor is used, and that 0 is what the chosen helper
    * receives.
    */
   public int spanCount;
   public SpaceItemHelper spaceHelper;

   public SpacesItemDecoration(int horizontalDp, int verticalDp)
   {
      horizontalSpace = horizontalDp;
      verticalSpace = verticalDp;
   }

   public SpacesItemDecoration(int horizontalDp, int verticalDp, int spanCount)
   {
      this(horizontalDp, verticalDp);
      this.spanCount = spanCount;
   }

   public final SpaceItemHelper createSpaceHelper(RecyclerView.LayoutManager layoutManager)
   {
      SpaceItemHelper helper;
      // The grid check must come before the fallback, because GridLayoutManager is also a
      // LinearLayoutManager. Any other manager, and null when none is set, gets the linear helper.
      if (layoutManager instanceof GridLayoutManager)
      {
         helper = new GridSpaceItemHelper(horizontalSpace, verticalSpace, spanCount);
      }
      else if (layoutManager instanceof StaggeredGridLayoutManager)
      {
         helper = new StaggeredGridSpaceItemHelper(horizontalSpace, verticalSpace, spanCount);
      }
      else
      {
         helper = new LinearSpaceItemHelper(horizontalSpace, verticalSpace, spanCount);
      }
      return helper;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
   {
      // The same lazy creation appears in both callbacks because either one may run first.
      if (spaceHelper == null)
      {
         spaceHelper = createSpaceHelper(parent.getLayoutManager());
      }
      spaceHelper.getItemOffsets(outRect, view, parent, state);
   }

   @Override
   public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
   {
      if (spaceHelper == null)
      {
         spaceHelper = createSpaceHelper(parent.getLayoutManager());
      }
      spaceHelper.onDraw(c, parent, state);
      super.onDraw(c, parent, state);
   }
}
