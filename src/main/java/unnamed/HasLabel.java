/*
 * Lets an object expose a text label, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface HasLabel {
    @Nullable
    String getLabel();
}
