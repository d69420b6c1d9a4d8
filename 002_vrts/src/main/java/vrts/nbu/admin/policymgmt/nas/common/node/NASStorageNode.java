package vrts.nbu.admin.policymgmt.nas.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.text.CollationKey;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.nas.common.node.model.NASStorageNodeInfoModel;
import vrts.nbu.admin.policymgmt.nas.common.node.model.NASStorageNodeModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * The node class that corresponds to array actions.
 * 
 */
public class NASStorageNode extends BackupPolicyEndNode
        implements
            TransferableNode,
            LazyTableValue, PolicyTableRow {
    /**
     * Associated model to the backup policy node
     */
    private NASStorageNodeModel model_;
    /**
     * The node's String to display in the TreeView.
     */
    private String nodeString_;
    /**
     * The NASStorageNode's smaller image.
     */
    private static Image smallImage = SharedUtil.getImage(URL_Gs_Clients);
    /**
     * The NASStorageNode's larger image.
     */
    private static Image largeImage = SharedUtil.getImage(URL_Gl_Clients);
    /**
     * The NASStorageNode's smaller icon image.
     */
    private static Icon smallIcon = new ImageIcon(smallImage);
    /**
     * The NASStorageNode's large icon image.
     */
    private static Icon largeIcon = new ImageIcon(largeImage);
    /**
     * The DataFlavor associated with copy and paste of NAS filer.
     */
    static DataFlavor nasArrayDataFlavor = new DataFlavor(
            TransferObject[].class, "nasArrayNode");
    /**
     * Table cell renderers applied to NAS array title columns
     */
    private static final TableCellRenderer[] renderers = new TableCellRenderer[2];

    /**
     * Substituted for null names so collatable column values never wrap null.
     */
    public static final String BLANK_STRING = "";

    /*
     * Initializes the table cell renderers.
     */
    static {
        // Only slot 0 is filled here. compareTo and getTableCellRenderer both pick a renderer from
        // this array by column index.
        renderers[0] = new PolicyTableCellRenderer() {
            public String getStringValue(Object tableCellValue) {
                // The text is the array name directly followed by the head name with no separator,
                // e.g. "a1" and "h1" give "a1h1". The cell value must be a NASStorageNode.
                return ((NASStorageNode) tableCellValue).getArrayName()
                        + ((NASStorageNode) tableCellValue)
                                .getArrayHeadName();
            }

            // Orders by class-name collation key. A null key on either side raises
            // NullPointerException, which is reported as equal so sorting can go on.
            public int compare(Object o1, Object o2) {
                CollationKey key1 = ((BackupPolicyNode) o1)
                        .getClassNameCollationKey();
                CollationKey key2 = ((BackupPolicyNode) o2)
                        .getClassNameCollationKey();
                try {
                    return key1.compareTo(key2);
                } catch (NullPointerException ex) {
                    return 0;
                }
            }
        };
    }

    /**
     * Constructs a new NAS array node with the specified NAS array name.
     * 
     * @param arrayName
     *                name of the array
     */
    public NASStorageNode(String arrayName) {
        // The model must exist before setArrayName, which writes into it and rebuilds the node
        // string from its head name.
        model_ = createNASArrayNodeModel();
        setArrayName(arrayName);
    }

    /**
     * Constructs a new NAS array node with the specified model.
     * 
     * @param model
     *                the model to associate this node with
     */
    public NASStorageNode(NASStorageNodeModel model) {
        // A null model is replaced by a fresh default model instead of failing.
        if (model == null) {
            model_ = createNASArrayNodeModel();
        } else {
            model_ = model;
        }
        setArrayName(model_.getArrayName());
    }

    /**
     * Constructs a new NASStorage node with the information object provided. 
     * 
     * @param info Information object.
     */
    public NASStorageNode(NASStorageInfo info) {
        // Wrapping the info in an info model lets getTransferObject hand the same info back for
        // copy and paste.
        model_ = new NASStorageNodeInfoModel(info);
        setArrayName(model_.getArrayName());
    }
    /**
     * This method creates a new model for a node. Subclasses may override
     * this method to create the appropriate model class. 
     * @return
     *      a new model for the current class of node. 
     */
    protected NASStorageNodeModel createNASArrayNodeModel() {
        return new NASStorageNodeInfoModel();
    }

    /**
     * Returns the model of this node.
     */
    public NASStorageNodeModel getModel() {
        return model_;
    }

    /**
     * Sets the associated model for this node. Overwrites the old model with
     * the new model.
     * 
     * @param model
     *                new model to replace the current model
     */
    public void setModel(NASStorageNodeModel model) {
        // Only the model is swapped; the node string keeps the old names until setArrayName or
        // setNodeString runs.
        if (model == null) {
            throw new NullPointerException(
                    "NASStorageNodeModel cannot be null.");
        }
        model_ = model;
    }

    /**
     * Defines thesmall image for this node.
     */
    public Image getSmallImage() {
        return smallImage;
    }

    /**
     * Defines the large image for this node.
     */
    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * Defines the small icon for this node.
     */
    public Icon getSmallIcon() {
        return smallIcon;
    }

    /**
     * Defines the large icon for this node.
     */
    public Icon getLargeIcon() {
        return largeIcon;
    }

    /**
     *  Get the node string for the node.
     * @return the String definition of the node.
     */
    public String getNodeString() {
        return nodeString_;
    }
    /**
     *  Set the node string for the node as "arrayName@arrayHeadName".
     * @param arrayName the array name
     * @param arrayHeadName the array head name
     */
    public void setNodeString(String arrayName, String arrayHeadName) {
        // Builds "arrayName@arrayHeadName", e.g. "a1" and "h1" give "a1@h1". Both arguments must
        // be non-null, since String.concat throws NullPointerException on null.
        nodeString_ = arrayName.concat("@").concat(arrayHeadName);
        // Kept in step with the superclass so that both report the same string.
        super.setNodeString(nodeString_);
    }
    /**
     *  Set the node string for the node.
     * @param instanceName the String definition of the node
     */
    public void setNodeString(String instanceName) {
        nodeString_ = instanceName;
        super.setNodeString(nodeString_);
    }
    /**
     * @return array name, for display to the policy UI.
     */
    public String getArrayName() {
        return model_.getArrayName();
    }

    /**
     * Defines the array name for this node.
     * 
     * @param arrayName
     *                the name of the array to tie this model to
     */
    public void setArrayName(String arrayName) {
        // The model is updated first because the node string is rebuilt from the model's current
        // head name.
        model_.setArrayName(arrayName);
        setNodeString(arrayName, model_.getArrayHeadName());
    }

    /**
     * @return array Head name, for display to the policy UI.
     */
    public String getArrayHeadName() {
        return model_.getArrayHeadName();
    }

    /**
     * Defines the array head name for this node.
     * 
     * @param arrayHeadName the array head name
     */
    public void setArrayHeadName(String arrayHeadName) {
        // Only the model changes; the node string keeps the old head name until setArrayName or a
        // setNodeString call.
        model_.setArrayHeadName(arrayHeadName);
    }

    public void addToParent(BackupPolicyParentNode parent) {
        super.addToParent(parent);
    }

    public void addToParentBefore(BackupPolicyParentNode parent,
            BackupPolicyNode sibling) {
        super.addToParentBefore(parent, sibling);
    }

    public void removeFromParent() {
        super.removeFromParent();
    }

    /**
     * Returns the object to display at a particular column.
     * 
     * @param modelIndex
     *                of the column (of the data model, not the view)
     * @return the object to display in that position in the table
     */
    public Object getDisplayValueAt(int modelIndex) {
        Object displayValue;
        // Column 0 shows the head name and column 1 the array name. Any other index returns the
        // node itself, which as a LazyTableValue is turned into text by its renderer.
        switch (modelIndex) {
            case 0 :
                displayValue = getCollatableArrayHeadName();
                break;
            case 1 :
                displayValue = getCollatableArrayName();
                break;
            default :
                displayValue = this;
                break;
        }
        return displayValue;
    }

    /**
     * Local method to check if string is null or valid.
     * @param inputValue Value to be evaluated.
     * @return Passed string if valid, or blank string if passed value is null.
     */
    private String getValidString(final String inputValue) {
        // Null becomes the blank string so a CollatableString is never built from null.
        if (null == inputValue) {
            return BLANK_STRING;
        } else {
            return inputValue;
        }
    }
    
    /**
     * Returns the node's array head name field represented as a collatable String
     * 
     * @return collatable version of the array head name field
     */    
    public CollatableString getCollatableArrayHeadName() {
        return new CollatableString(getValidString(getArrayHeadName()));
    }

    /**
     * Returns the node's array name field represented as a collatable String
     * 
     * @return collatable version of the array name field
     */
    public CollatableString getCollatableArrayName() {
        return new CollatableString(getValidString(getArrayName()));
    }

    /**
     * Compares this node to another object, where the comparison is based on
     * the display object at the specified column in the table.
     * 
     * @param table
     *                the table this object is being rendered on
     * @param obj
     *                the object to compare to this object
     * @param columnIndex
     *                index of a column making up a node's display fields
     * @return a negative integer, <code>0</code>, positive integer depending
     *         on whether this object is less than, equal to, or greater than
     *         the specified object.
     * @exception ClassCastException
     *                   if the specified object's type prevents it from being
     *                   compared to this object.
     */
    public int compareTo(JTable table, Object obj, int columnIndex) {
        // The column index selects the renderer used for ordering. Indexes outside the renderers
        // array throw ArrayIndexOutOfBoundsException.
        return BackupPoliciesUtil.compareTableRowObjects(table,
                renderers[columnIndex], this, obj);
    }

    /**
     * Fetches a label for the row
     */
    public String getRowLabel() {
        return toString();
    }

    /**
     * Get the table cell renderer associated with this lazy table value.
     * 
     * @param table
     *                the JTable that is asking the renderer, can be null
     * @param isSelected
     *                true if the cell is to be rendered with the selection
     *                highlighted; otherwise false
     * @param hasFocus
     *                if true, render cell appropriately. For example, put a
     *                special border on the cell, if the cell can be edited,
     *                render in the color used to indicate editing
     * @param row
     *                view row of cell to render
     * @param col
     *                view column of cell to render
     * @return The render used to render the lazy table value at this position.
     */
    public TableCellRenderer getTableCellRenderer(JTable table,
            boolean isSelected, boolean hasFocus, int row, int col) {
        // Uses the same renderer array as sorting, so only columns inside its bounds are valid.
        return renderers[col];
    }

    /**
     * Delegates to the delegate's addNewChildNode method with this node's
     * parent collection.
     * 
     * @param opDelegate OperationDelegate associated with this collection
     * @param view BackupPoliciesView where the operation is occurring
     * 
     * @see OperationDelegate#addNewChildNode
     */
    public void addNewChild(OperationDelegate opDelegate,
            BackupPoliciesView view) {
        try {
            // The parent must be a NASStorageCollection; any other parent is only logged and
            // nothing is added. A null parent passes the cast and reaches the delegate as null.
            opDelegate.addNewChildNode((NASStorageCollection) getParent(), view);
        } catch (ClassCastException ex) {
            errorPrintln(
                    "addNewChild(): exception casting parent of NASStorageNode "
                            + "to NASStorageCollection, this node = "
                            + this);
        }
    }

    /**
     * Delegates to the delegate's change method.
     * 
     * @param opDelegate OperationDelegate associated with this collection
     * @param view BackupPoliciesView where the operation is occurring
     *             implementation.
     * 
     * @see OperationDelegate#changeNode
     */
    public void change(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.changeNode(this, view);
    }

    /**
     * Delegates to the delegate's delete method.
     * 
     * @param opDelegate OperationDelegate associated with this collection
     * @param nodes the nodes to delete
     * @param view BackupPoliciesView where the operation is occurring
     * @see OperationDelegate#deleteNode
     */
    public void delete(OperationDelegate opDelegate, BackupPolicyNode[] nodes,
            BackupPoliciesView view) {
        // The delegate receives a NASStorageNode[], so every element must be a NASStorageNode.
        opDelegate.deleteNode(castNodeArray(nodes), view);
    }

    /**
     * Delegates to the delegate's changeProperties method.
     * 
     * @param opDelegate OperationDelegate associated with this collection
     * @param view BackupPoliciesView where the operation is occurring
     * 
     * @see OperationDelegate#changeNodeProperties
     */
    public void changeProperties(OperationDelegate opDelegate,
            BackupPoliciesView view) {
        opDelegate.changeNodeProperties(this, view);
    }

    /**
     * Cast an array of BackupPolicyNodes into an array of NASStorageNodes.
     * 
     * @param nodes array of NASStorageNodes
     * 
     * @return an array of NASStorageNodes.
     */
    public static NASStorageNode[] castNodeArray(BackupPolicyNode[] nodes) {
        NASStorageNode[] arrayNodes = new NASStorageNode[nodes.length];

        // System.arraycopy checks each element's runtime type and throws ArrayStoreException for
        // any non-NASStorageNode. Null elements copy as null.
        System.arraycopy(nodes, 0, arrayNodes, 0, nodes.length);

        return arrayNodes;
    }

    /**
     * Return the model (NASStorageInfo instance) as a TransferObject. This
     * allows the node to be dragged and dropped.
     * 
     * @return the model as a TrnasferObject.
     */
    public TransferObject getTransferObject() {
        // Copy and paste carries the model's info, not the node. The collection's import expects
        // these to be NASStorageInfo objects.
        return model_.getInfo();
    }

    // Clones the node together with its model.
    protected Object clone() {
        // The copy is built around model_.clone() rather than model_ itself. The constructor also
        // rebuilds the copy's node string from that model's array name.
        NASStorageNodeModel newModel = (NASStorageNodeModel) model_.clone();
        NASStorageNode newClient = new NASStorageNode(newModel);
        newClient.setModel(newModel);
        return newClient;
    }

    /**
     * This just returns a DataFlavor representing this panel node.
     * 
     * @return Array of DataFlavors.
     */
    public DataFlavor[] getDataFlavors() {
        // We only know how to export one object... ourself.
        return new DataFlavor[] { nasArrayDataFlavor };
    }
}
