package unnamed;

/**
 * A subclass of ViewPortBase that adds no fields or behavior.
 */
public class CustomViewPortHandler extends ViewPortBase {
}
