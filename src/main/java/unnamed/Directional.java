/*
 * Item provider of strings that also exposes a direction and an item count.
 */
package unnamed;

public interface Directional extends ItemProvider<String> {
    void setDirection(int mDirection);
    int getDirection();
    int getCount();
}
