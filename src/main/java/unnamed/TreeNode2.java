/*
 * A named tree node holding an optional OrderInfo, its parent and a mutable list of children, with
 * a static count that walks up the parent chain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TreeNode2 {
    public String name;
    public TreeNode2 parent;
    public List<TreeNode2> children;
    public OrderInfo info;

    public TreeNode2(String name, TreeNode2 parent, OrderInfo xOrderInfo) {
        this(name, parent);
        this.info = xOrderInfo;
    }

    public TreeNode2(String name, TreeNode2 parent) {
        this.name = name;
        this.parent = parent;
        this.children = new ArrayList<>();
    }

    // 沿父节点向上递归计数
    public static int countPending(TreeNode2 node, int num) {
        // Adds one for this node's incomplete info and one for each parent without info, then
        // subtracts one at the root. An incomplete leaf under two info-less ancestors counts 1, 2,
        // 3, then ends at 2.
        if (node.info != null && !node.info.isComplete()) {
            num++;
        }
        if (node.getParent() != null) {
            if (node.getParent().info == null) {
                num++;
            }
            return countPending(node.getParent(), num);
        }
        num--;
        return num;
    }

    public List<TreeNode2> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public TreeNode2 getParent() {
        return parent;
    }
}
