package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.net.InetAddress;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.deploymentmgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClientNodeModel;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class ClientNode extends DeploymentPolicyEndNode
                        implements TransferableNode, LazyTableValue, PolicyTableRow {

    private ClientNodeModel model_;

    private static Image smallImage = SharedUtil.getImage(URL_Gs_Client);
    private static Image largeImage = SharedUtil.getImage(URL_Gl_Client);

    private static Icon smallIcon = new ImageIcon(smallImage);
    private static Icon largeIcon = new ImageIcon(largeImage);
    private static Icon disabledIcon = createDisabledIcon(smallImage);

    /**
     * Representation class is TransferObject[]. This is the only flavor ClientCollection accepts
     * on import.
     */
    static DataFlavor clientDataFlavor = new DataFlavor(TransferObject[].class,
                                            "application/vrts-dpmgmt-clientnode");

    /**
     * Indexed by model column. Only column 3 has a renderer; columns 0 to 2 get null from
     * getTableCellRenderer.
     */
    private static final TableCellRenderer renderers[] = new TableCellRenderer[4];
    static {
        renderers[3] = new ClassNameTableCellRenderer();
    }

    /**
     * Constructs a new ClientNode object with the given name
     * @param clientName the name of the client
     */
    public ClientNode(String clientName) {
        this.model_ = createClientNodeModel();
        setClientName(clientName);
    }

    /**
     * Constructs a ClientNode object using the specified model.
     * @param model the model to initialize this ClientNode with
     */

    public ClientNode(ClientNodeModel model) {
        if (model == null) {
            this.model_ = createClientNodeModel();
        } else {
            this.model_ = model;
        }
        // The node string is taken from the model, so the tree label and the model name start out
        // equal.
        setClientName(this.model_.getClientName());
    }

    public ClientNode(ClientInfo info) {
        this.model_ = new ClientNodeInfoModel(info);
        setClientName(this.model_.getClientName());
    }

    /**
     * Creates the ClientNodeModel object for this ClientNode
     * @return a new ClientNodeModel object for this ClientNode
     */
    protected ClientNodeModel createClientNodeModel() {
        return new ClientNodeInfoModel();
    }

    /**
     * Returns the information model for this ClientNode.
     */
    public ClientNodeModel getModel() {
        return this.model_;
    }

    /**
     * Sets the model that defines the ClientNode.
     * @param model the model that defines the ClientNode
     */
    public void setModel(ClientNodeModel model) {
        // A null model is rejected here, unlike in the constructor, which substitutes a default.
        // The node string is not updated from the new model.
        if (model == null) {
            throw new NullPointerException("ClientNodeModel cannot be null.");
        }
        this.model_ = model;
    }

    /**
     * returns small Image associated with node
     */
    public Image getSmallImage() {
        return ClientNode.smallImage;
    }

    /**
     * returns large Image associated with node
     */
    public Image getLargeImage() {
        return ClientNode.largeImage;
    }

    /**
     * override from superclass.
     */
    public void addToParent(DeploymentPolicyParentNode parent) {
        // The server-client composite is marked stale before attaching, so it reports that its
        // data needs a refresh.
        ServerClientCollection composite = parent.getServerClientCollection();
        if (composite != null) {
            composite.setStaleData(true);
        }
        super.addToParent(parent);
    }

    /**
     * override from superclass.
     * Add child node to parent before a given sibling.
     * The parent and child are kept in-synch during this
     * operation.  So the child must already have the same
     * parent.
     *
     * @param parent parent of the sibling node before which to add this node
     * @param sibling sibling before which child should be added
     */
    public void addToParentBefore(DeploymentPolicyParentNode parent,
        DeploymentPolicyNode sibling) {
        ServerClientCollection composite = parent.getServerClientCollection();
        if (composite != null) {
            composite.setStaleData(true);
        }
        super.addToParentBefore(parent, sibling);
    }

    /**
     * override from superclass.
     * Remove this node from its parents vector of children.
     * The parent and child are kept in-synch during this
     * operation.
     */
    public void removeFromParent() {
        // Marked before the superclass detaches this node, using this node's own lookup rather
        // than a parent argument.
        ServerClientCollection composite = getServerClientCollection();
        if (composite != null) {
            composite.setStaleData(true);
        }
        super.removeFromParent();
    }

    /**
     * Returns disabled icon associated with this client node.
     *
     * @return Icon
     * @see Icon
     */
    public Icon getDisabledIcon() {
        return disabledIcon;
    }

    public int compareTo(JTable table, Object o, int column) {
        // Column must be 0 to 3; columns 0 to 2 pass a null renderer.
        return BackupPoliciesUtil.compareTableRowObjects(table, renderers[column], this, o);
    }

    public TableCellRenderer getTableCellRenderer(JTable table, boolean isSelected, boolean hasFocus, int row, int col) {
        return renderers[col];
    }

    /**
     * Returns the display value for this client node in the given column.
     * @param columnIndex the column in the client table to retrieve
     */
    public Object getDisplayValueAt(int columnIndex) {
       Object temp;
        switch(columnIndex) {
            case 0:
                //the node string contains '%20' instead of white space, so we replace %20 with white space for display
                temp=getCollatableNodeString();
                // replaceAll takes a regex, but "%20" has no special characters: "my%20host"
                // displays as "my host". Column 0 yields a String, not a CollatableString.
                temp= temp.toString().replaceAll("%20"," ");
                break;
            case 1:
                temp = getCollatableHardware();
                break;
            case 2:
                temp = getCollatableOS();
                break;
            default:
                // Column 3 and any other index return the node itself, which the column 3 renderer
                // formats.
                temp = this;
                break;
        }

        return temp;
    }

    public Icon getSmallIcon() {
        return ClientNode.smallIcon;
    }

    public Icon getLargeIcon() {
        return ClientNode.largeIcon;
    }

    public String getRowLabel() {
        return toString();
    }

    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
        try {
            // The parent must be a ClientCollection; otherwise the error is logged and nothing is
            // added.
            opDelegate.addNewChildNode((ClientCollection)getParent(), view);
        } catch (ClassCastException e) {
            errorPrintln("addNewChild(): " + "exception casting parent of ClientNode to ClientCollection, this node = " + this + e.getLocalizedMessage());
        }
    }

    public void change(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view) {
        opDelegate.changeNode(castNodeArray(nodes), view);
    }

    public void delete(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view) {
        opDelegate.deleteClientNode(castNodeArray(nodes), view);
    }

    public void changeProperties(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.changeNodeProperties((DeploymentPolicyNode)this, view);
    }

    /**
     * Returns the name of this client
     * @return the name of this client
     */
    public String getClientName() {
        return this.model_.getClientName();
    }

    /**
     * Sets the name of this client
     * @param clientName the name for this client
     */
    public void setClientName(String clientName) {
        this.model_.setClientName(clientName);
        // Calls the superclass directly because setNodeString below routes back here. This keeps
        // the model name and the node string equal.
        super.setNodeString(clientName);
    }

    public void setNodeString(String nodeString) {
        setClientName(nodeString);
    }

    /**
     * Returns the network address of this client.
     * @return the network address of this client
     */
    public InetAddress getInetAddr() {
        return this.model_.getClientInetAddress();
    }

    /**
     * Returns the hardware type of this client.
     * @return the hardware type of this client
     */
    public String getHardware() {
        return this.model_.getHardware();
    }

    /**
     * Sets the hardware type of this client.
     * @param hardware the hardware type for this client
     */
    public void setHardware(String hardware) {
        this.model_.setHardware(hardware);
    }

    /**
     * Returns the operating system for this client.
     * @return the operating system for this client
     */
    public String getOS() {
        return this.model_.getOS();
    }

    /**
     * Sets the operating system for this client.
     * @param os the operating system for this client.
     */
    public void setOS(String os) {
        this.model_.setOS(os);
    }

    /**
     * This static method returns a cast array of nodes
     */
    public static ClientNode[] castNodeArray(DeploymentPolicyNode[] nodes) {
        ClientNode nodeArray[] = new ClientNode[nodes.length];
        // Every element must be a ClientNode or System.arraycopy throws ArrayStoreException; null
        // entries are copied as null.
        System.arraycopy(nodes, 0, nodeArray, 0, nodes.length);
        return nodeArray;
    }

    /**
     * Determines whether the name of this client is the same as newName.
     * @return <code>true</code> if the name of this client is the same as newName, <code>false</code> otherwise
     */
    public boolean nameEquals(String newName) {
        boolean sameName = false;
        // The exact, case-sensitive name compare runs first; the address lookup runs only when it
        // fails.
        String oldName = toString();
        // old name and new name
        sameName = oldName.equals(newName);

        if (!sameName) {
            // then get the inet address
            InetAddress inetAddr = getInetAddr();
            InetAddress newAddr = null;
            try {
                // If newName cannot be resolved, newAddr stays null and the result is false. The
                // result is also false for a node with no address.
                newAddr = InetAddress.getByName(newName);
            } catch (java.net.UnknownHostException e) {
                Debug.println(e.getLocalizedMessage());
            }
            sameName = inetAddr != null && inetAddr.equals(newAddr);
        }
        return sameName;
    }

    protected Object clone() {
        // The copy gets the model's clone rather than this node's model object.
        ClientNodeModel newModel = (ClientNodeModel)this.model_.clone();
        ClientNode newClient = new ClientNode(newModel);
        newClient.setModel(newModel);
        return newClient;
    }

    String getLowerCaseName() {
        return getClientName().toLowerCase();
    }

