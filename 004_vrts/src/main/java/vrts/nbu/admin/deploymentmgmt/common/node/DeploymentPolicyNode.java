/*
 * Base for the nodes of a deployment policy tree. Each node holds a display name, caches a
 * collatable form of it for sorting, and fires a "nodeString" property change when that name
 * changes. A node finds its enclosing ClassCollection or ClassNode by walking parent links upward,
 * and class-level lookups such as name, type, attributes and resources are answered through that
 * ancestor. Tree operations (activate, delete, change, copy, refresh and others) are handed to an
 * OperationDelegate along with this node. Parent links are kept in step with the parent's child
 * list by addToParent, addToParentBefore and removeFromParent.
 */
package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.CollationKey;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.tree.EnabledStateTreeValue;
import vrts.common.utilities.DissolveFilter;
import vrts.common.utilities.framework.Exportable;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;

/**
 * Subclasses supply the small and large images and the small icon. Disabled icons are derived from
 * the images here.
 */
public abstract class DeploymentPolicyNode<T> extends BackupPolicyObject implements LocalizedConstants, Exportable, EnabledStateTreeValue
{
    /** The debug level for this class */
    public static final int DEBUG_LEVEL = 16;

    /**
     * Can become null through the constructor or setNodeString. toString then returns null, and
     * the collation getters return null.
     */
    private String nodeString = "";
    /**
     * Lazily built cache of nodeString for locale-aware sorting. setNodeString clears it, and the
     * next collation getter call rebuilds it.
     */
    private CollatableString collatableNodeString;
    private boolean expandOnDoubleClick = true;

    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public static final String NODE_STRING_PROPERTY = "nodeString";

    /**
     * Shared instances so that every node sorts boolean and disabled cells against the same keys
     * as the labels it displays.
     */
    static final CollatableString COLLATABLE_Yes = new CollatableString(LB_Yes);
    static final CollatableString COLLATABLE_No = new CollatableString(LB_No);
    static final CollatableString COLLATABLE_DASHES = new CollatableString(LB_DashDash);
    static final CollatableString COLLATABLE_ANY_STRING = new CollatableString(ANY_STRING);

    public DeploymentPolicyNode()
    {
        this("");
    }

    public DeploymentPolicyNode(String nodeString)
    {
        this.nodeString = nodeString;
    }

    /**
     * Only creation operations (NEW, NEW_POLICY, NEW_SCHEDULE, NEW_CLIENT) get this node as their
     * display proxy. Every other key gets null. A null opKey throws NullPointerException.
     */
    public DeploymentPolicyNode getDisplayProxyNode(OperationKey opKey)
    {
        DeploymentPolicyNode node = null;
        if (opKey.equals(OperationKey.NEW) || opKey.equals(OperationKey.NEW_POLICY) || opKey.equals(OperationKey.NEW_SCHEDULE) || opKey.equals(OperationKey.NEW_CLIENT))
        {
            node = this;
        }
        return node;
    }

    public String getNodeString()
    {
        return nodeString;
    }

    public void setNodeString(String nodeString)
    {
        String oldString = this.nodeString;
        this.nodeString = nodeString;
        // The cache is dropped before the parent is notified so that nothing reads the stale sort
        // key for the new name.
        this.collatableNodeString = null;
        if (parent != null)
        {
            // Lets the parent re-key its name index. Without this, findChildrenWithName would
            // still find the child under its old name.
            parent.childNameChanged(this, oldString, nodeString);
        }

        // Don't fire a property change event unless the nodeString really changed
        if ((oldString != null) && !oldString.equals(nodeString) || (oldString == null) && (nodeString != null))
        {
            changes.firePropertyChange(NODE_STRING_PROPERTY, oldString, nodeString);
        }
    }

    public CollatableString getCollatableNodeString()
    {
        if (collatableNodeString == null && nodeString != null)
        {
            collatableNodeString = new CollatableString(nodeString);
        }
        return collatableNodeString;
    }

