/*
 * Represents one backup client as a tree and table node. Its name, hardware, OS, address and
 * resiliency all live in a ClientNodeModel, so each accessor delegates to model_ and the name is
 * mirrored into the node string. Table support maps column indexes to display values and to a
 * shared renderer array. Attaching or detaching the node marks the related ServerClientCollection
 * stale before the parent link changes. Edit commands are forwarded to an OperationDelegate, and
 * drag and drop exports a snapshot of name, hardware and OS under a custom data flavor.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class ClientNode extends BackupPolicyEndNode
    implements TransferableNode, LazyTableValue, PolicyTableRow {
    /**
     * Never null once a constructor finishes: each constructor installs a model, falling back to a
     * default when none is given, and setModel rejects null.
     */
    private ClientNodeModel model_;
    private static Image smallImage = SharedUtil.getImage(URL_Gs_Client);
    private static Image largeImage = SharedUtil.getImage(URL_Gl_Client);
    private static Icon smallIcon = new ImageIcon(smallImage);
    private static Icon largeIcon = new ImageIcon(largeImage);
    private static Icon disabledIcon = createDisabledIcon(smallImage);

    private static final String RESILENTNETWORKSTATUS_ON =
            LocalizedConstants.LB_On;
    private static final String RESILENTNETWORKSTATUS_OFF =
            LocalizedConstants.LB_Off;

    /**
     * Flavor returned by getDataFlavors; its representation class is an array of TransferObject.
     */
    static DataFlavor clientDataFlavor =
	new DataFlavor(vrts.nbu.admin.policymgmt.util.TransferObject[].class, "application/vrts-bpmgmt-clientnode");

    /**
     * One slot per table column, 0 to 4. Only column 3 gets a renderer, the class-name renderer,
     * so compareTo and getTableCellRenderer use null for the other columns, and a column of 5 or
     * more throws ArrayIndexOutOfBoundsException.
     */
    private static final TableCellRenderer renderers[] = new TableCellRenderer[5];
    static{
	renderers[3] = new ClassNameTableCellRenderer();
    }



    public ClientNode(String clientName){
	super();
        model_ = createClientNodeModel();
	setClientName(clientName);
    }

    /**
     * A null model falls back to createClientNodeModel; the name is then copied from the model
     * into the node string.
     */
    public ClientNode(ClientNodeModel model){
	super();
        if (model == null) {
            model_ = createClientNodeModel();
        } else {
            model_ = model;
        }
	setClientName(model_.getClientName());
    }

    public ClientNode(ClientInfo clientInfo){
	super();
        model_ = new ClientNodeInfoModel(clientInfo);
	setClientName(model_.getClientName());
    }

    protected ClientNodeModel createClientNodeModel(){
        return new ClientNodeInfoModel();
    }

    public ClientNodeModel getModel(){
        return model_;
    }
    public void setModel(ClientNodeModel model){
        if(model == null){
            throw new NullPointerException("ClientNodeModel cannot be null.");
        }
        model_ = model;
    }

    public Image getSmallImage(){
        return smallImage;
    }
    public Image getLargeImage(){
        return largeImage;
    }

    /**
     * Flags the new parent's ServerClientCollection as stale, when it has one, before the
     * superclass does the insertion; addToParentBefore follows the same order.
     */
    public void addToParent(BackupPolicyParentNode parent){
	ServerClientCollection composite = parent.getServerClientCollection();
	if (composite != null){
	    composite.setStaleData(true);
	}
	super.addToParent(parent);
    }
    public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode insertBefore){
	ServerClientCollection composite = parent.getServerClientCollection();
	if (composite != null){
	    composite.setStaleData(true);
	}
	super.addToParentBefore(parent, insertBefore);
    }

    /**
     * The collection is looked up from this node rather than from a parent argument, while the
     * node is still attached, before super.removeFromParent runs.
     */
    public void removeFromParent(){
	ServerClientCollection composite = getServerClientCollection();
	if (composite != null){
	    composite.setStaleData(true);
	}
	super.removeFromParent();
    }

    public Icon getDisabledIcon() {
	return disabledIcon;
    }

    public int compareTo(JTable table, Object o, int column){
	return BackupPoliciesUtil.compareTableRowObjects(table, renderers[column], this, o);
    }
    public TableCellRenderer getTableCellRenderer(JTable table,
						  boolean isSelected, boolean hasFocus,
						  int row, int col){
	return renderers[col];
    }

    /**
     * Column 0 shows the node string with every "%20" turned into a space, e.g. "my%20client"
     * becomes "my client". Columns 1, 2 and 4 give collatable hardware, OS and resiliency. Column
     * 3 and any other index return the node itself.
     */
    public Object getDisplayValueAt(int columnIndex){
	Object displayValue;
	switch(columnIndex){
            case 0: {
                Object temp = getCollatableNodeString();
                displayValue = temp.toString().replaceAll("%20", " ");
            }
                break;
            case 1:
                displayValue = getCollatableHardware();
                break;
            case 2:
                displayValue = getCollatableOS();
                break;
            case 4:
                displayValue = getCollatableResiliency();
                break;
            default:
                displayValue = this;
                break;
	}
	return displayValue;
    }

    public Icon getSmallIcon(){
	return smallIcon;
    }
    public Icon getLargeIcon(){
	return largeIcon;
    }

    public String getRowLabel(){
	return toString();
    }

    /**
     * The parent must be a ClientCollection; if the cast fails, the error is logged and no child
     * is added.
     */
    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView detailsPanel){
	try{
	    opDelegate.addNewChildNode((ClientCollection)getParent(), detailsPanel);
	}catch(ClassCastException cce){
	    errorPrintln("addNewChild(): exception casting parent of ClientNode to ClientCollection, this node = " + this);
	}
    }
    /**
     * change, delete and installSoftware narrow the selection with castNodeArray, so every
     * selected node must be a ClientNode.
     */
    public void change(OperationDelegate opDelegate, BackupPolicyNode nodes[], BackupPoliciesView detailsPanel){
	opDelegate.changeNode(castNodeArray(nodes), detailsPanel);
    }
    public void delete(OperationDelegate opDelegate, BackupPolicyNode nodes[], BackupPoliciesView detailsPanel){
	opDelegate.deleteClientNode(castNodeArray(nodes), detailsPanel);
    }
    public void changeProperties(OperationDelegate opDelegate, BackupPoliciesView detailsPanel){
	opDelegate.changeNodeProperties(this, detailsPanel);
    }

    public void installSoftware(OperationDelegate opDelegate, BackupPolicyNode nodes[], BackupPoliciesView detailsPanel){
	opDelegate.installNodeSoftware(castNodeArray(nodes), detailsPanel);
    }

    public String getClientName(){
	return model_.getClientName();
    }

    /**
     * Keeps the model and the inherited node string in step; setNodeString is overridden to route
     * here, so a rename through either path updates both.
     */
    public void setClientName(String clientName){
	model_.setClientName(clientName);
	super.setNodeString(clientName);
    }

    public void setNodeString(String nodeString){
	setClientName(nodeString);
    }

    public InetAddress getInetAddr(){
        return model_.getClientInetAddress();
    }

    public String getHardware(){
        return model_.getHardware();
    }
    public void setHardware(String hardware){
        model_.setHardware(hardware);
    }

    public String getOS(){
        return model_.getOS();
    }
    public void setOS(String os){
        model_.setOS(os);
    }

    public int getResiliency(){
        return model_.getResiliency();
    }
    public void setResiliency(int resiliency){
	model_.setResiliency(resiliency);
    }

    /**
     * System.arraycopy throws ArrayStoreException if any element is not a ClientNode; an empty
     * input gives an empty array.
     */
    public static ClientNode[] castNodeArray(BackupPolicyNode nodes[]){
        ClientNode clientNodes[] = new ClientNode[nodes.length];
        System.arraycopy(nodes, 0, clientNodes, 0, nodes.length);
        return clientNodes;
    }

    /**
     * Names match if the node string equals newName exactly. Otherwise newName is resolved with
     * InetAddress.getByName and compared with the model's address. An unresolvable name leaves
     * newAddress null, and a null stored address gives false, so only a resolvable alias of the
     * stored address counts as equal.
     */
    public boolean nameEquals(String newName) {
	boolean sameName = false;
	String oldName = toString();
	sameName = oldName.equals(newName);
	if (!sameName) {
	    InetAddress address = this.getInetAddr();
	    InetAddress newAddress = null;
	    try {
		newAddress = InetAddress.getByName(newName);
	    } catch (UnknownHostException ignored) {}
	    sameName = ((address != null) && address.equals(newAddress));
	}
	return sameName;
    }

    /**
     * Install is refused for PC, Novell or NDMP hardware, for ALPHA with an OS of exactly
     * "WindowsNT", and for any OS containing "windows" in any case. For example, hardware "PC"
     * gives false whatever the OS. Hardware and OS must be non-null, because equals and
     * toLowerCase are called on them.
     */
    public boolean isSoftwareInstallSupported() {
        String hardware = getHardware();
        String lowerCaseOS = getOS().toLowerCase();
        boolean notUNIX = hardware.equals("PC") ||
                hardware.equals("Novell") ||
                (hardware.equals("ALPHA") &&
                getOS().equals("WindowsNT")) ||
                hardware.equals("NDMP") ||
                (lowerCaseOS.indexOf("windows") != -1);
        return !notUNIX;
    }

    /**
     * The copy is built around model_.clone() rather than sharing model_, and it takes its name
     * from that model through the constructor.
     */
    protected Object clone() {
        ClientNodeModel newModel = (ClientNodeModel) model_.clone();
        ClientNode newClient = new ClientNode(newModel);
        newClient.setModel(newModel);
        return newClient;
    }



    String getLowerCaseName(){
        return getClientName().toLowerCase();
    }

	public DataFlavor[] getDataFlavors(){
	    return new DataFlavor[]{clientDataFlavor};
	}
	
	/**
	 * Copies the current name, hardware and OS into a separate holder whose toString reads "name:
	 * hardware  os".
	 */
	public TransferObject getTransferObject(){
	    ClientNodeTransferObject val = new ClientNodeTransferObject();
	    val.clientName = getNodeString();
	    val.hardware = getHardware();
	    val.os = getOS();
	    return val;
	}
	
	public static class ClientNodeTransferObject implements TransferObject{
	    String clientName;
	    String hardware;
	    String os;
	    public String toString(){
		return clientName + ": " + hardware + "  " + os;
	    }
	    public String getClientName(){
		return clientName;
	    }
	    public void setClientName(String clientName){
		this.clientName = clientName;
	    }
	    public String getHardware(){
		return hardware;
	    }
	    public String getOs(){
		return os;
	    }
	}

    public CollatableString getCollatableHardware() {
        return new CollatableString(this.getHardware());
    }

    public CollatableString getCollatableOS() {
        return HardwareOSList.getOSCollatableString(this.getOS());
    }

    /**
     * Resiliency 1 maps to the localized On label and 0 to Off. Any other value gives an empty
     * string, so sorting still gets a non-null value.
     */
    public CollatableString getCollatableResiliency() {
        String strStatus = "";
        if (getResiliency() == 1) {
            strStatus = RESILENTNETWORKSTATUS_ON;
        } else if (getResiliency() == 0) {
            strStatus = RESILENTNETWORKSTATUS_OFF;
        }
        return new CollatableString(strStatus);
    }
}