// drag and drop....

    /**
     * Returns the DataFlavors that this node supports.
     *
     * @return the DataFlavors supported by this node, as an array
     */
    public DataFlavor[] getDataFlavors() {
        return (new DataFlavor[] {clientDataFlavor});
    }

    /**
     * Gets an object that contains data for this node's transferable object.
     *
     * @return a TransferObject containing data for this node
     */
    public TransferObject getTransferObject() {
        ClientNodeTransferObject val = new ClientNodeTransferObject();
        // setClientName keeps the node string equal to the client name.
        val.clientName = this.getNodeString();
        val.hardware = this.getHardware();
        val.os = this.getOS();
        return val;
    }

    /**
     * clientName contains the name of the client
     * hardware contains the name of the hardware
     * os contains the name of the operating system
     * Implements the Serializable interface as result of extending from TransferObject
     */
    public static class ClientNodeTransferObject implements TransferObject {
        /**
         * Fixed version id; changing it makes objects serialized with the old value fail to
         * deserialize.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Package-private fields, set directly by getTransferObject and read by
         * ClientCollection.importTransferable.
         */
        String clientName;
        String hardware;
        String os;

        public String toString() {
            // Two spaces come before the OS, as in "hostA: x86  Linux"; null fields print as
            // "null".
            return clientName + ": " + hardware + "  " + os;
        }

        /**
         * Returns the name of the client
         * @return the name of the client
         */
        public String getClientName() {
            return clientName;
        }

        /**
         * Sets the name of the client.
         * @param clientName the name of the client
         */
        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        /**
         * Returns the name of the hardware.
         * @return the name of the hardware
         */
        public String getHardware() {
            return hardware;
        }

        /**
         * Returns the name of the operating system.
         * @return the name of the operating system
         */
        public String getOs() {
            return os;
        }

    }

    public CollatableString getCollatableHardware() {
        return new CollatableString(getHardware());
    }

    public CollatableString getCollatableOS() {
        return HardwareOSList.getOSCollatableString(getOS());
    }

}
