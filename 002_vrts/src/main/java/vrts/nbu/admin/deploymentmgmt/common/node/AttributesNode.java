package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.AttributesNodeModel;
import vrts.nbu.admin.deploymentmgmt.common.table.DefaultClassAttributesColumnModel;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowTransferable;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Tree node for a deployment policy's attributes. It never has children and serves as its own
 * single table row and row collection. All attribute state is read from and written to model_, so
 * the node holds no attribute copies of its own.
 */
public class AttributesNode extends DeploymentPolicyTabPanelNode implements PolicyTableRow,
        DetailPanelTableSelector, PolicyTableRowCollection, TransferableNode {
    /**
     * The attributes node model.
     */
    private AttributesNodeModel model_;

    private Transferable transferable_;

    private ClassAttributeRules classAttributeRules;

    /**
     * Shared by every instance, and used only to build the cached transferable.
     */
    private static DefaultClassAttributesColumnModel transferableColumnModel = new DefaultClassAttributesColumnModel();

    private static final String NODE_NAME = AttributesNode.TR_Attributes;

    // ------------------ Public Members ----------------

    /**
     * The small image icon for the node
     */
    public static final Image smallImage;

    /**
     * The large image icon for the node
     */
    private static Image largeImage;

    /**
     * The small icon object
     */
    static Icon icon;

    /**
     * The disabled icon object
     */
    private static Icon disabledIcon = null;

    // The large icon object
    static Icon largeIcon;

    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private boolean isMultiEdit = false;

    /**
     * The data flavor list for the attributes node.
     */
    static DataFlavor attributesDataFlavor = new DataFlavor(TransferObject[].class,
            "application/vrts-dpmgmt-attributesnode");

    // ------------------ Static Members --------------------------------

    /**
     * Static code block to load the images.
     */
    static {
        smallImage = SharedUtil.getImage(AttributesNode.URL_Gs_Attr);
        largeImage = SharedUtil.getImage(AttributesNode.URL_Gl_Attr);
        // The icons wrap the images loaded above, so the images must be loaded first.
        icon = new ImageIcon(smallImage);
        largeIcon = new ImageIcon(largeImage);
    }

    // ------------------ Constructors ----------------

    /**
     * Creates a new AttributesNode.
     */
    public AttributesNode() {
        super(NODE_NAME);
        // Overridable factory called from the constructor: a subclass override runs before the
        // subclass's own field initializers, so it must not depend on them.
        model_ = createAttributesNodeModel();
    }

    /**
     * Creates a new AttributesNode.
     * 
     * @param model
     *            The AttributesNodeModel or null for a new model to be created.
     */
    public AttributesNode(AttributesNodeModel model) {
        super(NODE_NAME);

        // A null model falls back to a fresh default model.
        if (model == null) {
            model_ = createAttributesNodeModel();
        } else {
            model_ = model;
        }
    }

    public AttributesNode(PolicyAttrInfo info) {
        super(NODE_NAME);
        // This path skips createAttributesNodeModel, so a subclass override of it has no effect
        // here.
        model_ = new AttributesNodeInfoModel(info);
    }

    /**
     * Creates a new AttributesNodeModel. This method enables subclasses to override the default implementation, thus allowing
     * them to use their own NodeModel.
     * 
     * @return The node model.
     */
    protected AttributesNodeModel createAttributesNodeModel() {
        return new AttributesNodeInfoModel();
    }

    /**
     * Gets the AttributesNodeModel.
     * 
     * @return
     */
    public AttributesNodeModel getModel() {
        return model_;
    }

    /**
     * Sets the AttributesNodeModel.
     * 
     * @param model
     *            The AttributesNodeModel to set.
     */
    public void setModel(AttributesNodeModel model) {
        // Keeps model_ non-null, which every delegating accessor below relies on.
        if (model == null) {
            throw new NullPointerException("AttributesNodeModel cannot be " + " null.");
        }

        model_ = model;
    }

    public AttributesNode getAttributes() {
        return this;
    }

    public DeploymentPolicyNode getDisplayProxyNode(OperationKey opKey) {
        return this;
    }

    public Image getSmallImage() {
        return smallImage;
    }

    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * Gets whether this node can be exported
     * 
     * @return <code>true</code> if this node can be exported; <code>false</code> if not.
     */
    public boolean isExportable() {
        return true;
    }

    public boolean isMultiEdit() {
        return isMultiEdit;
    }

    public void setMultiEdit(boolean isMultiEdit) {
        this.isMultiEdit = isMultiEdit;
    }
    
    public Transferable getTransferable() {
	// Built on first request and then reused for the node's lifetime.
	if (transferable_ == null) {
	    transferable_ = new PolicyTableRowTransferable(this, LocalizedConstants.TABLE_TITLE_FMT, transferableColumnModel, HEADER_CLASS);
	} 
	return transferable_;
    }

    void dataModelSetup() {
    }

    /**
     * Get the vector to hold the children of this node.
     * 
     * @return null
     */
    public Vector getChildVector() {
        return null;
    }

    /**
     * Empty implementation here.
     */
    public void removeAllChildren() {
    }

    /**
     * Get the first child.
     * 
     * @return null
     */
    public DeploymentPolicyNode getFirstChild() {
        return null;
    }

    /**
     * Empty implementation here.
     * 
     * @param child
     * @param oldName
     * @param newName
     */
    public void childNameChanged(DeploymentPolicyNode child, String oldName, String newName) {
    }

    /**
     * Has children
     * 
     * @return <code>false</code>
     */
    public boolean hasChildren() {
        return false;
    }

    /**
     * Gets an enumeration of nodes
     * 
     * @return An enumeration of children
     */
    public synchronized Enumeration children() {
        // A new empty enumeration each call, because this node has no children.
        return new Vector(0).elements();
    }

    /**
     * Gets the children of the node
     * 
     * @return A zero length array
     */
    public synchronized DeploymentPolicyNode[] getChildren() {
        return new DeploymentPolicyNode[0];
    }

    public Enumeration getDisplayNodes() {
        Vector v = new Vector(1);
        v.addElement(this);
        return v.elements();
    }

    /**
     * Gets all the children.
     * 
     * @param nodeName
     *            The child name.
     * @return The children.
     */
    public Enumeration findChildrenWithName(String nodeName) {
        // The name is ignored; the result is always empty.
        return children();
    }

    /**
     * Gets a disabled version of the small image, creating it on first use.
     * 
     * @return The disabled icon.
     */
    static Icon getDisabledIcon() {
        // Created from smallImage on first use and then cached.
        if (disabledIcon == null) {
            disabledIcon = createDisabledIcon(smallImage);
        }

        return disabledIcon;
    }

    /**
     * Get the display value for the given column.
     * 
     * @param int
     *            columnIndex - report column index
     * @return Object - value to be shown in report table for given column index
     */
    public Object getDisplayValueAt(int columnIndex) {
        Object displayValue = null;

        // Column indexes must match the table's column order. Column 3 is returned as a boxed
        // Integer. Any other index returns the node itself.
        switch (columnIndex) {
        case 0:
            displayValue = getPolicyNameCollatableString();
            break;

        case 1:
            displayValue = DeploymentPoliciesUtil.getPrettyPackageModelValue(getPackageName());
            break;

        case 2:
            displayValue = this.getMediaServer();
            break;

        case 3:
            displayValue = this.getLimitNumberOfUpgrades();
            break;
        case 4:
            displayValue = this.getDisplayDeploymentOptions();
            break;
        default:
            displayValue = this;
            break;
        }

        return displayValue;
    }
    
    
    public Icon getSmallIcon() {
        return icon;
    }

    /**
     * All policy sub-elements share the same large icon.
     * 
     * @return Icon to be used to represent this object in a table or list
     */
    public Icon getLargeIcon() {
        return largeIcon;
    }

    public String getRowLabel() {
        String theName = this.toString();

        try {
            // A null parent casts without error and leaves the node's own name.
            PolicyTableRow parent = (PolicyTableRow) this.getParent();

            if (parent != null) {
                theName = parent.getRowLabel();
            }
        } catch (ClassCastException ce) {
            // A parent that is not a PolicyTableRow is logged at debug level 16, and the node's
            // own name is kept.
            Debug.println(
                    this,
                    16,
                    "getRowLabel(): exception casting parent to PolicyTableRow "
                            + ce.getLocalizedMessage());
        }

        return theName;
    }

    /**
     * This node is its own single row, whatever the index.
     */
    public PolicyTableRow getRow(int rowIndex) {
        return this;
    }

    /**
     * This node always holds exactly one row.
     */
    public int getSize() {
        return 1;
    }

    public boolean contains(PolicyTableRow pname) {
        // Identity comparison: only this exact instance counts as contained.
        return pname == this;
    }

    public String getTableTitle(int enabledRowCount, int enabledPoupDown) {
        String tableTitle;

        // Requires an attached class node; unlike getPolicyNameCollatableString, there is no
        // fallback when it is null.
        String[] args = { getClassNode().toString(), this.toString() };
        tableTitle = format(TABLE_TITLE_FMT, args);

        return tableTitle;
    }

    /**
     * If it is permited to seletec multiple select
     * 
     * @return
     */
    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    public PolicyTableKey getPolicyTableToShow() {
        return PolicyTableKey.ATTRIBUTES_TABLE;
    }

    /**
     * This is used for refreshing a node in the display
     * 
     * @param opDelegate
     *            The operational delegate object
     * @param view
     *            The view on which to display the results
     */
    public void refresh(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.refreshNode(this, view);
    }

    /**
     * To activate a policy that has been deactivated
     * 
     * @param opDelegate
     *            The operational delegate object
     * @param view
     *            The view on which to display the results
     */
    public void activate(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.activateNode(this, view);
    }

    /**
     * To deactivate a policy that has been activated
     * 
     * @param opDelegate
     *            The operational delegate object
     * @param view
     *            The view on which to display the results
     */
    public void deactivate(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.deactivateNode(this, view);
    }

    /**
     * To change the properties of a given node.
     * 
     * @param opDelegate
     *            The operational delegate object
     * @param view
     *            The view on which to display the results
     * @param selectedNodes
     *            The selected node(s) in the navigation tree
     * @param treeSelection
     *            Flag to indicate if this was called from the navigation tree
     */
    public void change(OperationDelegate opDelegate, DeploymentPolicyNode[] selectedNodes, BackupPoliciesView view,
            boolean treeSelection) {
        // Invoked from the navigation tree, the change goes to the whole class. Invoked from a
        // table, it goes to this node. selectedNodes is not used.
        if (treeSelection) {
            opDelegate.changeClass(this, view);
        } else {
            opDelegate.changeNode(this, view);
        }
    }

    /**
     * Returns the generation
     * 
     * @return
     */
    public int getGeneration() {
        return model_.getGeneration();
    }

    /**
     * Sets the generation
     * 
     * @param generation
     */
    public void setGeneration(int generation) {
        model_.setGeneration(generation);
    }

    /**
     * Gets the package name
     * 
     * @return The package name
     */
    public String getPackageName() {
        return model_.getPackageName();
    }

    /**
     * Sets the package name
     * 
     * @param packageName
     *            The package name to set
     */
    public void setPackageName(String packageName) {
        model_.setPackageName(packageName);

    }

    /**
     * Gets the media server
     * 
     * @return The media server
     */
    public String getMediaServer() {
        return model_.getMediaServer();
    }

    /**
     * Sets the media server
     * 
     * @param The
     *            media server to set
     */
    public void setMediaServer(String mediaServer) {
        model_.setMediaServer(mediaServer);
    }

    /**
     * Gets the limit number of upgrades
     * 
     * @return The limit number of upgrades
     */
    public int getLimitNumberOfUpgrades() {
        return model_.getLimitNumberOfUpgrades();
    }

    /**
     * Sets the limit number of upgrades
     * 
     * @param limitNumberOfUpgrades
     *            The limit number of upgrades to set
     */
    public void setLimitNumberOfUpgrades(int limitNumberOfUpgrades) {
        model_.setLimitNumberOfUpgrades(limitNumberOfUpgrades);
    }

    /**
     * Gets the java Options
     * 
     * @return The java Option
     */
    public String getDeploymentOptions() {
        return model_.getDeploymentOptions();
    }
    
    /**
     * To get DisplayValue of DeploymentOptions
     * 
     * @return The label text before the first "|" for the java option
     */
    public String getDisplayDeploymentOptions() {
	String javaJreOptionValue = "";
	// "exclude" is tested before "include", so a value containing both shows the exclude label.
	// Anything else, including an empty string, shows the match label. The options must not be
	// null. Each label must contain "|", because indexOf returning -1 makes substring throw. For
	// example, "A|B" displays as "A".
	if(this.getDeploymentOptions().contains("exclude")) {
 	    	javaJreOptionValue = LocalizedConstants.JAVA_EXCLUDE_LABEL.substring(0, LocalizedConstants.JAVA_EXCLUDE_LABEL.indexOf("|"));
        }else if(this.getDeploymentOptions().contains("include")) {
        	javaJreOptionValue = LocalizedConstants.JAVA_INCLUDE_LABEL.substring(0, LocalizedConstants.JAVA_INCLUDE_LABEL.indexOf("|"));
        }else {
        	javaJreOptionValue = LocalizedConstants.JAVA_MATCH_LABEL.substring(0, LocalizedConstants.JAVA_MATCH_LABEL.indexOf("|"));
	}	
	return javaJreOptionValue;
    }

    /**
     * Sets the java option
     * 
     * @param javaOption
     *            The java option to set
     */
    public void setDeploymentOptions(String javaOption) {
        model_.setDeploymentOptions(javaOption);
    }

    /**
     * Get the tab type for this backup policies node.
     * 
     * @return The tab type.
     */
    public int getTabType() {
        // Always 0 for this node.
        return 0;
    }

    /**
     * Get localizable case-insensitive collatable string for the policy name
     * 
     * @return CollatableString for case-insensitive collation
     */
    public CollatableString getPolicyNameCollatableString() {
        CollatableString retValue = null;
        ClassNode classNode = getClassNode();

        // When the node is not under a class node, its own collatable name is used.
        if (classNode != null) {
            retValue = classNode.getCollatableNodeString();
        } else {
            // Use super implementation instead
            retValue = super.getCollatableNodeString();
        }

        return retValue;
    }

    public void setClassID(String classId) {
        model_.setClassId(classId);
    }

    public String getClassID() {
        return model_.getClassId();
    }
    
    public DataFlavor[] getDataFlavors() {
	return new DataFlavor[] {attributesDataFlavor};
    }

    public TransferObject getTransferObject() {
        return model_.getInfo();
    }
    
    public PolicyAttrInfo getInfo() {
        return model_.getInfo();
    }

    public DataFlavor[] getSupportedDataFlavorsForImport() {
	return new DataFlavor[] {attributesDataFlavor};
    }

    public boolean[] importTransferable(OperationDelegate operationDelegate, BackupPoliciesView view, TransferObject[] importData) {
	boolean[] retValue = new boolean[1];
	// Only the first element is used and any others are ignored. An empty array throws, and an
	// element that is not a PolicyAttrInfo fails the cast. This node is the paste target, and the
	// imported data is wrapped in a new node.
	AttributesNode destAttrNode = new AttributesNode ((PolicyAttrInfo) importData[0]);
	retValue[0] = operationDelegate.processPasteAttributesNode(this, destAttrNode, view);
	// Always one result, matching the single node handled.
	return retValue;
    }

    public int getClassType() {
        return model_.getPolicyType();
    }

    public void setClassType(int classType) {
        model_.setPolicyType(classType);
    }
    
    public boolean getActive() {
	return model_.isActive();
    }

    public void setActive(boolean active) {
	model_.setActive(active);
    }

    public void setActive(String value) throws CommandOutputException {
	// The converted value is inverted before storing, so a string that converts to true marks the
	// node inactive. A conversion failure propagates, and the state is left unchanged.
	boolean isActive = ! convertCommandStringToBoolean(value, "active");
	setActive(isActive);
    }    

    /**
     * 
     * @param classTypeString
     * @throws NumberFormatException
     */
    public void setClassTypeFromIntString(String classTypeString) throws NumberFormatException {
        // A non-integer string throws before anything is set, so the type is unchanged.
        setClassType(Integer.parseInt(classTypeString));
    }

    /**
     * The certificate getters and setters below pass straight through to the model and do no
     * checks.
     */
    public String getUnixEcaCertPath() {
	return model_.getUnixEcaCertPath();
    }
    
    public void setUnixEcaCertPath(String unixEcaCertPath) {
        model_.setUnixEcaCertPath(unixEcaCertPath);
    }
    
    public String getUnixEcaTrustStorePath() {
	return model_.getUnixEcaTrustStorePath();
    }
    
    public void setUnixEcaTrustStorePath(String unixEcaTrustStorePath) {
        model_.setUnixEcaTrustStorePath(unixEcaTrustStorePath);
    }
    
    public String getUnixEcaPrivateKeyPath() {
	return model_.getUnixEcaPrivateKeyPath();
    }
    
    public void setUnixEcaPrivateKeyPath(String unixEcaPrivateKeyPath) {
        model_.setUnixEcaPrivateKeyPath(unixEcaPrivateKeyPath);
    }
    
    public String getUnixEcaKeyPassphrasefile() {
	return model_.getUnixEcaKeyPassphrasefile();
    }
    
    public void setUnixEcaKeyPassphrasefile(String unixEcaKeyPassphrasefile) {
        model_.setUnixEcaKeyPassphrasefile(unixEcaKeyPassphrasefile);
    }
    
    public String getUnixEcaCrlCheckLevel() {
	return model_.getUnixEcaCrlCheckLevel();
    }
    
    public void setUnixEcaCrlCheckLevel(String unixEcaCrlCheckLevel) {
        model_.setUnixEcaCrlCheckLevel(unixEcaCrlCheckLevel);
    }
    
    public String getUnixEcaCrlPath() {
	return model_.getUnixEcaCrlPath();
    }
    
    public void setUnixEcaCrlPath(String unixEcaCrlPath) {
        model_.setUnixEcaCrlPath(unixEcaCrlPath);
    }
    
    public String getWinEcaCertPath() {
	return model_.getWinEcaCertPath();
    }
    
    public void setWinEcaCertPath(String winEcaCertPath) {
        model_.setWinEcaCertPath(winEcaCertPath);
    }
    
    public String getWinEcaTrustStorePath() {
	return model_.getWinEcaTrustStorePath();
    }
    
    public void setWinEcaTrustStorePath(String winEcaTrustStorePath) {
        model_.setWinEcaTrustStorePath(winEcaTrustStorePath);
    }
    
    public String getWinEcaPrivateKeyPath() {
	return model_.getWinEcaPrivateKeyPath();
    }
    
    public void setWinEcaPrivateKeyPath(String winEcaPrivateKeyPath) {
        model_.setWinEcaPrivateKeyPath(winEcaPrivateKeyPath);
    }
    
    public String getWinEcaKeyPassphrasefile() {
	return model_.getWinEcaKeyPassphrasefile();
    }
    
    public void setWinEcaKeyPassphrasefile(String winEcaKeyPassphrasefile) {
        model_.setWinEcaKeyPassphrasefile(winEcaKeyPassphrasefile);
    }
    
    public String getWinEcaCrlPath() {
	return model_.getWinEcaCrlPath();
    }
    
    public void setWinEcaCrlPath(String winEcaCrlPath) {
        model_.setWinEcaCrlPath(winEcaCrlPath);
    }
    
    public boolean isDeploymentUseExistingCerts() {
	return model_.isDeploymentUseExistingCerts();
    }
    
    public void setDeploymentUseExistingCerts(boolean deploymentUseExistingCerts) {
        model_.setDeploymentUseExistingCerts(deploymentUseExistingCerts);
    }
    
    public String getDeploymentCertSource() {
	return model_.getDeploymentCertSource();
    }
    
    public void setDeploymentCertSource(String deploymentCertSource) {
        model_.setDeploymentCertSource(deploymentCertSource);
    }
    
    public String getWinEcaCrlCheckLevel() {
	return model_.getWinEcaCrlCheckLevel();
    }

    public void setWinEcaCrlCheckLevel(String winEcaCrlCheckLevel) {
        model_.setWinEcaCrlCheckLevel(winEcaCrlCheckLevel);
    }
    
    public String getWinEcaCertStore() {
	return model_.getWinEcaCertStore();
    }

    public void setWinEcaCertStore(String winEcaCertStore) {
        model_.setWinEcaCertStore(winEcaCertStore);
    }
        
    public ClassAttributeRules getRules() {
        // Looked up on first use and cached. If the collection or its resources are missing, the
        // field stays null and the lookup is retried on the next call. Once found, the rules are
        // never refreshed.
        if (classAttributeRules == null) {
            ClassCollection server = getClassCollection();
            if (server != null) {
                PolicyResources policyResources = server.getPolicyResources();
                if (policyResources != null) {
                    // The value under this key must be a ClassAttributeRules, otherwise the cast
                    // throws.
                    classAttributeRules = (ClassAttributeRules)policyResources.get("server.policy.attributes");
                }
            }
        }
        return classAttributeRules;
    }
    
    /**
     * The rule is chosen by the current class type on each call, so a later setClassType is
     * reflected. Returns null when the rules cannot be found.
     */
    public ClassAttributeRule getRule() {
        ClassAttributeRule rule = null;
        ClassAttributeRules rules = getRules();
        if (rules != null) {
            rule = rules.getRule(getClassType());
        }
        return rule;
    }
   
}
