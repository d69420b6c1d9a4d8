package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.text.CollationKey;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.table.IntegerCell;
import vrts.common.swing.table.TimeCell;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultClassAttributesColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.IExchangeBackupSourceType;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowTransferable;
import vrts.shared.BackupCopyTypeStrings;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * An AttributesNode is a BackupPolicyNode containing abstraction of all policy attributes.
 *
 */
@SuppressWarnings("javadoc")
public class AttributesNode extends BackupPolicyTabPanelNode
    implements PolicyTableRow, LazyTableValue,
    DetailPanelTableSelector, PolicyTableRowCollection, StorageUnitRenderableObject, VolumePoolRenderableObject,
    ClassAttributeRule.PolicyAttributes, TransferableNode
{
    //
    // Variables
    //
    private ClassAttributeRules rules_ = null;
    /**
     * Holds all attribute state. The getters and setters below only forward to it, so replacing
     * the model changes every value they report.
     */
    private AttributesNodeModel model_;
    private Transferable transferable_;
    /**
     * Shared by the transferables of every AttributesNode.
     */
    private static DefaultClassAttributesColumnModel transferableColumnModel = new DefaultClassAttributesColumnModel();

    private static int DEBUG_LEVEL = 8;
    private static final String NODE_NAME = TREE_HEADER_ATTRIBUTES;
    private static final CollatableString COLLATABLE_ANY = new CollatableString(ANY_AVAILABLE_TABLE_COL_STRING);
    public static Image smallImage = SharedUtil.getImage(URL_Gs_Attr);
    private static Image largeImage = SharedUtil.getImage(URL_Gl_Attr);
    static Icon icon = new ImageIcon(smallImage);
    private static Icon disabledIcon = null;
    static Icon largeIcon = new ImageIcon(largeImage);

    /**
     * The command value that selects Hyper-V in setUseVirtualMachine(String). It is compared with
     * equals, so text such as " 2" or "02" does not match.
     */
    private String HYPERV_OPTON = "2";

    private boolean isMultiEdit = false;

    /**
     * There is one slot per table column, 0 through 34. Only columns 3, 4 and 26 get a renderer,
     * and every other slot stays null. A column index of 35 or more makes getTableCellRenderer and
     * compareTo throw ArrayIndexOutOfBoundsException.
     */
    private static final TableCellRenderer[] renderers = new TableCellRenderer[35];

    static {
        // storage unit, volume pool and data mover type columns
        renderers[3] =              new StorageUnitTableCellRenderer();
        renderers[4] =              new VolumePoolTableCellRenderer();
        renderers[26] =             new AttributesDataMoverTypeRenderer();
    }

    /**
     * Developer-defined data flavor for internal copying within the same
     * BAR
     */
    static DataFlavor attributesDataFlavor;

    static {
        // Code to create a default internal data flavor
        attributesDataFlavor = new DataFlavor(TransferObject[].class, "application/vrts-bpmgmt-attributesnode");
    }

    /**
     * Constructor
     *
     */
    public AttributesNode() {
        super(NODE_NAME);
        // createAttributesNodeModel is overridable and runs inside the constructor. A subclass
        // override therefore executes before that subclass's own field initialisers have run.
        this.model_ = createAttributesNodeModel();
    }

    /**
     * Constructor
     * @param model - supply an initial model if there is one
     */
    public AttributesNode(AttributesNodeModel model) {
        super(NODE_NAME);
        
        // A null model is replaced by a default one, so model_ is never null after construction.
        // setModel keeps this rule by rejecting null.
        if (model == null)
            this.model_ = createAttributesNodeModel();
        else
            this.model_ = model;
    }
    
    /**
     * Constructor creates a new AttributesNode model initialized with the attributes in
     * the given PolicyAttrInfo object.
     *
     * @param info
     */
    public AttributesNode(PolicyAttrInfo info) {
        super(NODE_NAME);
        this.model_ = new AttributesNodeInfoModel(info);
    }
    
    /**
     * Supplies the default model for the no-argument constructor and for a null model. Override it
     * to change the default model type.
     */
    protected AttributesNodeModel createAttributesNodeModel() {
        return new AttributesNodeInfoModel();
    }

    /**
     * Returns the model containing the state of this AttributesNode.
     * @return The model containing the state of this AttributesNode.
     */
    public AttributesNodeModel getModel() {
        return this.model_;
    }

    /**
     * Sets the model containing the state of this AttributesNode.
     *
     * @param model The model containing the state of this AttributesNode.
     */
    public void setModel(AttributesNodeModel model) {
        if (model == null) {
            throw new NullPointerException("AttributesNodeModel cannot be  null.");
        }
        this.model_ = model;
    }
    
    /**
     * getAttributes
     * @return BackupPolicyNode
     */
    public AttributesNode getAttributes() {
        return this;
    }

    /** getDisplayProxyNode
     * @return ProxyNode
     */
    public BackupPolicyNode getDisplayProxyNode(OperationKey opKey) {
        // The node is its own display proxy for every operation key.
        return this;
    }

    /**
     * @return a small image for the node
     */
    public Image getSmallImage() {
        return smallImage;
    }

    /**
     * @return a large image for the node
     */
    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * @return true if the Attributes node can be exported as a single node
     */
    public boolean isExportable() {
        return true;
    }

    /**
     * Returns a boolean indicating whether or not the node is in a multiEdit state.
     *
     * @return boolean indicating whether or not the node is in a multiEdit state.
     */
    public boolean isMultiEdit(){
        return this.isMultiEdit;
    }

    /**
     * Sets the multiEdit state for the Node.
     * @param isMultiEdit true, if the Node is in multiedit mode. Otherwise false.
     */
    public void setMultiEdit(boolean isMultiEdit){
        this.isMultiEdit = isMultiEdit;
    }
    
    /**
     * Returns the transferable for this node, creating it on first use.
     */
    public Transferable getTransferable() {
        // Created on the first call and reused afterwards. It is built around this node, the
        // column model shared by all nodes, and the table title format.
        if (transferable_ == null) {
            transferable_ = new PolicyTableRowTransferable(this, LocalizedString.TABLE_TITLE_FMT,
                transferableColumnModel, HEADER_CLASS);
        }
        return transferable_;
    }
    
    /**
     * dataModelSetup
     */
    void dataModelSetup() {
    }

    /**
     * getChildVector
     * @return Vector
     */
    public Vector getChildVector() {
        return null;
    }

    /**
     * removeAllChildren
     */
    public void removeAllChildren() {
    }

    /**
     * getFirstChild
     * @return BackupPolicyNode
     */
    public BackupPolicyNode getFirstChild() {
        return null;
    }

    /**
     * childNameChanged
     * @param child BackupPolicyNode
     * @param oldName String
     * @param newName String
     */
    public void childNameChanged(BackupPolicyNode child, String oldName, String newName) {
    }

    /**
     * hasChildren
     * @return boolean
     */
    public boolean hasChildren() {
        return false;
    }

    /**
     * children
     * @return Enumeration
     */
    public Enumeration children() {
        return new Vector(0).elements();
    }

    /**
     * getChildren
     * @return BackupPolicyNode[]
     */
    public BackupPolicyNode[] getChildren() {
        return new BackupPolicyNode[0];
    }

    /**
     * getDisplayNodes
     * @return Enumeration
     */
    public Enumeration getDisplayNodes() {
        // The node displays itself as its single display node, since it has no children.
        Vector v = new Vector(1);
        v.addElement(this);
        return v.elements();
    }

    /**
     * findChildrenWithName
     * @param label String
     * @return Enumeration
     */
    public Enumeration findChildrenWithName(String label) {
        // The label is ignored. The result is always empty because this node never has children.
        return children();
    }

    static Icon getDisabledIcon() {
        // Built once from the small image on the first call and then shared by all
        // AttributesNodes.
        if (disabledIcon == null) {
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }

    /**
     * compareTo
     * @param table JTable
     * @param aValue Object
     * @param col int
     * @return int
     */
    public int compareTo(JTable table, Object aValue, int col) {
        return BackupPoliciesUtil.compareTableRowObjects(table, renderers[col], this, aValue);
    }

    /**
     * Implementation of the PolicyTableRow.getTableCellRenderer method.
     * Get the cell renderer for table cells with this object.
     * With this implementation, this object is rendered in the
     * cell by the attributes node cell renderer.
     *
     * @param table the table from which this object was selected
     * @param isSelected true, if the cell is selected
     * @param hasFocus true, if the cell has the focus
     * @param row the table row number
     * @param column the table column number
     * @return TableCellRenderer the attributes node cell renderer
     */
    public TableCellRenderer getTableCellRenderer(JTable table, boolean isSelected, boolean hasFocus, int row, int column) {
        return renderers[ column ];
    }

    /**
     * Get an object to be rendered in the specified column.
     * For columns without a specific value, this object is returned.
     *
     * @param columnNumber the column number
     * @return Object the value to display
     */
    public Object getDisplayValueAt( int columnNumber ) {
        Object displayValue;

        // Columns 3, 4 and 26 have no case and fall to the default, which returns this node. The
        // renderers registered for those columns draw the node itself. Any other index without a
        // case also returns this.
        switch( columnNumber ) {
        case 0:
            displayValue = getPolicyNameCollatableString();
            break;
        case 1:
            displayValue = ClassTypeStrings.getClassTypeCollatableString(getClassType());
            break;
        case 2:
            displayValue = getDataClassificationCollatableString();
            break;
        case 5:
            displayValue = getShareGroupDisplayString();
            break;
        case 6:
            displayValue = getCheckpointRestartIntervalDisplayValue();
            break;
        case 7:
            // Pairs the raw job count with its display text, so the unlimited value
            // Integer.MAX_VALUE carries the dashes text while keeping its number.
            displayValue = new IntegerCell(
                this.getMaxJobsPerClass(),
                getMaxJobsPerClassDisplayString());
            break;
        case 8:
            displayValue = new Integer(getPriority());
            break;
        case 9:
            displayValue = getActiveCollatableString();
            break;
        case 10:
            displayValue = new TimeCell(getEffectiveDate());
            break;
        case 11:
            displayValue = getCompressionCollatableString();
            break;
        case 12:
            displayValue = getEncryptionCollatableString();
            break;
        case 13:
            displayValue = getBlockLevelIncrCollatableString();
            break;
        case 14:
            displayValue = getConcurrentDataStreamsCollatableString();
            break;
        case 15:
            displayValue = getFollowNFSMountsCollatableString();
            break;
        case 16:
            displayValue = getCrossMountPointsCollatableString();
            break;
        case 17:
            displayValue = getIfrfrCollatableString();
            break;
        case 18:
            displayValue = getTrueImageRecoveryCollatableString();
            break;
        case 19:
            displayValue = getTIRMoveDetectionCollatableString();
            break;
        case 20:
            displayValue = getBareMetalRestoreCollatableString();
            break;
        case 21:
            displayValue = getIgnoreClientDirectCollatableString();
            break;
        case 22:
            displayValue = getGranularRestoreCollatableString();
            break;
        case 23:
            displayValue = getFrozenImageCollatableString();
            break;
        case 24:
            displayValue = getRetainSnapshotsCollatableString();
            break;
        case 25:
            displayValue = getAlternateClientNameCollatableString();
            break;
        case 27:
            displayValue = getVirtualMachineProxyCollatableString();
            break;
        case 28:
            displayValue = getSnapshotMethodCollatableString();
            break;
        case 29:
            displayValue = getKeywordPhraseCollatableString();
            break;
        case 30:
            displayValue = getExchangeSourceCollatableString();
            break;
        case 31:
            displayValue = getPreferredServersCollatableString();
            break;
        case 32:
            displayValue = getUseFastBackupCollatableString();
            break;
        case 33:
            displayValue = getOptimizedBackupCollatableString();
            break;
        case 34:
            displayValue = getBackupHostPoolCollatableString();
            break;
        default:
            displayValue = this;
            break;
        }

        return displayValue;
    }

    //
    //  Methods to satisfy the PolicyTableRow interface
    //

    /**
     * getSmallIcon
     * @return Icon
     */
    public Icon getSmallIcon() {
        return icon;
    }

    /**
     * getLargeIcon
     * @return Icon
     */
    public Icon getLargeIcon() {
        return largeIcon;
    }

    /**
     * getRowLabel
     * @return String
     */
    public String getRowLabel() {
        // The row is labelled with its parent's row label when the parent is a PolicyTableRow, and
        // with this node's own toString when there is no parent. A parent of another type is
        // logged at debug level and the own label is kept.
        String label = toString();
        try {
            PolicyTableRow parent = (PolicyTableRow) this.getParent();
            if (parent != null) {
                label = parent.getRowLabel();
            }
        } catch (ClassCastException ex) {
            Debug.println(this, DEBUG_LEVEL, "getRowLabel(): exception casting parent to PolicyTableRow");
        }
        return label;
    }

    //
    //  Methods to satisfy the PolicyTableRowCollection interface
    //
    /**
     * getSize
     * @return int
     */
    public int getSize() {
        // This collection always holds exactly one row, this node.
        return 1;
    }

    /**
     * getRow
     * @param i int
     * @return PolicyTableRow
     */
    public PolicyTableRow getRow(int i) {
        // The index is ignored, and every index returns this node.
        return this;
    }

    /**
     * contains
     * @param row PolicyTableRow
     * @return boolean
     */
    public boolean contains(PolicyTableRow row) {
        // Membership is by identity, so an equal but distinct row is not contained.
        return row == this;
    }

    public String getTableTitle(int rowCount, int selectedRowCount) {
        // The format arguments are the class node's name first and this node's name second.
        String objs[] = { getClassNode().toString(), toString() };
        return format(TABLE_TITLE_FMT, objs);
    }

    /**
     * Is it OK to select more than one row?
     *
     * @return true, if selecting more than one row is OK
     */
    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    public PolicyTableKey getPolicyTableToShow() {
        return PolicyTableKey.ATTRIBUTES_TABLE;
    }

    /**
     * refresh
     */
    public void refresh(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.refreshNode(this, view);
    }

    /**
     * activate for edit
     */
    public void activate(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.activateNode(this, view);
    }

    /**
     * deactivate edit
     */
    public void deactivate(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.deactivateNode(this, view);
    }

    /**
     * change - node being edited via dialog
     */
    public void change(OperationDelegate opDelegate, BackupPolicyNode[] nodes, BackupPoliciesView view,
        boolean treeSelection) {

        // change selected node
        if (treeSelection) {
            // A tree selection always edits the whole class and ignores nodes. The nodes array is
            // read only when treeSelection is false, and more than one entry sends the whole array
            // to changeNodes.
            opDelegate.changeClass(this, view);
        } else if (nodes.length > 1) {
            opDelegate.changeNodes(nodes, view);

        } else {
            opDelegate.changeNode(this, view);
        }
    }

    //////////////
    //
    // Delegate methods for model.
    //
    //////////////

    /**
     * Gets the policy type.
     * @return The policy type.
     * @see ClassTypeStrings
     */
    public int getClassType () {
        return model_.getPolicyType() ;
    }

    /**
     * Sets the policy type.
     * @see ClassTypeStrings
     * @param policyType The policy type.
     */
    public void setClassType (int policyType) {
        model_.setPolicyType(policyType);  
    }

    /**
     * Sets the class type from a string of the type integer.
     *
     * @param classTypeString the class type integer in a string format
     * @return none
     * @exception NumberFormatException if the string cannot be
     *      parsed as a class type
     */
    public void setClassTypeFromIntString (String classTypeString)
        throws NumberFormatException {

        setClassType (Integer.parseInt(classTypeString));
    }

    /**
     * getStorageUnits
     * @return String[]
     */
    public String[] getStorageUnits() {
        return model_.getStorageUnits();
    }

    /**
     * setStorageUnits
     * @param storageUnits String[]
     */
    public void setStorageUnits(String[] storageUnits) {
        model_.setStorageUnits(storageUnits);
    }

    /**
     * getVolumePools
     * @return String[]
     */
    public String[] getVolumePools () {
        return model_.getVolumePools();
    }

    /**
     * setVolumePools
     * @param volumePools String[]
     */
    public void setVolumePools (String[] volumePools) {
        model_.setVolumePools(volumePools);
    }

    /**
     *  Get the data classification ("residence" in command line).
     *
     * @return the data classification, or NULL if none
     */
    public String getDataClassification() {
        return model_.getDataClassification();
    }

    /**
     *  Set the data classification.
     *
     * @param dataClassification the data classification (can be null)
     */
    public void setDataClassification(String dataClassification) {
        model_.setDataClassification(dataClassification);
    }

    /**
     * isResidenceSS
     * @return boolean
     */
    public boolean isResidenceSS() {
        return model_.isResidenceSS();
    }

    /**
     * setResidenceIsSS
     * @param residenceIsSS boolean
     */
    public void setResidenceIsSS(boolean residenceIsSS) {
        model_.setResidenceIsSS(residenceIsSS);
    }

    /**
     * is Granular Restore enabled
     * @return boolean
     */
    public boolean isGranularRestore() {
        return model_.isGranularRestore();
    }

    /**
     * set Granular Restore enabled
     * @param boolean
     */
    public void setGranularRestore(boolean granularRestore) {
        model_.setGranularRestore(granularRestore);
    }

    /**
     * Set whether granular restore is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setGranularRestore (String commandResultString)
        throws CommandOutputException {

        setGranularRestore(  convertCommandStringToBoolean (commandResultString,
            "Granular Share Point Restore"));
    }


    /**
     * is hardware accelerator enabled
     * @return boolean
     */
    public boolean isEnableAccelerator() {
        return model_.isEnableAccelerator();
    }

    /**
     * set set hardware accelerator enabled
     * @param boolean
     */
    public void setEnableAccelerator(boolean enableAccelerator) {
        model_.setEnableAccelerator(enableAccelerator);
    }

    /**
     * getOptimizedBackup
     * @return boolean
     */
    public boolean isOptimizedBackup() {
        return model_.isOptimizedBackup();
    }

    /**
     * setOptimizedBackup
     * @param value boolean
     */
    public void setOptimizedBackup(boolean value) {
        model_.setOptimizedBackup(value);
    }

    /**
     * Set whether Optimized backup is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setOptimizedBackup (String commandResultString)
        throws CommandOutputException {

        setOptimizedBackup(  convertCommandStringToBoolean (commandResultString,
            "Set Optimized Backup"));
    }

    /**
     * get allow dynamic multi-streaming 
     * @return boolean 
     */
    public boolean isDynamicMultiStreaming() {
        return this.model_.isDynamicMultiStreaming();
    }
    
    /**
     * Sets allow dynamic multi-streaming  
     *  
     * @param boolean value 
     */
    public void setDynamicMultiStreaming(boolean value) {
        this.model_.setDynamicMultiStreaming(value);
    }
    
    /**
     * Set whether dynamic multi-streaming is allowed
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setDynamicMultiStreaming (String commandResultString)
        throws CommandOutputException {

        setDynamicMultiStreaming(  convertCommandStringToBoolean (commandResultString,
            "Set Allow Dynamic Streaming"));
    }
    
    /**
     * get maximum streams per volume
     * @return int 
     */
    public int getMaximumStreamsPerVolume() {
        return this.model_.getMaximumStreamsPerVolume();
    }
    
    /**
     * Sets maximum streams per volume  
     *  
     * @param int value 
     */
    public void setMaximumStreamsPerVolume(int value) {
        this.model_.setMaximumStreamsPerVolume(value);
    }
    
    /**
     * Set maximum streams per volume 
     * @param String commandResultString the result string from running the nbpolicy command
     * @return none
     * @throws NumberFormatException if the string cannot be parsed as an integer
     */
    public void setMaximumStreamsPerVolume (String commandResultString)
         throws  NumberFormatException {
        
        
        // Unlike the boolean setters, bad text escapes as NumberFormatException rather than
        // CommandOutputException. Null text also throws NumberFormatException.
        setMaximumStreamsPerVolume(Integer.parseInt(commandResultString));
    }

    /**
     * get Maximum Files In Batch 
     * @return int 
     */
    public int getMaximumFilesInBatch() {
        return this.model_.getMaximumFilesInBatch();
    }
    
    /**
     * Sets maximum files in batch  
     *  
     * @param int value 
     */
    public void setMaximumFilesInBatch(int value) {
        this.model_.setMaximumFilesInBatch(value);
    }
    
    /**
     * Set maximum files in batch
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception NumberFormatException if the string cannot be parsed as an integer
     */
    public void setMaximumFilesInBatch (String commandResultString)
        throws  NumberFormatException {

        // Bad or null text escapes as NumberFormatException, not CommandOutputException.
        setMaximumFilesInBatch(  Integer.parseInt(commandResultString));
    }
    
    /**
     * Set whether the hardware accelerator is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setEnableAccelerator (String commandResultString)
        throws CommandOutputException {

        setEnableAccelerator (convertCommandStringToBoolean (commandResultString,
            "Enable Accelerator"));
    }


    /*
     * isAutoDiscoveryEnabled
     * @return boolean
     */ 
    public boolean isAutoDiscoveryEnabled() {
        return model_.isAutoDiscoveryEnabled();
    }

    /**
     * setAutoDiscoveryEnabled
     * @param aFlag boolean
     */
    public void setAutoDiscoveryEnabled(boolean isAutoDiscoveryEnabled) {
        model_.setAutoDiscoveryEnabled(isAutoDiscoveryEnabled);
    }

    /**
     * Set whether auto discovery is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setAutoDiscoveryEnabled (String commandResultString)
        throws CommandOutputException {

        setAutoDiscoveryEnabled(  convertCommandStringToBoolean (commandResultString,
            "Auto discovery"));
    }

    /**
     * getDiscoveryInterval
     * @return long The Discovery interval
     */
    public long getDiscoveryInterval() {
        return model_.getDiscoveryInterval();  
    }

    /**
     * setDiscoveryInterval
     * @param discoveryInterval The Discovery interval
     */
    public void setDiscoveryInterval(long discoveryInterval) {
        model_.setDiscoveryInterval(discoveryInterval);  
    }

    /**
     * getGeneration
     * @return int
     */ 
    public int getGeneration() {
        return this.model_.getGeneration();
    }

    /**
     * setGeneration
     * @param generation int
     */ 
    public void setGeneration(int generation) {
        this.model_.setGeneration(generation);
    }

    /**
     * Set whether use virtual machine is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setUseVirtualMachine (String commandResultString)
        throws CommandOutputException {

        // The Hyper-V option is tested before the boolean conversion, so the text "2" never
        // reaches that conversion. On that path only the Hyper-V flag is set, and only to true.
        // Use-virtual-machine keeps its old value, and nothing in this method ever clears the
        // Hyper-V flag.
        if (HYPERV_OPTON.equals(commandResultString)) {
            this.model_.setUseHyperVMachine(true);
        } else {
            setUseVirtualMachine(convertCommandStringToBoolean (commandResultString,
                "Use Virtual Machine"));
        }


    }
    
    /**
     * isUseVirtualMachine 
     * @return boolean
     */ 
    public boolean isUseVirtualMachine() {
        return this.model_.isUseVirtualMachine();
    }

    /**
     * setUseVirtualMachine
     * @param aFlag boolean
     */ 
    public void setUseVirtualMachine(boolean useVirtualMachine) {
        this.model_.setUseVirtualMachine(useVirtualMachine);
    }
    
   /**
    * isUseHyperV
    * @return boolean
    */ 
    public boolean isUseHyperV() {
       return this.model_.isUseHyperV();
    }
    
    /**
     * getVMProxyServerName
     * @return String
     */ 
    public String getVMProxyServerName() {
        return this.model_.getVMProxyServerName();
    }
    
    /**
     * setVMProxyServerName
     * @param vmProxyServerName String
     */ 
    public void setVMProxyServerName(String vmProxyServerName) {
        this.model_.setVMProxyServerName(vmProxyServerName);
    }

    /*
     * getApplicationProtectionAttrs
     */
    public String[] getApplicationProtectionAttrs(){
        return this.model_.getApplicationProtectionAttrs();
    }
    
    /*
     * setApplicationProtectionAttrs
     */
    public void setApplicationProtectionAttrs(String[] applicationProtectionAttrs) {
        this.model_.setApplicationProtectionAttrs(applicationProtectionAttrs);
    }
    
    /**
     * Set whether "residence" is storage service
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setResidenceIsSS (String commandResultString)
        throws CommandOutputException {

        setResidenceIsSS (convertCommandStringToBoolean (commandResultString,
            "Residence is Storage service"));
    }

    /**
     * getShareGroups
     * @return String[]
     */
    public String[] getShareGroups() {
        return model_.getShareGroups();  
    }

    /**
     * setShareGroups
     * @param shareGroup String[]
     */
    public void setShareGroups(String[] shareGroup) {
        model_.setShareGroups(shareGroup);  
    }

    /**
     * getFollowNFSMounts
     * @return boolean
     */
    public boolean getFollowNFSMounts() {
        return model_.isFollowNFSEnabled();  
    }

    /**
     * setFollowNFSMounts
     * @param aFlag boolean
     */
    public void setFollowNFSMounts(boolean followNFSEnabled) {
        model_.setFollowNFSEnabled(followNFSEnabled);  
    }

    /**
     * Set whether follow NFS mounts is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setFollowNFSMounts (String commandResultString)
        throws CommandOutputException {

        setFollowNFSMounts (convertCommandStringToBoolean (commandResultString,
            "follow NFS mounts"));
    }


    /**
     * getAutoManagedType
     * @return int
     */
    public int getAutoManagedType() {
        return model_.getAutoManagedType();  
    }

    /**
     * setAutoManagedType
     * @param autoManagedType int
     */
    public void setAutoManagedType(int autoManagedType) {
        model_.setAutoManagedType(autoManagedType);  
    }

    /**
     * To add autoManagedType label.
     * @return String Resources label for the autoManagedType.
     */
    public String getAutoManagedLabel () {
        return model_.getAutoManagedLabel();
    }

    /**
     * set AutoManagedLabel
     * @param autoManagedLabel String
     */
    public void setAutoManagedLabel (String autoManagedLabel) {
        
        model_.setAutoManagedLabel(autoManagedLabel);
    }

    /**
     * getCompression
     * @return boolean
     */
    public boolean getCompression() {
        return model_.isCompressionEnabled();  
    }

    /**
     * setCompression
     * @param aFlag boolean
     */
    public void setCompression(boolean compressionEnabled) {
        model_.setCompressionEnabled(compressionEnabled);;  
    }

    /**
     * Set whether compression is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setCompression (String commandResultString)
        throws CommandOutputException {

        setCompression (convertCommandStringToBoolean (commandResultString,
            "compression"));
    }


    /**
    * To get the Exchnage Db Backup Source options
    * return int
    */
    public int getExchangeDbBackupSrc(){
      
      return model_.getExchangeDBBackupSource();
    }
    
    /**
    * Set the Exchnage Db Backup Source options
    * @param source int
    */
    public void setExchangeDbBackupSrc(int source){
        
        model_.setExchangeDBBackupSource(source);
    }
    
    /**
    * get the list of preferred Exhcnage servers
       
    * @return Vector of String values 
    */
    public Vector getPreferredExchangeServers(){
        return model_.getPreferredExchangeServers();
    }
    
    /**
    * set the list of preferred Exhcnage servers
    * @param servers Vector of String values 
    */
    public void setPreferredExchangeServers(Vector servers){
        
        model_.setPreferredExchangeServers(servers);
    }

    
    /**
     * getPriority
     * @return int
     */
    public int getPriority() {
        return model_.getPriority();  
    }

    /**
     * setPriority
     * @param priority int
     */
    public void setPriority(int priority) {
        model_.setPriority(priority);  
    }

    /**
     * Sets the priority from a string of the integer  priority.
     *
     * @param priorityString the priority integer in a string format
     * @return none
     * @exception NumberFormatException if the string cannot be
     *      parsed as an integer
     */
    public void setPriorityFromIntString (String priorityString)
        throws NumberFormatException {

        setPriority (Integer.parseInt(priorityString));
    }

    /**
     *  Get the keyword phrase.
     *
     * @return the keyword phrase, or NULL if none
     */
    public String getKeywordPhrase() {
        return model_.getKeywordPhrase() ;
    }

    /**
     *  Set the keyword phrase.
     *
     * @param keywordPhrase the keyword phrase (can be null)
     */
    public void setKeywordPhrase (String keywordPhrase) {
        model_.setKeywordPhrase(keywordPhrase);
    }

    /**
     * getEncryption
     * @return int
     */
    public int getEncryption() {
        return model_.getEncryption();  
    }

    /**
     * setEncryption
     * @param encryption int
     */
    public void setEncryption(int encryption) {
        model_.setEncryption(encryption);  
    }

    /**
     * Set the encryption using an integer formatted as a
     * Java String.
     *
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setEncryption (String commandResultString)
        throws CommandOutputException {

        // A parse failure, including a null string, is rethrown as CommandOutputException with the
        // raw text, e.g. "encryption = abc". Negative values are not range-checked and reach the
        // model unchanged.
        try {
            int encr = Integer.parseInt (commandResultString);

            // Values above 2 are rejected.
            if (encr > 2) {
                throw new NumberFormatException();
            }
            
            setEncryption (encr);

        } catch (NumberFormatException numEx) {
            throw new CommandOutputException ("encryption = " +
                          commandResultString);
        }
    }


    /**
     * getMaxJobsPerClass
     * @return int
     */
    public int getMaxJobsPerClass() {
        return model_.getMaxPolicyJobs();  
    }

    /**
     * setMaxJobsPerClass
     * @param maxPolicyJobs int
     */
    public void setMaxJobsPerClass(int maxPolicyJobs) {
        model_.setMaxPolicyJobs(maxPolicyJobs);
    }

    /**
     * Sets the max jobs per class from a string of the integer
     * max jobs per class.
     *
     * @param maxJobsPerClassString the max jobs per class integer in
     *   a string format
     * @return none
     * @exception NumberFormatException if the string cannot be
     *      parsed as an integer
     */
    public void setMaxJobsPerClassFromIntString (String maxJobsPerClassString)
        throws NumberFormatException {

        setMaxJobsPerClass (Integer.parseInt(maxJobsPerClassString));
    }


    /**
     * getCheckpointRestart
     * @return boolean
     */
    public boolean getCheckpointRestart() {
        return model_.isCheckpointEnabled();  
    }

    /**
     * setCheckpointRestart
     * @param aFlag boolean
     */
    public void setCheckpointRestart(boolean checkpointEnabled) {
        model_.setCheckpointEnabled(checkpointEnabled);
    }

    /**
     * Set whether checkpoint/restart is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setCheckpointRestart (String commandResultString)
        throws CommandOutputException {

        setCheckpointRestart(  convertCommandStringToBoolean (commandResultString,
            "checkpoint restart"));
    }

    /**
     * getCheckpointRestartInterval
     * @return int
     */
    public int getCheckpointRestartInterval() {
        return model_.getCheckpointInterval();  
    }

    /**
     * setCheckpointRestartInterval
     * @param checkpointInterval int
     */
    public void setCheckpointRestartInterval(int checkpointInterval) {
        model_.setCheckpointInterval(checkpointInterval);  
    }

    /**
     * Sets the Checkpoint Restart Interval from a string of the
     * integer specifying how often a checkpoint should be taken.
     *
     * @param checkpointRestartIntervalString the checkpoint restart interval
     *   integer in string format
     * @return none
     * @exception NumberFormatException if the string cannot be
     *      parsed as an integer
     */
    public void setCheckpointRestartIntervalFromIntString (
        String checkpointRestartIntervalString)
        throws NumberFormatException {

        // Integer.valueOf throws NumberFormatException on non-numeric or null text, like the
        // parseInt-based setters.
        setCheckpointRestartInterval(
            Integer.valueOf(checkpointRestartIntervalString).intValue());
    }


    /**
     * getCrossMountPoints
     * @return boolean
     */
    public boolean getCrossMountPoints() {
        return model_.isCrossMountPointsEnabled();  
    }

    /**
     * setCrossMountPoints
     * @param aFlag boolean
     */
    public void setCrossMountPoints(boolean crossMountPointsEnabled) {
        model_.setCrossMountPointsEnabled(crossMountPointsEnabled) ;  
    }

    /**
     * Set whether cross mount points are enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setCrossMountPoints (String commandResultString)
        throws CommandOutputException {

        setCrossMountPoints (convertCommandStringToBoolean (commandResultString,
            "cross mount points"));
    }

    /**
     * getActive
     * @return boolean
     */
    public boolean getActive() {
        return model_.isActive();  
    }

    /**
     * setActive
     * @param active boolean
     */
    public void setActive(boolean active) {
        model_.setActive(active);  
    }

    /**
     * Set whether the class is active
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setActive (String commandResultString)
        throws CommandOutputException {

        boolean active = convertCommandStringToBoolean (commandResultString,
                "active");

        // The parsed flag is stored negated. A command value that converts to true leaves the
        // policy inactive, and one that converts to false makes it active.
        setActive (!active);
    }
    


    /**
     * getEffectiveDate
     * @return Date
     */
    public Date getEffectiveDate() {
        return model_.getEffectiveDate();  
    }

    /**
     * setEffectiveDate
     * @param effectiveDate Date
     */
    public void setEffectiveDate(Date effectiveDate) {
        model_.setEffectiveDate(effectiveDate);
    }

    /**
     * Set active date from unix time value.
     *
     * @param unixTime the unix time in seconds, in Java string format
     * @return none
     */
    public void setEffectiveDate (String unixTime) {
        model_.setEffectiveDate(getDateFromUnixTimeString(unixTime)); 
    }


    /**
     * getTrueImageRecovery
     * @return boolean
     */
    public boolean getTrueImageRecovery() {
        return model_.isTrueImageRecoveryEnabled();  
    }

    /**
     * setTrueImageRecovery
     * @param trueImageRecoveryEnabled boolean
     */
    public void setTrueImageRecovery(boolean trueImageRecoveryEnabled) {
        model_.setTrueImageRecoveryEnabled(trueImageRecoveryEnabled);
    }

    /**
     * Set whether true image recovery is enabled
     *
     * NOTE: The command line returns two valid values for true image
     * recovery - 0 = not enabled, 1 = enabled, 2 = enabled w/ 
     * CyviRa-created change list used for move detection.
     * The GUI has two values - enabled and disabled - and if
     * enabled encompasses 1 & 2 above.  If TIR is being framed
     * in from the command line, and the value it contains is 2,
     * then move detection is also turned on (in addition to Enabling
     * TIR).
     * 
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setTrueImageRecovery (String commandResultString)
        throws CommandOutputException {
        
        // Mapping: 0 turns TIR and move detection off, 1 turns TIR on without move detection, and
        // 2 turns both on. Non-numeric text, including null, becomes a CommandOutputException
        // carrying the raw string. Negative values are not rejected and clear both flags.
        try {
            int tirValue = Integer.parseInt(commandResultString);
            
            // Values above 2 are rejected.
            if (tirValue > 2) {
                throw new NumberFormatException();
            }
            
            // Both flags are written only after the range check passes, so rejected input leaves
            // the previous TIR and move-detection settings unchanged.
            setTrueImageRecovery ((tirValue > 0) ? true : false);
            setTIRMoveDetection ((tirValue == 2) ? true : false);
            
        } catch (NumberFormatException nfex) {
        
            throw new CommandOutputException ("true image recovery = " +
                commandResultString);
        }
    }

    /**
     * getTIRMoveDetection
     * @return boolean
     */
    public boolean getTIRMoveDetection() {
        return model_.isTIRMoveDetectionEnabled(); 
    }

    /**
     * setTIRMoveDetection
     * @param tirMoveDetectionEnabled boolean
     */
    public void setTIRMoveDetection(boolean tirMoveDetectionEnabled) {
        model_.setTIRMoveDetectionEnabled(tirMoveDetectionEnabled);  
    }


    /**
     * getBlockLevelIncr
     * @return boolean
     */
    public boolean getBlockLevelIncr() {
        return model_.isBlockLevelIncrementalsEnabled();
    }

    /**
     * setBlockLevelIncr
     * @param blockLevelIncrementalEnabled boolean
     */
    public void setBlockLevelIncr(boolean blockLevelIncrementalEnabled) {
        model_.setBlockLevelIncrementalsEnabled(blockLevelIncrementalEnabled);
    }

    /**
     * Set whether block-level-incremental is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setBlockLevelIncr (String commandResultString)
        throws CommandOutputException {

        setBlockLevelIncr (convertCommandStringToBoolean (commandResultString,
            "block level incr."));
    }


    /**
     * getIfrfr
     * @return boolean
     */
    public boolean getIfrfr() {
        return model_.isIndividualFileRestoreFromRawEnabled();  
    }

    /**
     * setIfrfr
     * @param individualFileRestoreFromRawnabled boolean
     */
    public void setIfrfr(boolean individualFileRestoreFromRawnabled) {
        model_.setIndividualFileRestoreFromRawEnabled(individualFileRestoreFromRawnabled);
    }

    /**
     * Set whether ifrfr is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setIfrfr (String commandResultString)
        throws CommandOutputException {

        setIfrfr (convertCommandStringToBoolean (commandResultString,
            "ifrfr"));
    }


    /**
     * getConcurrentDataStreams
     * @return boolean
     */
    public boolean getConcurrentDataStreams() {
        return model_.isMultipleDataStreamsEnabled(); 
    }

    /**
     * setConcurrentDataStreams
     * @param multipleDataStreamsEnabled boolean
     */
    public void setConcurrentDataStreams(boolean multipleDataStreamsEnabled) {
        model_.setMultipleDataStreamsEnabled(multipleDataStreamsEnabled);
    }

    /**
     * Set whether concurrent data streams are enabled (formerly
     * Multiple Data Streams).
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setConcurrentDataStreams (String commandResultString)
        throws CommandOutputException {

        setConcurrentDataStreams (
            convertCommandStringToBoolean (commandResultString,
            "concurrent data streams"));
    }


    /**
     * getBareMetalRestore
     * @return boolean
     */
    public boolean getBareMetalRestore() {
        return model_.isBareMetalRestoreEnabled();
    }

    /**
     * setBareMetalRestore
     * @param bareMetalRestoreEnabled boolean
     */
    public void setBareMetalRestore(boolean bareMetalRestoreEnabled) {
        model_.setBareMetalRestoreEnabled(bareMetalRestoreEnabled);
    }

    /**
     * Set whether bare metal restore is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setBareMetalRestore (String commandResultString)
        throws CommandOutputException {

        setBareMetalRestore (convertCommandStringToBoolean (commandResultString,
            "bare metal restore"));
    }
    
    
    /**
     * getFrozenImage
     * @return boolean
     */
    public boolean getFrozenImage() {
        return model_.isSnapshotBackupEnabled();  
    }

    /**
     * setFrozenImage
     * @param snapshotBackupEnabled boolean
     */
    public void setFrozenImage(boolean snapshotBackupEnabled) {
        model_.setSnapshotBackupEnabled(snapshotBackupEnabled);
    }

    /**
     * Set whether snapshot backup (frozen image) is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setFrozenImage (String commandResultString)
        throws CommandOutputException {

        setFrozenImage (convertCommandStringToBoolean (commandResultString,
            "frozen image"));
    }


    /**
     * getRetainSnapshots
     * @return boolean
     */
    public boolean getRetainSnapshots() {
        return model_.isRetainSnapshotsEnabled(); 
    }

    /**
     * setRetainSnapshots
     * @param retainSnapshotsEnabled boolean
     */
    public void setRetainSnapshots(boolean retainSnapshotsEnabled) {
        model_.setRetainSnapshotsEnabled(retainSnapshotsEnabled);
    }

    /**
     * Set whether Retain Snapshots is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setRetainSnapshots (String commandResultString)
        throws CommandOutputException {

        setRetainSnapshots (convertCommandStringToBoolean (commandResultString,
            "retain snapshots"));
    }


    /**
     * getOffhostBackup
     * @return boolean
     */
    public boolean getOffhostBackup() {
        return model_.isOffhostBackupEnabled(); 
    }

    /**
     * setOffhostBackup
     * @param offhostBackupEnabled boolean
     */
    public void setOffhostBackup(boolean offhostBackupEnabled) {
        model_.setOffhostBackupEnabled(offhostBackupEnabled);
    }

    /**
     * Set whether Offhost Backup is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setOffhostBackup (String commandResultString)
        throws CommandOutputException {

        setOffhostBackup (convertCommandStringToBoolean (commandResultString,
            "perform off-host backup"));
    }


    /**
     * getUseAlternateClient
     * @return boolean
     */
    public boolean getUseAlternateClient() {
        return model_.isUseAlternateClientEnabled(); 
    }

    /**
     * setUseAlternateClient
     * @param useAlternateClientEnabled boolean
     */
    public void setUseAlternateClient(boolean useAlternateClientEnabled) {
        model_.setUseAlternateClientEnabled(useAlternateClientEnabled);
    }

    /**
     * Set whether use alternate client is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setUseAlternateClient (String commandResultString)
        throws CommandOutputException {

        setUseAlternateClient (convertCommandStringToBoolean (commandResultString,
            "use alternate client"));
    }

    /**
     * getUseBackupHostPool
     * @return boolean
     */
    public boolean getUseBackupHostPool() {
        return model_.isUseBackupHostPoolEnabled(); 
    }

    /**
     * setUseBackupHostPool
     * @param useBackupHostPoolEnabled boolean
     */
    public void setUseBackupHostPool(boolean useBackupHostPoolEnabled) {
        model_.setUseBackupHostPoolEnabled(useBackupHostPoolEnabled);
    }

    /**
     * Set whether use backup host pool is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setUseBackupHostPool (String commandResultString)
        throws CommandOutputException {

        setUseBackupHostPool (convertCommandStringToBoolean (commandResultString,
            "use backup host pool"));
    }


    /**
     * getUseDataMover
     * @return boolean
     */
    public boolean getUseDataMover() {
        return model_.isUseDataMoverEnabled(); 
    }

    /**
     * setUseDataMover
     * @param useDataMoverEnabled boolean
     */
    public void setUseDataMover(boolean useDataMoverEnabled) {
        model_.setUseDataMoverEnabled(useDataMoverEnabled);
    }

    /**
     * Set whether use data mover is enabled
     * @param commandResultString the result string from running the nbpolicy command
     * @return none
     * @exception CommandOutputException if the result string from the nbpolicy command
     *   did not contain expected data
     */
    public void setUseDataMover (String commandResultString)
        throws CommandOutputException {

        setUseDataMover (convertCommandStringToBoolean (commandResultString,
            "use data mover"));
    }


    /**
     * getDataMoverType
     * @return int
     */
    public int getDataMoverType() {
        return model_.getDataMoverType();
    }

    /**
     * setDataMoverType
     * @param dataMoverType int
     */
    public void setDataMoverType(int dataMoverType) {
        model_.setDataMoverType(dataMoverType);
    }


    /**
     * Sets the data mover type from a string of the integer data mover type
     *
     * @param dataMoverType the data mover type integer in a string format
     * @return none
     * @exception NumberFormatException if the string cannot be
     *      parsed as an integer
     */
    public void setDataMoverTypeFromIntString (String dataMoverType)
        throws NumberFormatException {

        setDataMoverType (Integer.parseInt(dataMoverType));
    }

    /**
     * getAlternateClientName
     * @return String
     */
    public String getAlternateClientName() {
        return model_.getAlternateClientName();
    }

    /**
     * setAlternateClientName
     * @param alternateClientName String
     */
    public void setAlternateClientName(String alternateClientName) {
        model_.setAlternateClientName(alternateClientName);
    }

    /**
     * getBackupHostPool
     * @return String
     */
    public String getBackupHostPool() {
        return model_.getBackupHostPool();
    }

    /**
     * setBackupHostPool
     * @param backupHostPool String
     */
    public void setBackupHostPool(String backupHostPool) {
        model_.setBackupHostPool(backupHostPool);
    }


    /**
     * getSnapshotMethod
     * @return String
     */
    public String getSnapshotMethod() {
        return model_.getSnapshotMethod();
    }

    /**
     * setSnapshotMethod
     * @param snapshotMethod String
     */
    public void setSnapshotMethod(String snapshotMethod) {
        model_.setSnapshotMethod(snapshotMethod);
    }

    /**
     * getSnapshotMethodArgCount
     * @return int
     */
    public int getSnapshotMethodArgCount() {
        return model_.getSnapshotMethodArgCount();
    }

    /**
     * setSnapshotMethodArgCount
     * @param snapshotMethodArgCount int
     */
    void setSnapshotMethodArgCount(int snapshotMethodArgCount) {
        model_.setSnapshotMethodArgCount(snapshotMethodArgCount);
    }

    /**
     * Sets the snapshot method arg count from a string of the integer snapshot method arg count
     *
     * @param snapshotMethodArgCountString the snapshot method arg count integer in a string format
     * @return none
     * @exception NumberFormatException if the string cannot be
     *      parsed as an integer
     */
    public void setSnapshotMethodArgCountFromIntString (String snapshotMethodArgCountString)
        throws NumberFormatException {

        setSnapshotMethodArgCount (Integer.parseInt(snapshotMethodArgCountString));
    }

    /**
     * getSnapshotMethodArgs
     * @return Properties
     */
    public Properties getSnapshotMethodArgs() {
        return model_.getSnapshotMethodArgs();
    }

    /**
     * setSnapshotMethodArgs
     * @param snapshotMethodArgs Properties
     */
    public void setSnapshotMethodArgs(Properties snapshotMethodArgs) {
        model_.setSnapshotMethodArgs(snapshotMethodArgs);
    }

    /**
     * Secondary Snapshot Methods
     *
     * @return list of SecondarySnapshotMethods
     */
    public List<SecondarySnapshotMethod> getSecondarySnapshotMethods() {
        return model_.getSecondarySnapshotMethods();
    }

    /**
     * set Secondary Snapshot Methods
     * @param methods List of SecondarySnapshotMethods
     * @return none
     */
    public void setSecondarySnapshotMethods(List methods)
        throws NumberFormatException {

        model_.setSecondarySnapshotMethods(methods);
    }

    //
    // Mutually Exclusive Rules for Oracle 
    //

    /**
     * getApplicationConsistent
     * @return int
     */
    public int getApplicationConsistent() {
        return model_.getApplicationConsistent();
    }

    /**
     * setApplicationConsistent
     * @param applConsistentType int
     */
    public void setApplicationConsistent(int applConsistentType) {
        model_.setApplicationConsistent(applConsistentType);
    }


    /**
     * getClientListType
     * @return int
     */
    public int getClientListType() {
        return model_.getClientListType();
    }

    /**
     * setClientListType
     * @param type int
     */
    public void setClientListType(int type) {
        model_.setClientListType(type);
    }


    /**
     * getBackupSelectionListType
     * @return int
     */
    public int getBackupSelectionListType() {
        return model_.getBackupSelectionListType();
    }

    /**
     * setBackupSelectionListType
     * @param type int
     */
    public void setBackupSelectionListType(int type) {
        model_.setBackupSelectionListType(type);
    }


    /**
     * getOraBkupDataFileNameFmt
     * @return String
     */
    public String getOraBkupDataFileNameFmt() {
        return model_.getOraBkupDataFileNameFmt();
    }

    /**
     * setOraBkupDataFileNameFmt
     * @param nameFmt String
     */
    public void setOraBkupDataFileNameFmt(String nameFmt) {
        model_.setOraBkupDataFileNameFmt(nameFmt);
    }


    /**
     * getOraBkupArchFileNameFmt
     * @return String
     */
    public String getOraBkupArchFileNameFmt() {
        return model_.getOraBkupArchFileNameFmt();
    }

    /**
     * setOraBkupArchFileNameFmt
     * @param nameFmt String
     */
    public void setOraBkupArchFileNameFmt(String nameFmt) {
        model_.setOraBkupArchFileNameFmt(nameFmt);
    }


    /**
     * getOraBkupCtrlFileNameFmt
     * @return String
     */
    public String getOraBkupCtrlFileNameFmt() {
        return model_.getOraBkupCtrlFileNameFmt();
    }

    /**
     * setOraBkupCtrlFileNameFmt
     * @param nameFmt String
     */
    public void setOraBkupCtrlFileNameFmt(String nameFmt) {
        model_.setOraBkupCtrlFileNameFmt(nameFmt);
    }


    /**
     * getOraBkupFraFileNameFmt
     * @return String
     */
    public String getOraBkupFraFileNameFmt() {
        return model_.getOraBkupFraFileNameFmt();
    }

    /**
     * setOraBkupFraFileNameFmt
     * @param nameFmt String
     */
    public void setOraBkupFraFileNameFmt(String nameFmt) {
        model_.setOraBkupFraFileNameFmt(nameFmt);
    }


    /**
     * getOraBkupSetId
     * @return String
     */
    public String getOraBkupSetId() {
        return model_.getOraBkupSetId();
    }

    /**
     * setOraBkupSetId
     * @param setId String
     */
    public void setOraBkupSetId(String setId) {
        model_.setOraBkupSetId(setId);
    }


    /**
     * getOraBkupDataFileArgs
     * @return Properties
     */
    public Properties getOraBkupDataFileArgs() {
        return model_.getOraBkupDataFileArgs();
    }

    /**
     * setOraBkupDataFileArgs
     * @param args Properties
     */
    public void setOraBkupDataFileArgs(Properties args) {
        model_.setOraBkupDataFileArgs(args);
    }


    /**
     * getOraBkupArchLogArgs
     * @return Properties
     */
    public Properties getOraBkupArchLogArgs() {
        return model_.getOraBkupArchLogArgs();
    }

    /**
     * setOraBkupArchLogArgs
     * @param args Properties
     */
    public void setOraBkupArchLogArgs(Properties args) {
        model_.setOraBkupArchLogArgs(args);
    }


    /**
     * getDbBkupShareArgs
     * @return Properties
     */
    public Properties getDbBkupShareArgs() {
        return model_.getDbBkupShareArgs();
    }

    /**
     * setDbBkupShareArgs
     * @param args Properties
     */
    public void setDbBkupShareArgs(Properties args) {
        model_.setDbBkupShareArgs(args);
    }


    /**
     * getApplicationDefined
     * @return Properties
     */
    public Properties getApplicationDefined() {
        return model_.getApplicationDefined();
    }

    /**
     * setApplicationDefined
     * @param args Properties
     */
    public void setApplicationDefined(Properties args) {
        model_.setApplicationDefined(args);
    }


    /**
     * setApplicationDefined from nv pair string
     * @param args_in_string comma-separated name=value pairs
     */
    public void setApplicationDefined(String args_in_string) {

        // Builds a new Properties from comma-separated name=value pairs and replaces the model's
        // whole set rather than merging into it. Example: "a=1,b=2" gives {a=1, b=2}. An empty
        // string stores an empty set, and a null string throws NullPointerException here.
        StringTokenizer t = new StringTokenizer(args_in_string, ","); 
        Properties args = new Properties(); 

		while (t.hasMoreTokens()) {
		    // Every pair needs both a name and a value. "a" or "a=" makes the second nextToken
		    // throw NoSuchElementException. Runs of "=" collapse, so "a==b" gives a=b, and in
		    // "a=b=c" only "b" is kept. Empty entries from ",," are skipped, and a repeated name
		    // keeps its last value.
		    StringTokenizer t1 = new StringTokenizer(t.nextToken(), "=");
	            args.setProperty(t1.nextToken(), t1.nextToken()); 
		}
		model_.setApplicationDefined(args);
    }


    /*
     * the following method are for exclusive utility use only.
     */
    // for incremental backup type
    public boolean getBlockLevelIncrSelection() {  
        return getBlockLevelIncr(); 
    }

    // for backup type
    public boolean getMultipleDataStreamsSelection() {
        return getConcurrentDataStreams(); 
    }

    public boolean isVMwareFrozenImageSelected() {
        boolean selected = false;
        List<SecondarySnapshotMethod> methods = getSecondarySnapshotMethods();
        if ( methods != null ) {
            for (SecondarySnapshotMethod method : methods) {
                // True when any secondary method's name equals this literal exactly,
                // case-sensitive. A null list gives false, and a method with a null name simply
                // does not match.
                if ( "VSO".equals(method.getMethodName()) ) {
                    selected = true;
                    break;
                }
            }
        }
        return selected;
    }

    public boolean isRDSelected() {
        boolean selected = false;
        List<SecondarySnapshotMethod> methods = getSecondarySnapshotMethods();
        if ( methods != null ) {
            for (SecondarySnapshotMethod method : methods) {
                // True when any secondary method's name equals this literal exactly,
                // case-sensitive. A null list gives false, and a method with a null name does not
                // match.
                if ( "OST_FIM".equals(method.getMethodName()) ) {
                    selected = true;
                    break;
                }
            }
        }
        return selected;
    } 

    // for options
    public boolean getSnapshotBackupSelection() { 
        return getFrozenImage();  
    }

    // for backup options
    public boolean getUseDataMoverSelection() { 
        return getUseDataMover();  
    }

    // for off host backup
    public boolean getOffhostBackupSelection() { 
        return getOffhostBackup();  
    }

    // for retain snapshot
    public boolean getRetainSnapshotsSelection() { 
        return getRetainSnapshots();  
    }

    // for check point restart
    public boolean getCheckpointRestartSelection() { 
        return getCheckpointRestart();  
    }

    // for bmr
    public boolean getBareMetalRestoreSelection() { 
        return getBareMetalRestore();  
    }

    // for encryption
    public boolean getEncryptionSelection() { 
        // Uses the same int-to-boolean conversion as the encryption table column, so the selection
        // and the column always agree.
        return ClassAttributeRule.encryptionIntToBoolean(getEncryption());  
    }

    // for granular restore
    public boolean getGranularRestoreSelection() {
        return isGranularRestore();
    }

    // for hardware accelerator
    public boolean getEnableAcceleratorSelection() {
        return isEnableAccelerator();
    }

    //
    // For criteria evaluation
    //

    /**
     * Returns true if clients are allowed for this attributes.
     *
     * @return true if clients are allowed, or if rule is not found
     */
    public boolean areClientsAllowed() {
        ClassAttributeRule rule = getRule();
        // With no rule available, clients are treated as allowed.
        return (rule != null) ?
            rule.areClientsAllowed() : true;
    }

    /**
     * Returns true if clients are required for backups.
     *
     * @return true if clients are needed for backups, or if rule is not found
     */
    public boolean areClientsRequiredForManualBackup() {
        ClassAttributeRule rule = getRule();
        // With no rule available, clients are treated as required for manual backups.
        return (rule != null) ?
            rule.areClientsRequiredForManualBackup() : true;
    }

    // /////////////////
    //
    //   Rules caching
    //
    //  /////////////////
    
    /**
    * Set the ClassAttributesRules for the AttributesNode.
    *
    * @param rules the rules for attributes
    */
    public void setRules (ClassAttributeRules rules) {
        rules_ = rules;
    }

    /**
    * Get the ClassAttributesRules for the AttributesNode.
    *
    * @return the rules for the attributes, or null if not found
    */
    public ClassAttributeRules getRules () {
        // Rules are looked up lazily from the class collection's policy resources and then cached.
        // If no class collection is reachable yet, the field stays null and the lookup is retried
        // on the next call. setRules overwrites the cache, and setting null forces a new lookup.
        if (rules_ == null) {
            // Get rules for attributes
                ClassCollection server = getClassCollection();
            if (server != null) {
                rules_ = (ClassAttributeRules) (server.getPolicyResources()).
                        get("server.policy.attributes");
            }
        }
        
        return rules_;
    }

    /**
     * Get the rule for the current policy type.
     *
     * @return the current rule, or null if not found
     */
    public ClassAttributeRule getRule () {
        ClassAttributeRule rule = null;

        ClassAttributeRules rules = getRules();
        if (rules != null) {
            // Only the rule set is cached, not the rule. The rule is picked by the current class
            // type on every call, so changing the class type changes the rule returned next time.
            rule =  rules.getRule (getClassType());
        }

        return rule;
    }

    /**
     * Get the tab page to by default show  when this node is selected
     * @return the tab index, an integer
     */
    public int getTabType() {
        // Tab index 0 is the tab shown by default when this node is selected.
        return 0;
    }


    // ////////////////

    /**
     * Returns a collatable object containing the policy name. 
     *
     */
    public CollatableString getPolicyNameCollatableString() {
        // Falls back to this node's own name when it is not attached under a class node.
        ClassNode classNode = getClassNode();
        if ( classNode != null ) {
            return classNode.getCollatableNodeString();
        }
        else {
            return super.getCollatableNodeString();
        }
    }
    
    /**
     * @return storage unit display string
     */
    public String getStorageUnitDisplayString() {
        String[] storageUnits = getStorageUnits();
        return (storageUnits == null) ? "" :
             BackupPoliciesUtil.getListDisplayString(storageUnits,
                LocalizedString.ANY_AVAILABLE_TABLE_COL_STRING);
    }

    /**
     * @return storage unit collation key
     */
    public CollationKey getStorageUnitCollationKey() {
        return BackupPoliciesUtil.getCollator().getCollationKey(getStorageUnitDisplayString());
    }
 
    /**
     * @return volume pool display string
     */
    public String getVolumePoolDisplayString() {
        String[] volumePools = getVolumePools();
        return (volumePools == null) ? "CyviRa" :
            BackupPoliciesUtil.getListDisplayString( volumePools,
            "CyviRa" );
    }

    /**
     * @return volume pool collation key
     */
    public CollationKey getVolumePoolCollationKey() {
        return BackupPoliciesUtil.getCollator().getCollationKey( getVolumePoolDisplayString() );
    }

    //
    // Collatable Methods:
    //
    private CollatableString getFollowNFSMountsCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        // With no rule for the current policy type, the column is treated as editable. The same
        // default applies in every collatable method below that reads a rule flag.
        return getCollatableString (getFollowNFSMounts(),
            (rule != null) ? rule.followNFSEditable : true);
    }

    private CollatableString getCompressionCollatableString() {
        // boolean value or "not supported" symbol
        ClassAttributeRule rule = getRule();
        return getCollatableString (getCompression(),
            (rule != null) ? rule.compressionEditable : true);
    }

    private CollatableString getKeywordPhraseCollatableString() {
        // string value or the "not supported" symbol
        ClassAttributeRule rule = getRule();
        String keywordPhrase = getKeywordPhrase();

        // A null keyword phrase is passed on as null, and getDisplayCollatableString decides how
        // it is shown for the given editability.
        CollatableString str = (keywordPhrase == null) ? null :
            new CollatableString(keywordPhrase);
        return getDisplayCollatableString(str,
            (rule != null) ? rule.keywordEditable : true);
    }

    private CollatableString getEncryptionCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (
            ClassAttributeRule.encryptionIntToBoolean (getEncryption()),
            (rule != null) ? rule.encryptionEditable : true);
    }

    String getMaxJobsPerClassDisplayString() {
        String string;
        int maxPolicyJobs = getMaxJobsPerClass();
        // Integer.MAX_VALUE marks an unlimited job count. Any other value, including 0 or a
        // negative, is shown as its decimal text, e.g. 5 gives "5".
        boolean unlimited = (maxPolicyJobs == Integer.MAX_VALUE);

        // If not unlimited, set value to desired integer string

        if (unlimited) {
            string = LocalizedString.LABEL_DASHES;
        }
        else {
            string = String.valueOf(maxPolicyJobs);
        }

        return string;
    }

    private Integer getCheckpointRestartIntervalDisplayValue() {
        // integer value
        ClassAttributeRule rule = getRule();
        // The interval is hidden (null) only when a rule exists and says checkpoint restart is not
        // editable. With no rule for the policy type, the value is shown.
        if (rule != null) {
            if (rule.isCheckpointRestartEditable()) {
                return new Integer (getCheckpointRestartInterval());
            }
            else {
                return null;
            }
        }
        return new Integer (getCheckpointRestartInterval());
    }

    private CollatableString getCrossMountPointsCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getCrossMountPoints(),
            (rule != null) ? rule.crossMountPtEditable : true);
    }

    private CollatableString getActiveCollatableString() {
        ClassAttributeRule rule = getRule();
        // boolean value
        return getCollatableString (getActive(),
            (rule != null) ? rule.activeEditable : true);
    }


    private CollatableString getTrueImageRecoveryCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getTrueImageRecovery(),
            (rule != null) ? rule.tirEditable : true);
    }

    private CollatableString getTIRMoveDetectionCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getTIRMoveDetection(),
            (rule != null) ? rule.tirMoveDetectionEditable : true);
    }

    private CollatableString getBlockLevelIncrCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getBlockLevelIncr(),
            (rule != null) ? rule.bliEditable: true);
    }

    private CollatableString getIfrfrCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getIfrfr(),
            (rule != null) ? rule.ifrfrEditable : true);
    }

    private CollatableString getConcurrentDataStreamsCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getConcurrentDataStreams(),
            (rule != null) ? rule.concurrentDSEditable : true);
    }

    private CollatableString getBareMetalRestoreCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getBareMetalRestore(),
            (rule != null) ? rule.bareMetalRestoreEditable : true);
    }


    private CollatableString getIgnoreClientDirectCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getIgnoreClientDirect(),
            (rule != null) ? rule.ignoreClientDirectEditable : true);
    }

    private CollatableString getGranularRestoreCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (isGranularRestore(),
            (rule != null) ? rule.granularRestoreEditable : true);
    }

    private CollatableString getUseFastBackupCollatableString() {
        // boolean value 
        ClassAttributeRule rule = getRule();
        return getCollatableString (isEnableAccelerator(),
            (rule != null) ? rule.enableAcceleratorEditable : true);
    }

    private CollatableString getFrozenImageCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getFrozenImage(),
            (rule != null) ? rule.frozenImageEditable : true);
    }

    private CollatableString getOptimizedBackupCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString(isOptimizedBackup(),
                                   (rule != null) ? rule.enableOptimizedBackup : true);
    }

    private CollatableString getRetainSnapshotsCollatableString() {
        // boolean value
        ClassAttributeRule rule = getRule();
        return getCollatableString (getRetainSnapshots(),
            (rule != null) ? rule.retainSnapshotsEditable : true);
    }

    String getDataMoverTypeDisplayString() {
        ClassAttributeRule rule = getRule();
        String type = null;
        // The type text is produced only while the data mover is in use. Otherwise null goes to
        // getDisplayString with the rule's editability.
        if (getUseDataMover()) {
            type = BackupCopyTypeStrings.getBackupCopyTypeString(
                getDataMoverType());
        }
        return getDisplayString (type,
            (rule != null) ? rule.dataMoverTypeEditable : true);
    }


    private CollatableString getAlternateClientNameCollatableString() {
        // string value
        getRule();
        String alternateClientName = getAlternateClientName();

        // Shows dashes unless use-alternate-client is on and a name is set. A stored name stays
        // hidden while the option is off.
        CollatableString str = ( (getUseAlternateClient()) &&
            (alternateClientName != null) ) ?
                new CollatableString(alternateClientName) :
                    COLLATABLE_DASHES;
        return str;
    }

    private CollatableString getBackupHostPoolCollatableString() {
        String backupHostPool = getBackupHostPool();

        // Shows dashes unless use-backup-host-pool is on and a pool name is set. A stored pool
        // stays hidden while the option is off.
        return (getUseBackupHostPool() && (backupHostPool != null)) ?
            new CollatableString(backupHostPool) :
                COLLATABLE_DASHES;
    }



    private CollatableString getVirtualMachineProxyCollatableString() {
        // string value
        getRule();
        String vmProxy = getVMProxyServerName();

        // Only isUseVirtualMachine is checked here. A policy with just the Hyper-V flag set shows
        // dashes even if a proxy name is stored.
        CollatableString str = ( isUseVirtualMachine() && 
        			  (vmProxy != null) ) ?
        			      new CollatableString(vmProxy) :
                                  COLLATABLE_DASHES;
        return str;
    }

    private CollatableString getSnapshotMethodCollatableString() {
        // string value or the "not supported" symbol
        String snapshotMethod = getSnapshotMethod();
 
        CollatableString str = null;
        // A missing snapshot method shows the "any available" text only while frozen image is on.
        // Otherwise null is passed on. This column is always treated as editable, whatever the
        // rule says.
        if ( snapshotMethod == null ) {
            if ( getFrozenImage() ) {
                str =  COLLATABLE_ANY;
            }
        }
        else {
            str = new CollatableString(snapshotMethod);
        }
        return getDisplayCollatableString(str, /*editable*/ true);
    }

    private CollatableString getPreferredServersCollatableString(){

        ClassAttributeRule rule = getRule();
        CollatableString str = null;

        // policy type 16 supports preferred servers
        if (rule != null && rule.getClassType() == 16) {

            // Only policy type 16 lists servers. A null or empty list shows dashes. Otherwise the
            // names are joined with commas and no spaces, e.g. [a, b, c] gives "a,b,c".
            Vector vectServers = getPreferredExchangeServers();
            if (vectServers != null) {
                if (vectServers.size() == 0) {
                    str = COLLATABLE_DASHES;
                } else {
                    StringBuffer sb = new StringBuffer();
                    int cntServers = vectServers.size();
                    for (int cnt = 0; cnt < cntServers; cnt++) {
                        sb.append(vectServers.get(cnt));
                        if (cnt != cntServers - 1) {
                            sb.append(",");
                        }
                    }
                    str = new CollatableString(sb.toString());
                }
            } else { 
                str = COLLATABLE_DASHES;
            }
        } else {
            // InValid options since policy type doesn't support preferrred servers
            str = COLLATABLE_DASHES;
        }
        // Editability comes from the Exchange backup-source rule flag, the same flag
        // getExchangeSourceCollatableString uses.
        return getDisplayCollatableString(str,
            (rule != null) ? rule.exchangeBackupSrcEditable : true);
    }

    private CollatableString getExchangeSourceCollatableString(){
        // string value string from IExchangeDBSourceTypes
        ClassAttributeRule rule = getRule();
        int source = getExchangeDbBackupSrc();
        CollatableString str = null;

        // Only source options 0 through 3 have display text. Anything outside that range shows
        // dashes instead of being looked up.
        if (source > 3 || source < 0) {
            // Invalid db source
            str = COLLATABLE_DASHES;
        } else {
            str = new CollatableString(IExchangeBackupSourceType.getDbSourceStringFromOption(source));
        }
        return getDisplayCollatableString(str,
           (rule != null) ? rule.exchangeBackupSrcEditable : true);
    }

 
    /**
     *
     * @return CollatableString, a collatable string containing the string value
     *   of the share group list for this attributes object
     */
    public CollatableString getShareGroupDisplayString() {
        String[] shareGroups = getShareGroups();
        return (shareGroups == null) ? COLLATABLE_ANY_STRING :
            new CollatableString (
                BackupPoliciesUtil.getSharegroupListDisplayString(shareGroups));
    }

    private CollatableString getDataClassificationCollatableString() {
        String dataClass = getDataClassification();
        
        CollatableString str = (dataClass == null) ?
            COLLATABLE_DASHES : new CollatableString (dataClass);
        
        return str;
    }
    
    /**
     * whether a Hyper-V machine is used
     * @return boolean
     */ 
    public boolean isUseHyperVMachine() {
        return model_.isHyperVEnabled();
    }
    
    public void setUseHyperVMachine(boolean value) {
        model_.setUseHyperVMachine(value);
    }
    
    /**
     * get Hyper-V machine name
     * @return String
     */
    public String getHyperVMachineName(){
        return model_.getHyperVMahineName();
    }
    
    /**
     * Sets Hyper-V machine name
     * 
     * @param value
     **/
    public void setHyperVMachineName(String value){
        model_.setHyperVMachineName(value);
    }
    

    public boolean getIgnoreClientDirect() {
        return model_.isIgnoreClientDirectEnabled();
    }

    public void setIgnoreClientDirect(boolean ignoreClientDirect) {
        model_.setIgnoreClientDirectEnabled(ignoreClientDirect);
    }

    public void setIgnoreClientDirect (String commandResultString)
        throws CommandOutputException {

        setIgnoreClientDirect(convertCommandStringToBoolean(commandResultString,
            "ignore client direct"));
    }

    /*
     * Just a storage object here in class node for temporary usage only
     */
    public void setClassID(String classID) {
        model_.setClassId(classID);
    }

    /*
     * Just a storage object here in class node for temporary usage only
     */
    public String getClassID() {
        return model_.getClassId();
    }

    /**
     * whether this uses SLP or snapshot duplication
     * do nothing here, it's stub
     */
    public boolean isSLPSnapDupeType() {
        // Always false for this node type.
        return false;
    }

    /**
     * Retrieves all of the data flavors that this object is capable of providing when importing/exporting
     * The developer defined flavor is returned as the default.
     *
     * @return    an array of all supported flavors
     */
    public DataFlavor[] getDataFlavors() {
        // Only the single internal flavor is offered. getSupportedDataFlavorsForImport accepts the
        // same flavor, so an export can be pasted back.
        return (new DataFlavor[] {attributesDataFlavor});
    }

    public TransferObject getTransferObject() {
        return model_.getInfo();
    }

    public PolicyAttrInfo getInfo() {
        return this.model_.getInfo();
    }

    /**
     * Retrieves all of the data flavors that this object can accept in
     * order to import into the tree. The developer defined flavor is
     * returned as the default.
     *
     * @return  an array of all supported flavors
     */
    public DataFlavor[] getSupportedDataFlavorsForImport() {
        return (new DataFlavor[]{attributesDataFlavor});
    }

    /**
    * Imports the data held in the import transferable object by converting it to the AttributeNode object
    * that the transferable wrapped then delegating the actual import call to the opDelegate.
    *
    * @param opDelegate the policy operation delegate that will perform the actual import process
    * @param view reference to the main frame for display purposes
    * @param importData information about the object being imported
    * @return array of boolean success/failure
    */
    public boolean[] importTransferable(OperationDelegate opDelegate, BackupPoliciesView view, TransferObject[] importData){
        // Only the first element of importData is used, and it must be a PolicyAttrInfo. An empty
        // array throws ArrayIndexOutOfBoundsException and any other type throws
        // ClassCastException. The result always has exactly one entry.
        return new boolean[]{opDelegate.processPasteAttributesNode(this, new AttributesNode((PolicyAttrInfo)importData[0]), view)};
    }

    public boolean isUseVctEnabled() {
        return model_.isUseVctEnabled();
    }

    public void setUseVctEnabled(boolean useVctEnabled) {
        model_.setUseVctEnabled(useVctEnabled);
    }
}
