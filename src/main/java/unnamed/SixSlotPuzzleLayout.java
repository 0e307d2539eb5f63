/*
 * Picks one of seven fixed call sequences on the inherited builder methods, chosen by the
 * constructor argument k, and reports 6 from x.
 */
package unnamed;

import com.huantansheng.easyphotos.models.puzzle.a.a_2;

public class SixSlotPuzzleLayout extends sq1 {
    public SixSlotPuzzleLayout(int k) {
        super(k);
    }

    @Override
    public void f() {
        switch (this.k) {
            case 0:
                j(0, 0.5f);
                return;
            case 1:
                // 0.33333334f is the float rounding of 1/3, mirrored by 2.0f / 3.0f in the next
                // case.
                m(0, a_2.HORIZONTAL, 0.33333334f);
                o(0, 3, a_2.VERTICAL);
                return;
            case 2:
                m(0, a_2.HORIZONTAL, 2.0f / 3.0f);
                o(1, 3, a_2.VERTICAL);
                return;
            case 3:
                m(0, a_2.VERTICAL, 0.33333334f);
                o(0, 3, a_2.HORIZONTAL);
                return;
            case 4:
                m(0, a_2.VERTICAL, 2.0f / 3.0f);
                o(1, 3, a_2.HORIZONTAL);
                return;
            case 5:
                m(0, a_2.VERTICAL, 0.5f);
                // The one HORIZONTAL constant serves both calls on index 1, with fractions 2/3 and
                // then 1/3.
                a_2 horizontal = a_2.HORIZONTAL;
                m(1, horizontal, 2.0f / 3.0f);
                m(1, horizontal, 0.33333334f);
                return;
            default:
                // Any k outside 0 to 5 lands here.
                o(0, 4, a_2.HORIZONTAL);
                return;
        }
    }

    @Override
    public int x() {
        return 6;
    }
}
