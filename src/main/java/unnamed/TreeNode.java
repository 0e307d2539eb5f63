/*
 * Node in a tree that is linked upward only, through parent. It carries an index, a label and
 * layout values such as depth, height and width.
 */
package unnamed;

public class TreeNode {

    public NodeInfo info;
    public TreeNode parent;
    public int index;
    public String label;
    public int depth;
    public int height;
    public int width;


    public TreeNode getParent() {
        return parent;
    }

    public TreeNode getRoot(){
        return findRoot(this);
    }

    /**
     * Recurses up the parent chain until a node has no parent, so the recursion depth equals the
     * node's distance from the root. Parent links must not form a cycle, or the recursion never
     * ends.
     */
    public final TreeNode findRoot(TreeNode tree){
        if (tree.getParent() != null )
            return findRoot(tree.getParent());
        else
            return tree;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }


}
