/*
 * Adds no members to Drawable2; implementing it only tags a type.
 */
package unnamed;

public interface LoadingDrawableMarker extends Drawable2 {
}
