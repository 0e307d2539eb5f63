/*
 * Abstract BaseElement marked by Tagged with the single tag 0.
 */
package unnamed;

@Tagged(
        tags = {0}
)
public abstract class TaggedBaseClass extends BaseElement {
}
