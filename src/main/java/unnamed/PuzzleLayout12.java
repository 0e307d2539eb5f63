/*
 * Describes a 13-piece collage layout in which the theme number selects how the area is split.
 * applyLayout issues a sequence of cut calls inherited from StraightThemeLayout. The first integer
 * argument of each call is an area index, so a later call depends on the areas that earlier calls
 * produced. The fractions 0.6666667f and 0.33333334f are the float values of 2/3 and 1/3.
 */
package unnamed;

import com.huantansheng.easyphotos.models.puzzle.Line;

/**
 * getPieceCount reports 13. applyLayout builds one of thirteen explicit arrangements, themes 0–12.
 */
public class PuzzleLayout12 extends StraightThemeLayout {
    public PuzzleLayout12(int theme) {
        super(theme);
    }

    @Override 
    public int getPieceCount() {
        return 13;
    }

    @Override 
    public void applyLayout() {
        // The call order inside each case matters: swapping two calls makes the later one cut a
        // different area index. Cases 0 and 1 differ only in that the last two grid arguments are
        // swapped, 2, 1 versus 1, 2.
        switch (this.theme) {
            case 0:
                cutAreaIntoGrid(0, 2, 1);
                return;
            case 1:
                cutAreaIntoGrid(0, 1, 2);
                return;
            // Cases 2 to 5 each start with an uneven cross on area 0 and then split two of the
            // resulting areas in half, with both 0.5 lines running in the same direction.
            case 2: {
                addCrossWithRatios(0, 0.6666667f, 0.5f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addLine(3, vertical, 0.5f);
                addLine(2, vertical, 0.5f);
                return;
            }
            case 3: {
                addCrossWithRatios(0, 0.5f, 0.6666667f);
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addLine(3, horizontal, 0.5f);
                addLine(1, horizontal, 0.5f);
                return;
            }
            case 4: {
                addCrossWithRatios(0, 0.5f, 0.33333334f);
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addLine(2, horizontal, 0.5f);
                addLine(0, horizontal, 0.5f);
                return;
            }
            case 5: {
                addCrossWithRatios(0, 0.33333334f, 0.5f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addLine(1, vertical, 0.5f);
                addLine(0, vertical, 0.5f);
                return;
            }
            case 6:
                addLine(0, Line.Direction.HORIZONTAL, 0.8f);
                cutAreaEqualPart(1, 5, Line.Direction.VERTICAL);
                return;
            case 7: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addLine(0, horizontal, 0.25f);
                addLine(1, horizontal, 0.6666667f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addLine(1, vertical, 0.25f);
                addLine(2, vertical, 0.6666667f);
                addLine(4, vertical, 0.5f);
                return;
            }
            case 8:
                // Cases 8 and 12 start from the same addCross(0, 1/3) and differ only in which
                // areas the two follow-up lines split and in which direction.
                addCross(0, 0.33333334f);
                addLine(1, Line.Direction.VERTICAL, 0.5f);
                addLine(4, Line.Direction.HORIZONTAL, 0.5f);
                return;
            case 9:
                addCrossWithRatios(0, 0.6666667f, 0.33333334f);
                addLine(3, Line.Direction.VERTICAL, 0.5f);
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                return;
            case 10:
                addCross(0, 0.6666667f);
                addLine(2, Line.Direction.VERTICAL, 0.5f);
                addLine(1, Line.Direction.HORIZONTAL, 0.5f);
                return;
            case 11:
                addCrossWithRatios(0, 0.33333334f, 0.6666667f);
                addLine(3, Line.Direction.HORIZONTAL, 0.5f);
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                return;
            case 12:
                addCross(0, 0.33333334f);
                addLine(2, Line.Direction.HORIZONTAL, 0.5f);
                addLine(1, Line.Direction.VERTICAL, 0.5f);
                return;
            // Themes outside 0–12 fall back to exactly the case 2 arrangement.
            default: {
                addCrossWithRatios(0, 0.6666667f, 0.5f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addLine(3, vertical, 0.5f);
                addLine(2, vertical, 0.5f);
                return;
            }
        }
    }
}