    /**
     * Builds the cache on demand exactly as getCollatableNodeString does, and returns null only
     * when nodeString is null.
     */
    public CollationKey getNodeStringCollationKey()
    {
        if (collatableNodeString == null && nodeString != null)
        {
            collatableNodeString = new CollatableString(nodeString);
        }
        if (collatableNodeString != null)
        {
            return collatableNodeString.getCollationKey();
        }
        return null;
    }

    public String toString()
    {
        return nodeString;
    }

    public void setExpandOnDoubleClick(boolean expand)
    {
        expandOnDoubleClick = expand;
    }

    public boolean expandOnDoubleClick()
    {
        return expandOnDoubleClick;
    }

    public ClassCollection getClassCollection()
    {
        DeploymentPolicyNode thisOne = this;
        // The search starts with this node itself, so a ClassCollection returns itself. Null comes
        // back when no ancestor matches.
        while ((thisOne != null) && !(thisOne instanceof ClassCollection))
        {
            thisOne = thisOne.getParent();
        }
        return (ClassCollection) thisOne;
    }

    public ServerCompositeCollection getServerCompositeCollection()
    {
        ClassCollection classCollection = getClassCollection();
        if (classCollection != null)
        {
            // Only the collection's immediate children are checked, and the first instance in
            // child order wins.
            return (ServerCompositeCollection) classCollection.getFirstChildOfType(ServerCompositeCollection.class);
        }
        return null;
    }

    public ServerScheduleCollection getServerScheduleCollection()
    {
        ServerCompositeCollection coll = getServerCompositeCollection();
        if (coll != null)
        {
            return (ServerScheduleCollection) coll.getFirstChildOfType(ServerScheduleCollection.class);
        }
        return null;
    }

    public ServerClientCollection getServerClientCollection()
    {
        ServerCompositeCollection coll = getServerCompositeCollection();
        if (coll != null)
        {
            return (ServerClientCollection) coll.getFirstChildOfType(ServerClientCollection.class);
        }
        return null;
    }

    public ClassNode getClassNode()
    {
        DeploymentPolicyNode thisOne = this;
        while ((thisOne != null) && !(thisOne instanceof ClassNode))
        {
            thisOne = thisOne.getParent();
        }
        return (ClassNode) thisOne;
    }

    public CollationKey getClassNameCollationKey()
    {
        ClassNode classNode = getClassNode();

        try
        {
            // With no ClassNode ancestor, classNode is null. The resulting NullPointerException is
            // logged and null is returned.
            return classNode.getNodeStringCollationKey();
        }
        catch (NullPointerException npe)
        {
            Debug.println(npe.getLocalizedMessage());
        }
        return null;
    }

    public String getClassName()
    {
        String str = null;
        ClassNode classNode = getClassNode();
        if (classNode != null)
        {
            str = classNode.toString();
        }
        return str;
    }

    /**
     * -1 means there is no enclosing ClassNode.
     */
    public int getClassType()
    {
        int type = -1;
        ClassNode classNode = getClassNode();
        if (classNode != null)
        {
            type = classNode.getClassType();
        }
        return type;
    }

    public AttributesNode getAttributes()
    {
        AttributesNode aNode = null;
        ClassNode classNode = getClassNode();
        if (classNode != null)
        {
            aNode = classNode.getAttributes();
        }
        return aNode;
    }

    public PolicyResources getPolicyResources()
    {
        PolicyResources pr = null;
        ClassCollection classCollection = getClassCollection();
        if (classCollection != null)
        {
            pr = classCollection.getPolicyResources();
        }
        return pr;
    }

    public Icon getIcon()
    {
        return getSmallIcon();
    }

    public abstract Image getSmallImage();

    public abstract Image getLargeImage();

    public abstract Icon getSmallIcon();

