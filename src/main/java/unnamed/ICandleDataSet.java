/*
 * Candle-entry data set type declaring ten accessors that return int, boolean, Paint.Style or
 * float values.
 */
package unnamed;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends DataSetBase<CandleEntry> {

    int C0();

    boolean G0();

    Paint.Style I();

    float N();

    int P0();

    Paint.Style a0();

    int b();

    boolean j0();

    float m();

    int v0();
}
