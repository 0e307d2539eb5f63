/*
 * Chart data-set contract exposing the fill drawable, colour, alpha and enable flag, plus a
 * circle-colour count.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface FillableDataSet<T extends Entry> extends DataSetBase<T>{
    Drawable getFillDrawable();

    boolean isFillEnabled();

    int getFillColor();

    int getCircleColorCount();

    float getFillAlpha();
}