    /**
     * A new dimmed icon is built from the image on every call. There is no caching, and the result
     * is null when the subclass has no image.
     */
    public Icon getSmallDisabledIcon()
    {
        Image image = getSmallImage();
        if (image != null)
        {
            return createDisabledIcon(image);
        }
        return null;
    }

    public Icon getLargeDisabledIcon()
    {
        Image image = getLargeImage();
        if (image != null)
        {
            return createDisabledIcon(image);
        }
        return null;
    }

    static Icon createDisabledIcon(Image image)
    {
        return new ImageIcon(DissolveFilter.createDisabledImage(image));
    }

    public boolean isEnabled()
    {
        return true;
    }

    /**
     * A disabled field always shows the LB_DashDash label, whatever its value. An enabled null
     * value shows as an empty string.
     */
    String getDisplayString(String value, boolean enabled)
    {
        String displayString = LB_DashDash;
        if (enabled)
        {
            displayString = getDisplayString(value);
        }
        return displayString;
    }

    String getDisplayString(String value)
    {
        if (value == null)
        {
            return "";
        }
        return value;
    }

    String getDisplayString(int value)
    {
        return String.valueOf(value);
    }

    String getDisplayString(int value, boolean enabled)
    {
        return getDisplayString(String.valueOf(value), enabled);
    }

    /**
     * A true value shows Yes even when disabled, so only a disabled false becomes dashes. For
     * example, (true, false) gives LB_Yes, (false, false) gives LB_DashDash, and (false, true)
     * gives LB_No.
     */
    String getDisplayString(boolean value, boolean enabled)
    {
        String displayString = LB_DashDash;
        if (enabled || value)
        {
            displayString = getDisplayString(value);
        }
        return displayString;
    }

    String getDisplayString(boolean value)
    {
        String displayString = LB_No;
        if (value)
        {
            displayString = LB_Yes;
        }
        return displayString;
    }

    /**
     * Uses the same rule as the boolean getDisplayString, so a sorted column orders cells by the
     * text they actually show.
     */
    CollatableString getCollatableString(boolean value, boolean enabled)
    {
        if (!enabled && !value)
        {
            return COLLATABLE_DASHES;
        }
        return getCollatableString(value);
    }

    CollatableString getCollatableString(boolean value)
    {
        return (value ? COLLATABLE_Yes : COLLATABLE_No);
    }

    /**
     * A disabled value sorts as dashes so that it matches its displayed text.
     */
    CollatableString getDisplayCollatableString(CollatableString value, boolean enabled)
    {
        if (enabled)
        {
            return value;
        }
        return COLLATABLE_DASHES;
    }

    String getListDisplayString(String[] list, String emptyList)
    {
        return BackupPoliciesUtil.getListDisplayString(list, emptyList);
    }

    /**
     * Maps command output: "0" and "-1" give false, and "1" gives true. Anything else, including
     * null or "2", throws an exception whose message reads "conversion = value", for example "X =
     * 2".
     */
    boolean convertCommandStringToBoolean(String commandResultString, String conversion) throws CommandOutputException
    {
        boolean value = false;
        if ("0".equals(commandResultString) || "-1".equals(commandResultString))
        {
            value = false;
        }
        else if ("1".equals(commandResultString))
        {
            value = true;
        }
        else
        {
            throw new CommandOutputException(conversion + " = " + commandResultString);
        }
        return value;
    }

    public void addPropertyChangeListener(PropertyChangeListener who)
    {
        changes.addPropertyChangeListener(who);
    }

    public void removePropertyChangeListener(PropertyChangeListener who)
    {
        changes.removePropertyChangeListener(who);
    }

    public void manualDeployment(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.manualDeploymentNode(this, view);
    }

    /**
     * Multi-node overloads pass only this node to the delegate, not the nodes array.
     */
    public void manualDeployment(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view)
    {
        opDelegate.manualDeploymentNode(this, view);
    }

    public void activate(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.activateNode(this, view);
    }

