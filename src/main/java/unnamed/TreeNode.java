package unnamed;

import java.util.HashSet;

public class TreeNode {
    private static final int STATE_INACTIVE = 0;
    private static final int STATE_ACTIVE = 1;


    /**
     * A HashSet, so adding the same node twice keeps one entry.
     */
    public HashSet<TreeNode> children;
    public int state; // Start by inactive state

    public TreeNode() {
        children = new HashSet<>(2);
        state = STATE_INACTIVE;
    }

    public void addChild(TreeNode node) {
        children.add(node);
    }

    /**
     * Recurses through every descendant, so a cycle in children would never end.
     */
    public void reset() {
        state = STATE_INACTIVE;
        for (TreeNode child : children) {
            child.reset();
        }
    }

    /** Returns if the state of the node is active */
    public boolean isActive() {
        return state == STATE_ACTIVE;
    }

    /**
     * Clear the children
     */
    public void clearChildren() {
        // Only this node is deactivated. Removed children keep their own state.
        state = STATE_INACTIVE; // stop by setting the inactive state
        children.clear();
    }

    /**
     * Children get onActivate, but their own state is left unchanged.
     */
    public void activate() {
        state = STATE_ACTIVE;
        for (TreeNode child : children) {
            child.onActivate();
        }
    }

    public void onActivate() {

    }
}
