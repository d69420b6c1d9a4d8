package vrts.nbu.admin.deploymentmgmt.common.node;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.admin.policymgmt.util.ViewTreeLeafNode;

public abstract class CompositeLeafNode extends CompositeNode
    implements ViewTreeLeafNode {
    //contains litle more than CompositeNode.


    protected ArrayList childList;

    // Note: staleData has different use in Client Group from other places
    // In client collection is should be initialized to be true.
    private boolean staleData = true;


    /**
     * staleData starts true, so the data counts as needing a refresh until refreshList or
     * setStaleData(false) runs.
     */
    public CompositeLeafNode(String name) {
        super(name);
    }

    void dataModelSetup() {
        // do nothing, leaf nodes do not have child data model.
    }

    /**
    * Leaf nodes have no child vector.
    */
    public Vector getChildVector() {
        return null;
    }

    /**
     * Does nothing, leaf nodes have no children.
     */
    public void removeAllChildren() {
        return;
    }

    /**
     * Leaf nodes have no first child.
     */
    public DeploymentPolicyNode getFirstChild() {
        return null;
    }

    /**
     * Does nothing, leaf nodes have no children to rename.
     */
    public void childNameChanged(DeploymentPolicyNode child, String oldName,
                String newName) {
        return;
    }

    public boolean hasChildren() {
        return false;
    }


    public synchronized Enumeration children() {
        // Always empty, so findChildrenWithName and any loop over children see nothing.
        return new Vector(0).elements();
    }


    public synchronized DeploymentPolicyNode[] getChildren() {
        return new DeploymentPolicyNode[] { };
    }


    // only works for composites.
    // other nodes don't have child nodes therefore
    // don't have to have this behaviour.
    // an empty enumeration is returned.
    public Enumeration findChildrenWithName(String name) {
        // The name is ignored; this returns the empty enumeration from children.
        return children();
    }

    public abstract boolean canAddNode(DeploymentPolicyNode node);

    /**
     * Does this node contain stale data? Returns true if you need to refresh
     * this object.
     * @return true if we have stale data.
     */

    protected boolean isStaleData() {
        return staleData;
    }


    /**
     * If the data contained is good after a refresh, then call this passing
     * in false.
     * if you know that the data is no good, and want to force a refresh call
     * this passing in true.
     */
    void setStaleData(boolean stale) {
        staleData = stale;
    }

    /**
     * Rebuilds the child list from the display nodes and marks the data as fresh.
     */
    void refreshList() {
        // Cleared first, then rebuilt. childList is created once with capacity 200 and reused, so
        // it holds exactly what the last getDisplayNodes call returned.
        staleData = false;
        if (childList == null) {
            childList = new ArrayList(200);
        }
        childList.clear();
        Enumeration e = getDisplayNodes();
        while (e.hasMoreElements()) {
            childList.add(e.nextElement());
        }
    }

}
