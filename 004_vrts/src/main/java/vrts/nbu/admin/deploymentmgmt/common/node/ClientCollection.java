package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * A collection of all client nodes in the view tree.
 * @see ClientNode
 */
public class ClientCollection extends DeploymentPolicyTabPanelNode
                    implements DetailPanelTableSelector, PolicyTableRowCollection {
    /**
     * The same label is passed to the superclass by the constructor.
     */
    private static final String nodeName = TREE_HEADER_CLIENTS;
    public static final Image smallImage = SharedUtil.getImage(URL_Gs_Clients);
    static Image largeImage = SharedUtil.getImage(URL_Gl_Clients);

    static Icon icon = new ImageIcon(smallImage);
    static Icon largeIcon = new ImageIcon(largeImage);

    private static Icon disabledIcon = null;
    private Transferable clientListTransferable;
    /**
     * Shared by every ClientListTransferable; it gives the column count, the headers and the
     * view-to-model column mapping for copied text.
     */
    private static DialogClientListColumnModel transferableColumnModel = new DialogClientListColumnModel();
    /**
     * Constructs an empty ClientCollection object.
     */
    public ClientCollection() {
        super(nodeName);
    }

    int predictChildCount() {
        return 30;
    }

    /**
     * Adds a new client node to this ClientCollection.
     * @param opDelegate the object to delegate the details of this operation to
     * @param view the view containing this ClientCollection (for use by opDelegate)
     */
    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.addNewChildNode(this, view);
    }

    /**
     * Refreshes this ClientCollection.
     * @param opDelegate the object to delegate the details of this operation to
     * @param view the view containing this ClientCollection (for use by opDelegate)
     */
    public void refresh(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.refreshNode(this, view);
    }

    /**
     * returns small Image associated with node
     */
    public Image getSmallImage() {
        return smallImage;
    }

    /**
     * returns large Image associated with node
     */
    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * Returns the small icon associated with node.
     *
     * @return Icon
     * @see Icon
     */
    public Icon getSmallIcon() {
        return icon;
    }

    /**
     * returns large Icon associated with node
     */
    public Icon getLargeIcon() {
        return largeIcon;
    }

    /**
     * Built from smallImage on the first call and kept in the static field, so all collections
     * share one disabled icon.
     */
    static Icon getDisabledIcon() {
        if (disabledIcon == null) {
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }

    // **********  PolicyTableRowCollection methods  ************

    /**
     * Returns the number of rows in this PolicyTableRowCollection.
     * @return the number of rows in this PolicyTableRowCollection
     */
    public int getSize() {
        int size = 0;
        // A null child vector counts as an empty collection here, in getRow and in contains.
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            size = childVector.size();
        }
        return size;
    }

    /**
     * Returns the object used to declare a specific row.
     * <p>
     * This method is used to access a row in the table that is defined by this PolicyTableRowCollection.
     * @param row the index of the row to access
     * @return the object used to declare the row at this row index
     * @see #contains
     */
    public PolicyTableRow getRow(int row) {
        PolicyTableRow tableRow = null;
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            // The index is not range checked; an index outside 0..size-1 makes Vector throw
            // ArrayIndexOutOfBoundsException. With no child vector the result is null.
            tableRow = (PolicyTableRow)childVector.elementAt(row);
        }
        return tableRow;
    }

    /**
     * Determines whether the specified object declares one of the rows in this PolicyTableRowCollection.
     * @param tableRow the object that is being used to define one of the rows in this PolicyTableRowCollection
     * @return <code>true</code> if the object is represented as a row in this PolicyTableRowCollection
     * @see #getRow
     */
    public boolean contains(PolicyTableRow tableRow) {
        boolean contains = false;
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            contains = childVector.contains(tableRow);
        }
        return contains;
    }

    /**
     * Returns a translated title for the table containing this PolicyTableRowCollection.
     * <p>
     * The title usually includes the number of rows in the collection.
     * The object that implements PolicyTableRowCollection provides the contents of the string to identify the rows in the collection.
     * @param elementTotal the number of rows in the table (and thus, the number of elements in this PolicyTableRowCollection)
     * @param elementSelected the row number of the selected row
     * @return a string for the title of the table, to be displayed to the user
     */
    public String getTableTitle(int elementTotal, int elementSelected) {
        // Pattern arguments are {0} row total, {1} class name, {2} selected row; for 12 clients
        // with row 3 selected they are 12, the class name and 3.
        return format(CLIENTS_TABLE_TITLE, new Object[] { new Integer(elementTotal), getClassName(), new Integer(elementSelected) });
    }

    /**
     * Whether selecting multiple rows in the table for this PolicyTableRowCollection is allowed.
     * @return <code>true</code> if multiple selection is allowed
     */
    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    // **********  end PolicyTableRowCollection methods  ************

    /**
     * Determines whether a client with this name exists in this collection of clients.
     * Checks for a like-named child node, then for a child node with the same address.
     * @param clientName the name of the client to check for
     * @return <code>true</code>, if client exists, <code>false</code> otherwise
     */
    public boolean clientExists(String clientName) {
        boolean exists = false;
        if (clientName != null) {
            exists = findChildrenWithName(clientName.trim()).hasMoreElements();

            //if we didn't find one, then try to see if we have something with the same
            // IP Address.
            if (!exists) {
                InetAddress newClientAddress = null;
                try {
                    // The untrimmed name is resolved here. If it cannot be resolved the address
                    // stays null, no child address equals null, and only the name match above can
                    // report a client.
                    newClientAddress = InetAddress.getByName(clientName);
                } catch (java.net.UnknownHostException e) {
                    Debug.println(e.getLocalizedMessage());
                }
                InetAddress nodeAddress;
                for (Enumeration e = children(); e.hasMoreElements(); ) {
                    // Every child must be a ClientNode; any other child type throws
                    // ClassCastException.
                    ClientNode node = (ClientNode) e.nextElement();
                    nodeAddress = node.getInetAddr();
                    if (nodeAddress != null
                    && nodeAddress.equals(newClientAddress) ) {
                        exists = true;
                        break;
                    }
                }
            }
        }
        return exists;
    }

    /**
     * Returns an array containing the names of all the client nodes in this ClientCollection
     * @return an array containing the names of all the existing client nodes
     */
    public String[] getClientNames() {
        // Starts as an empty array, so callers get a zero-length result, never null, when there
        // are no children.
        String[] names = new String[0];
        Vector v =new Vector();

        DeploymentPolicyNode[] children = getChildren();
        for (int i = 0; i < children.length; i++) {
            v.addElement(children[i].toString());
        }

        if (v.size() > 0) {
            names = new String[v.size()];
            v.copyInto(names);
        }
        return names;
    }

    /**
     * Returns the ClientNode with the specified name in this ClientCollection.
     * @return the ClientNode with the specified name
     */
    public ClientNode getClient(String clientName) {
        DeploymentPolicyNode[] children = getChildren();
        for (int i = 0; i < children.length; i++) {
            // Exact, case-sensitive match on the node string, with no trimming and no address
            // lookup, unlike clientExists. Returns null when no child matches.
            if (children[i].toString().equals(clientName)) {
                return (ClientNode)children[i];
            }
        }
        return null;
    }

    /**
     * Which PolicyTableRowCollection to render in the Destination window.
     * @return PolicyTableKey corresponding to the CLIENTS_TABLE table
     * @see PolicyTableKey
     */
    public PolicyTableKey getPolicyTableToShow() {
        return PolicyTableKey.CLIENTS_TABLE;
    }

    public int getTabType() {
        return 0;
    }

    Transferable getChildListTransferable() {
        // Created once. The instance reads the child list again on each getTransferData call, so
        // reusing it still reflects the current children.
        if (clientListTransferable == null) {
            clientListTransferable = new ClientListTransferable();
        }
        return clientListTransferable;
    }

    /**
     * Exposes the children as a table for copying. The clients field is set only during
     * getTransferData; outside that call the row count is 0 and cell values are null.
     */
    class ClientListTransferable extends AbstractTableTransferable {
        Vector clients;

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            // Retrieve the current list of clients
            clients = ClientCollection.this.getChildVectorRef();
            Object data;
            if (clients == null || clients.size() == 0) {
                // With no clients, only the default text flavor is offered; a null or any other
                // flavor throws UnsupportedFlavorException.
                if ((flavor == null) || !flavor.equals(getDefaultTextDataFlavor())) {
                    throw new UnsupportedFlavorException(flavor);
                }

                // Text layout is a line break, the title, a blank line, a two-space indent, the
                // none-defined label, then a line break.
                StringBuilder buffer = new StringBuilder(20);
                buffer.append(System.lineSeparator());
                buffer.append(getTitle());
                buffer.append(System.lineSeparator());
                buffer.append(System.lineSeparator());
                buffer.append("  ");
                buffer.append(LocalizedConstants.NONE_DEFINED_LABEL);
                buffer.append(System.lineSeparator());
                data = new StringReader(buffer.toString());
            } else {
                data = super.getTransferData(flavor);
            }
            // Release the reference to the client list
            clients = null;
            return data;
        }

        public JComponent getFilterEditorComponent() {
            return null;
        }

        public String getTitle() {
            return SharedUtil.format(vrts.shared.LocalizedConstants.FMT_Label, LocalizedConstants.TREE_HEADER_CLIENTS);
        }

        public int getColumnCount() {
            return transferableColumnModel.getNumberOfColumns();
        }

        public String getColumnName(int columnIndex) {
            return transferableColumnModel.getColumnHeader(columnIndex);
        }

        public int getRowCount() {
            if (clients != null) {
                return clients.size();
            }
            return 0;
        }

        public String getStringValueAt(int rowIndex, int columnIndex) {
            if (clients == null) {
                return null;
            }
            ClientNode client = (ClientNode)clients.elementAt(rowIndex);
            // Column positions arrive in view order, but the node expects model indices.
            int modelIndex = transferableColumnModel.convertViewIndexToModel(columnIndex);

            Object field = client.getDisplayValueAt(modelIndex);
            if (field instanceof LazyTableValue) {
                // The renderer is looked up with a null table and no selection or focus, since
                // only its string form is needed.
                TableCellRenderer tcr = ((LazyTableValue)field).getTableCellRenderer(null, false, false, rowIndex, modelIndex);

                // Perform special processing for rendered object
                if (tcr instanceof PolicyTableCellRenderer) {
                    return ((PolicyTableCellRenderer)tcr).getStringValue(field);
                }
            }
            // Without a PolicyTableCellRenderer the plain toString form is copied.
            return field.toString();
        }

        // Presently, we do not support selections in the clients list
        public int[] getSelectedRows() {
            return new int[0];
        }
    }

// drag and drop....

    /**
     * Returns the DataFlavors that this node supports.
     *
     * @return the DataFlavors supported by this node, as an array
     */
    public DataFlavor[] getSupportedDataFlavorsForImport() {
        return (new DataFlavor[] {ClientNode.clientDataFlavor });
    }

    public boolean[] importTransferable
         (OperationDelegate opDelegate, BackupPoliciesView view,
                TransferObject[] importData) {
        // Each entry must be a ClientNode.ClientNodeTransferObject, or the cast throws
        // ClassCastException. Only name, hardware and OS are copied into the new nodes.
        ClientNode[] newNodes = new ClientNode[importData.length];
        for ( int i = 0; i < importData.length ; i++ ) {
            ClientNode.ClientNodeTransferObject o =
                (ClientNode.ClientNodeTransferObject)importData[i];
            ClientNode node = new ClientNode(o.clientName);
            node.setHardware(o.hardware);
            node.setOS(o.os);
            newNodes[i] = node;
        }
        // The result array comes straight from the delegate.
        return opDelegate.processPasteClientNodes(this, newNodes, view);
    }
}
