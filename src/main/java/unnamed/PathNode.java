/*
 * A node in a parent-linked chain whose toString renders a path from the root, using dot segments
 * for keys and bracket segments for Integer keys.
 */
package unnamed;

import java.lang.reflect.Type;

public class PathNode {
    public PathNode(PathNode parent, Object value, Object name) {
        super();
        this.parent = parent;
        this.value = value;
        this.key = name;
    }

    public final PathNode  parent;
    public Object          value;
    public Type            type;
    public final Object    key;

    public transient String      cachedPath;

    @Override
    public String toString() {
        // Built once and cached. A root, then key items, then key 0 gives $.items[0].
        if (cachedPath == null) {
            if (parent == null) {
                cachedPath = "$";
            } else {
                if (key instanceof Integer) {
                    cachedPath = parent.toString() + "[" + key + "]";
                } else {
                    cachedPath = parent.toString() + "." + key;
                }
            }
        }
        return cachedPath;
    }
}
