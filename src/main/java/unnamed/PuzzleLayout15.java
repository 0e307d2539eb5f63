/*
 * Describes a 15-piece collage layout: getPieceCount reports 15, and applyLayout chooses among
 * fifteen arrangements for themes 0–14, with a separate fallback for any other theme. Each
 * arrangement is a short sequence of inherited cut calls whose first integer argument is an area
 * index, so the target of each call depends on the areas that earlier calls produced.
 */
package unnamed;

import com.huantansheng.easyphotos.models.puzzle.Line;

public class PuzzleLayout15 extends StraightThemeLayout {
    public PuzzleLayout15(int theme) {
        super(theme);
    }

    @Override 
    public int getPieceCount() {
        return 15;
    }

    @Override 
    public void applyLayout() {
        // Cases 0 to 3 make one uneven split at 0.4 or 0.6 and then subdivide the pieces. In case
        // 0 the equal cut goes to area 2 after area 0 was halved, while case 1 cuts area 0 into
        // three first and then halves area 3, so the order decides which index each call reaches.
        switch (this.theme) {
            case 0: {
                addLine(0, Line.Direction.HORIZONTAL, 0.4f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addLine(0, vertical, 0.5f);
                cutAreaEqualPart(2, 3, vertical);
                return;
            }
            case 1: {
                addLine(0, Line.Direction.HORIZONTAL, 0.6f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                cutAreaEqualPart(0, 3, vertical);
                addLine(3, vertical, 0.5f);
                return;
            }
            case 2: {
                addLine(0, Line.Direction.VERTICAL, 0.4f);
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                cutAreaEqualPart(0, 3, horizontal);
                addLine(1, horizontal, 0.5f);
                return;
            }
            case 3: {
                addLine(0, Line.Direction.VERTICAL, 0.4f);
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                cutAreaEqualPart(1, 3, horizontal);
                addLine(0, horizontal, 0.5f);
                return;
            }
            // Cases 4 to 7 form pairs: a line at 0.75 is followed by four equal parts in area 1,
            // and a line at 0.25 by four equal parts in area 0, once horizontally and once
            // vertically.
            case 4:
                addLine(0, Line.Direction.HORIZONTAL, 0.75f);
                cutAreaEqualPart(1, 4, Line.Direction.VERTICAL);
                return;
            case 5:
                addLine(0, Line.Direction.HORIZONTAL, 0.25f);
                cutAreaEqualPart(0, 4, Line.Direction.VERTICAL);
                return;
            case 6:
                addLine(0, Line.Direction.VERTICAL, 0.75f);
                cutAreaEqualPart(1, 4, Line.Direction.HORIZONTAL);
                return;
            case 7:
                addLine(0, Line.Direction.VERTICAL, 0.25f);
                cutAreaEqualPart(0, 4, Line.Direction.HORIZONTAL);
                return;
            case 8: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addLine(0, horizontal, 0.25f);
                addLine(1, horizontal, 0.6666667f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addLine(0, vertical, 0.5f);
                addLine(3, vertical, 0.5f);
                return;
            }
            case 9: {
                Line.Direction vertical = Line.Direction.VERTICAL;
                addLine(0, vertical, 0.25f);
                addLine(1, vertical, 0.6666667f);
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addLine(0, horizontal, 0.5f);
                addLine(2, horizontal, 0.5f);
                return;
            }
            case 10:
                addCross(0, 0.33333334f);
                addLine(2, Line.Direction.HORIZONTAL, 0.5f);
                return;
            case 11:
                addCross(0, 0.6666667f);
                addLine(1, Line.Direction.HORIZONTAL, 0.5f);
                return;
            case 12:
                addCrossWithRatios(0, 0.33333334f, 0.6666667f);
                addLine(3, Line.Direction.HORIZONTAL, 0.5f);
                return;
            case 13:
                addCrossWithRatios(0, 0.6666667f, 0.33333334f);
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                return;
            // Only theme 14 uses cutSpiral.
            case 14:
                cutSpiral(0);
                return;
            // Any theme outside 0–14, negatives included, gets five equal parts of area 0 rather
            // than a copy of one of the cases above.
            default:
                cutAreaEqualPart(0, 5, Line.Direction.HORIZONTAL);
                return;
        }
    }
}