    public void activate(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view)
    {
        activate(opDelegate, view);
    }

    public void deactivate(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.deactivateNode(this, view);
    }

    public void deactivate(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view)
    {
        deactivate(opDelegate, view);
    }

    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.addNewChildNode(this, view);
    }

    public void addNewChild(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view)
    {
        addNewChild(opDelegate, view);
    }

    public void delete(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.deleteNode(this, view);
    }

    public void delete(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view)
    {
        delete(opDelegate, view);
    }

    public void change(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.changeNode(this, view);
    }

    public void change(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view)
    {
        change(opDelegate, view);
    }

    /**
     * The treeSelection flag is dropped here and the call routes to the three-argument change.
     */
    public void change(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view, boolean treeSelection)
    {
        change(opDelegate, nodes, view);
    }

    /**
     * Double-clicking a node runs CHANGE by default.
     */
    public OperationKey getDoubleClickOperation()
    {
        return OperationKey.CHANGE;
    }

    public void copy(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.copyNode(this, view);
    }

    public void copy(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view)
    {
        copy(opDelegate, view);
    }

    /**
     * The delegate receives only the node and view. initialLoad does not reach refreshNode.
     */
    public void refresh(OperationDelegate opDelegate, BackupPoliciesView view, boolean initialLoad)
    {
        opDelegate.refreshNode(this, view);
    }

    public void refresh(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view, boolean initialLoad)
    {
        refresh(opDelegate, view, initialLoad);
    }

    public void changeProperties(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.changeNodeProperties(this, view);
    }

    public void changeProperties(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view)
    {
        changeProperties(opDelegate, view);
    }

    /**
     * Kept in step with the parent's child list only through addToParent, addToParentBefore and
     * removeFromParent.
     */
    private DeploymentPolicyParentNode parent = null;

    /**
     * Add this node to a parent. Adds the child to the parent's list of children and sets the child node's parent variable.
     */
    @SuppressWarnings("unchecked")
    public void addToParent(DeploymentPolicyParentNode parentNode)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "addToParent(): parentNode " + parentNode);
        }

        // The parent indexes the child under its current toString, so the name should be set
        // before adding. A null parentNode throws before the parent field changes.
        parentNode.add(this);
        parent = parentNode;
    }

    /** Add this node to a parent, inserting before sibling. */
    @SuppressWarnings("unchecked")
    public void addToParentBefore(DeploymentPolicyParentNode parentNode, DeploymentPolicyNode sibling)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "addToParentBefore(): parentNode " + parentNode + ", sibling " + sibling);
        }

        // If sibling is not already a child of parentNode, indexOf yields -1 and the insert throws
        // ArrayIndexOutOfBoundsException, leaving parent unchanged.
        parentNode.insertBefore(this, sibling);
        parent = parentNode;
    }

    /** Removes this node from its parent. */
    public void removeFromParent()
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "removeFromParent(parent): parent " + parent);
        }

        // Does nothing on a node with no parent. Otherwise the parent drops the child from both
        // its child list and its name index before the link is cleared.
        if (parent != null)
        {
            parent.remove(this);
            parent = null;
        }
    }

    /** Return the (exactly one) parent of this node. */
    public DeploymentPolicyParentNode getParent()
    {
        return parent;
    }

    // Sets the parent reference only; the parent's child list is not changed
    public void setParent(DeploymentPolicyParentNode parent)
    {
        this.parent = parent;
    }

    /**
     * Nodes are not exportable by default. No transferable is offered, no import flavors are
     * accepted, and import reports an empty result array.
     */
    public boolean isExportable()
    {
        return false;
    }

    public Transferable getTransferable()
    {
        return null;
    }

    public DataFlavor[] getSupportedDataFlavorsForImport()
    {
        return new DataFlavor[0];
    }

    public boolean[] importTransferable(OperationDelegate delegate, BackupPoliciesView view, TransferObject[] data)
    {
        return new boolean[0];
    }

}
