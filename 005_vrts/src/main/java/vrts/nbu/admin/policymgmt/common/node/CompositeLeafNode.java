package vrts.nbu.admin.policymgmt.common.node;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.admin.policymgmt.util.ViewTreeLeafNode;

/**
 * A leaf in the tree: it reports no children. Its entries live in childList, which is rebuilt from
 * the display nodes.
 */
public abstract class CompositeLeafNode extends CompositeNode implements ViewTreeLeafNode {

    // true if childList should be rebuilt from the display nodes
    private boolean staleData = true;

    protected ArrayList childList;


    public CompositeLeafNode(String name){
        super(name);
    }

    void dataModelSetup(){}

    /**
     * Always null here, so callers must handle a missing vector.
     */
    public Vector getChildVector(){
        return null;
    }
    public void removeAllChildren(){}

    public BackupPolicyNode getFirstChild(){
        return null;
    }

    public void childNameChanged(BackupPolicyNode child, String oldName, String newName){
    }

    public boolean hasChildren(){
        return false;
    }

    public Enumeration children(){
        return new Vector(0).elements();
    }

    public BackupPolicyNode[] getChildren(){
        return new BackupPolicyNode[0];
    }

    public Enumeration findChildrenWithName(String name){
        return children();
    }

    public abstract boolean canAddNode(BackupPolicyNode node);

    /* true if the list of nodes needs to be rebuilt
    */
    protected boolean isStaleData(){
        return staleData;
    }

    /* sets whether the list of nodes needs to be rebuilt
    */
    void setStaleData(boolean stale){
        staleData = stale;
    }

    /* this rebuilds the list of nodes from the display nodes
    */
    void refreshList(){
        // The list object is reused and cleared on each rebuild, so entries from an earlier build
        // never survive.
        staleData = false;
        if (childList == null)
            childList = new ArrayList(200);
        childList.clear();
        Enumeration e = getDisplayNodes();
        while (e.hasMoreElements()){
            childList.add(e.nextElement());
        }
    }

}
