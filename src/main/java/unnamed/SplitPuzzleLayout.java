/*
 * Puzzle layout with eleven fixed arrangements. The constructor passes type to the PieceLayout
 * base, and initPieces switches on the inherited layoutType. Each case runs its own sequence of
 * cutGrid, cutEvenly and cutAt calls.
 */
package unnamed;

public class SplitPuzzleLayout extends PieceLayout {
    @Override
    public int getLayoutCount() {
        // Eleven matches the cases 0 through 10 handled in initPieces.
        return 11;
    }

    public SplitPuzzleLayout(int type) {
        super(type);
    }

    @Override
    public void initPieces() {
        // A layoutType outside 0 to 10 matches no case, so no cuts are made.
        switch (this.layoutType) {
            case 0:
                // Cases 0 and 1 mirror each other: cutGrid on piece 0 with (3, 1) and with (1, 3).
                cutGrid(0, 3, 1);
                break;
            case 1:
                cutGrid(0, 1, 3);
                break;
            case 2:
                // Case 2 makes four even VERTICAL cuts on piece 0. It then applies HORIZONTAL
                // cutAt to indexes 3 down to 0 with ratios 0.8, 0.6, 0.4, 0.2. Case 4 uses the
                // same steps with the ratios reversed.
                cutEvenly(0, 4, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL);
                cutAt(3, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.8f);
                cutAt(2, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.6f);
                cutAt(1, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.4f);
                cutAt(0, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.2f);
                break;
            case 3:
                // Case 3 is case 2 with the two directions swapped, and case 5 does the same for
                // case 4.
                cutEvenly(0, 4, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL);
                cutAt(3, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.8f);
                cutAt(2, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.6f);
                cutAt(1, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.4f);
                cutAt(0, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.2f);
                break;
            case 4:
                cutEvenly(0, 4, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL);
                cutAt(3, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.2f);
                cutAt(2, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.4f);
                cutAt(1, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.6f);
                cutAt(0, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.8f);
                break;
            case 5:
                cutEvenly(0, 4, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL);
                cutAt(3, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.2f);
                cutAt(2, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.4f);
                cutAt(1, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.6f);
                cutAt(0, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.8f);
                break;
            case 6:
                // Cases 6 and 7 share one pattern with the directions swapped. Piece 0 is split
                // three ways, then indexes 2, 1 and 0 are split evenly into 3, 2 and 3.
                cutEvenly(0, 3, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL);
                cutEvenly(2, 3, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL);
                cutEvenly(1, 2, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL);
                cutEvenly(0, 3, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL);
                break;
            case 7:
                cutEvenly(0, 3, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL);
                cutEvenly(2, 3, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL);
                cutEvenly(1, 2, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL);
                cutEvenly(0, 3, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL);
                break;
            case 8:
                // Case 8 cuts piece 0 at 0.8 and splits index 1 into five. It then cuts index 0
                // again at 0.5 and index 1 vertically at 0.5.
                cutAt(0, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.8f);
                cutEvenly(1, 5, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL);
                cutAt(0, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL, 0.5f);
                cutAt(1, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.5f);
                break;
            case 9:
                cutEvenly(0, 3, com.huantansheng.easyphotos.models.puzzle.a.a_2.HORIZONTAL);
                cutEvenly(2, 2, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL);
                cutEvenly(1, 3, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL);
                cutAt(0, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.75f);
                // 0.33333334f is the float nearest to one third. It follows the 0.75 cut on the
                // same index 0.
                cutAt(0, com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL, 0.33333334f);
                break;
            case 10:
                cutGrid(0, 2, 1);
                // Holds VERTICAL for the two cutAt calls on indexes 5 and 4, each at ratio 0.5.
                com.huantansheng.easyphotos.models.puzzle.a.a_2 direction = com.huantansheng.easyphotos.models.puzzle.a.a_2.VERTICAL;
                cutAt(5, direction, 0.5f);
                cutAt(4, direction, 0.5f);
                break;
        }
    }
}
