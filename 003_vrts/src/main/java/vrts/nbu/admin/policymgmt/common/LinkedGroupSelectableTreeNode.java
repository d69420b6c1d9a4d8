package vrts.nbu.admin.policymgmt.common;

import java.util.HashSet;

/**
 * Class to link selectable tree nodes in tree.
 * 
 * 
 *         This class implements the simple linked node selection.
 *         The function addLink(LinkedGroupSelectableTreeNode) needs to be called to
 *         create the links and usage of this class very limited.
 */
public abstract class LinkedGroupSelectableTreeNode extends
        GroupSelectableTreeNode {
    /*
     * This structure will maintain all the other selectable tree nodes which are
     * linked to this node
     */
    private HashSet<LinkedGroupSelectableTreeNode> linkNodes = new HashSet<LinkedGroupSelectableTreeNode>();

    public LinkedGroupSelectableTreeNode(String nodeName, int nType,
            DialogArgumentSupplier arSup) {
        super(nodeName, nType,arSup);
    }

    public LinkedGroupSelectableTreeNode(String nodeName,
            DialogArgumentSupplier arSup) {
        super(nodeName, arSup);
    }

    public LinkedGroupSelectableTreeNode(String nodeName, String tString,
            DialogArgumentSupplier arSup) {
        super(nodeName, tString, arSup);
    }

    /**
     * Links element to this node and to every node already linked here. Each pair then holds each
     * other, so the group stays fully connected.
     */
    public void addLink(LinkedGroupSelectableTreeNode element) {
        propagateAddElement(element);
        for (LinkedGroupSelectableTreeNode linkNode : linkNodes) {
            linkNode.propagateAddElement(element);

        }
    }

    protected void propagateAddElement(LinkedGroupSelectableTreeNode element) {
        // Recursion stops once add returns false, meaning both sides already hold each other.
        if (this.linkNodes.add(element)) {
            element.propagateAddElement(this);
        }
    }

    @Override
    public void setNodeSelection(int selState) {
        super.setNodeSelection(selState);
        // Linked nodes get propagateNodeSelection, which calls the superclass directly. This keeps
        // a change from bouncing back around the group.
        for (LinkedGroupSelectableTreeNode linkNode : linkNodes) {
            linkNode.propagateNodeSelection(selState);

        }
    }

    protected void propagateNodeSelection(int selState) {
        super.setNodeSelection(selState);
    }
}
