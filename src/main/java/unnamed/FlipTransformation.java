/*
 * Builds a chart's offset matrix so that content is shifted into the viewport. In inverted mode it
 * also mirrors the content horizontally.
 */
package unnamed;

public class FlipTransformation extends ChartTransformer {

    public FlipTransformation(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }

    @Override
    public void prepareOffsetMatrix(boolean inverted) {
        offsetMatrix.reset();
        // In non-inverted mode, the origin moves to the left edge and to the bottom of the
        // content, which is contentHeight minus bottomGap.
        if (!inverted)
            offsetMatrix.postTranslate(viewPortHandler.getLeftEdge(), viewPortHandler.getContentHeight() - viewPortHandler.getBottomGap());
        else
        {
            // With contentWidth 300 and rightGap 20, x is first shifted by -280. The following x
            // scale of -1 then mirrors the content to the right side.
            offsetMatrix.setTranslate(-(viewPortHandler.getContentWidth() - viewPortHandler.getRightGap()), viewPortHandler.getContentHeight() - viewPortHandler.getBottomGap());
            offsetMatrix.postScale(-1.0f, 1.0f);
        }
    }
}
