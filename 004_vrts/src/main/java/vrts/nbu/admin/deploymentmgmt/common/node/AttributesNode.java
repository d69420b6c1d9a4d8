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
     * The AttributesNode encapsulates an attributes tab in the DetailPanel.
     * 
     * 
     */
    public class AttributesNode extends DeploymentPolicyTabPanelNode implements
            PolicyTableRow, DetailPanelTableSelector, PolicyTableRowCollection, TransferableNode
    {
        // Model object
        private AttributesNodeModel model_;

        /**
         * Built on the first call of getTransferable() and reused afterwards.
         */
        private Transferable transferable_;

        /**
         * Cached after the first lookup that finds rules. While there is no collection or no
         * resources it stays null, and the lookup is retried on each call.
         */
        private ClassAttributeRules classAttributeRules;
        private static DefaultClassAttributesColumnModel transferableColumnModel
                = new DefaultClassAttributesColumnModel();

        // Class constants
        private static final String NODE_NAME = TR_Attributes;

        /**
         * Static initialisers run in textual order. smallImage must be set before icon at line 453
         * wraps it, or the icon would get a null image.
         */
        public final static Image smallImage;
        static
        {
            smallImage = SharedUtil.getImage(URL_Gs_Attr);
        }

        /**
         * Declared before largeIcon for the same ordering reason as smallImage.
         */
        private static Image largeImage = SharedUtil.getImage(URL_Gl_Attr);

        static Icon icon = new ImageIcon(smallImage);
        /**
         * Created on the first call of getDisabledIcon().
         */
        private static Icon disabledIcon = null;
        static Icon largeIcon = new ImageIcon(largeImage);

        private boolean isMultiEdit = false;

        // DataFlavor used for importing and exporting TransferObjects
        static DataFlavor attributesDataFlavor = new DataFlavor(
                TransferObject[].class, "application/vrts-dpmgmt-attributesnode");

        /**
         * Creates an AttributesNode with a new model.
         */
        public AttributesNode()
        {
            super(NODE_NAME);
            model_ = createAttributesNodeModel();
        }

        /**
         * Creates an AttributesNode for a model; a new model is created if
         * none is given.
         * 
         * @param model
         *            The model representing the AttributesNode.
         */
        public AttributesNode(AttributesNodeModel model)
        {
            super(NODE_NAME);

            // A null model is replaced with a fresh one, so model_ is never null after
            // construction.
            if (model == null)
            {
                model_ = createAttributesNodeModel();
            }
            else
            {
                model_ = model;
            }
        }

        /**
         * Create an AttributesNode given a PolicyAttrInfo object.
         * 
         * @param attrInfo
         *            the PolicyAttrInfo object
         */
        public AttributesNode(PolicyAttrInfo attrInfo)
        {
            super(NODE_NAME);
            model_ = new AttributesNodeInfoModel(attrInfo);
        }

        /**
         * @return An AttributesNodeModel representing the state of this
         *          AttributesNode.
         */
        protected AttributesNodeModel createAttributesNodeModel()
        {
            // Subclasses may override this to supply another model. It is called from the
            // constructors, so an override runs before the subclass's own fields are initialised.
            return new AttributesNodeInfoModel();
        }

        /**
         * This method provides the AttributesNodeModel object for this
         * AttributesNode.
         * 
         * @return The AttributesNodeModel.
         */
        public AttributesNodeModel getModel()
        {
            return model_;
        }

        /**
         * This method sets the AttributesNodeModel.
         * 
         * @param model
         *            The AttributesNodeModel.
         */
        public void setModel(AttributesNodeModel model)
        {
            // Unlike the constructor, which replaces a null model, setModel rejects null. This
            // keeps model_ non-null for every getter and setter below.
            if (model == null)
            {
                throw new NullPointerException(
                        "AttributesNodeModel cannot be  null."); // $NON-NLS-1 $
            }
            model_ = model;
        }

        /**
         * This method provides the AttributesNode for a DeploymentPolicyNode.
         * 
         * @return This AttributesNode.
         */
        public AttributesNode getAttributes()
        {
            return this;
        }

        /**
         * Get the proxy node to display in a PolicyTableView for an
         * OperationKey. An AttributesNode is its own proxy.
         * 
         * @param opKey
         *            which OperationKey
         * @return this
         */
        public DeploymentPolicyNode getDisplayProxyNode(OperationKey opKey)
        {
            return this;
        }

        public Image getSmallImage()
        {
            return smallImage;
        }

        public Image getLargeImage()
        {
            return largeImage;
        }

        /**
         * Determines if this node can be exported. This method always returns
         * <code>true</code> for an AttributesNode.
         * 
         * @return <code>true</code> if this node can be exported,
         *          <code>false</code> otherwise.
         * @see DeploymentPolicyNode#isExportable
         */
        public boolean isExportable()
        {
            return true;
        }

        /**
         * Returns whether a class is a MultiEdit class
         * 
         * @return true if the class node that this node belongs to is a
         *          multi-edit node
         * 
         */
        public boolean isMultiEdit()
        {
            return isMultiEdit;
        }

        /**
         * Sets whether a class is a MultiEdit class
         * 
         * @param isMultiEdit
         *              true if the class node that this node belongs to is a
         *              multi-edit node
         * 
         */
        public void setMultiEdit(boolean isMultiEdit)
        {
            this.isMultiEdit = isMultiEdit;
        }

        /**
         * Returns a {@link PolicyTableRowTransferable} that can be used to copy
         * this node in the UI. This Transferable will contain a single row.
         * 
         * @return the Transferable for this node.
         */
        public Transferable getTransferable()
        {
            if (transferable_ == null)
            {
                transferable_ = new PolicyTableRowTransferable(this,
                        LocalizedConstants.TABLE_TITLE_FMT, transferableColumnModel,
                        HEADER_CLASS);
            }
            return transferable_;
        }

        void dataModelSetup()
        {
            // no-op
        }

        /**
         * @return DeploymentPolicyNode vector.
         */
        public Vector getChildVector()
        {
            // This node is a leaf. The child methods below return null, empty or false, and they
            // ignore removals and renames.
            return null;
        }

        /**
         * overriding default implementation removes children
         */
        public void removeAllChildren()
        {
            return;
        }

        /**
         * @return DeploymentPolicyNode.
         */
        public DeploymentPolicyNode getFirstChild()
        {
            return null;
        }

        /**
         * overriding default implementation
         * 
         * @param DeploymentPolicyNode
         *            child, String oldName, String newName
         */
        public void childNameChanged(DeploymentPolicyNode child, String oldName, String newName)
        {
            return;
        }

        /**
         * overriding default implementation
         * 
         * @return boolean.
         */
        public boolean hasChildren()
        {
            return false;
        }

        /**
         * does not iterate over children
         * 
         * @return Enumeration.
         */
        public synchronized Enumeration children()
        {

            // A fresh empty enumeration is returned on each call.
            return new Vector(0).elements();
        }

        /**
         *
         * @return DeploymentPolicyNode Array .
         */
        public synchronized DeploymentPolicyNode[] getChildren()
        {

            return new DeploymentPolicyNode[0];
        }

        /**
         * display nodes
         * 
         * @return DeploymentPolicyNode Array Enumeration .
         */
        public Enumeration getDisplayNodes()
        {
            // The node displays only itself.
            Vector list = new Vector(1);
            list.addElement(this);
            return list.elements();
        }

        /**
         * @return Enumeration
         */
        public Enumeration findChildrenWithName(final String name)
        {
            // There are no children, so the result is empty whatever name is given.
            return children();
        }

        /**
         * Icon used to display AttributesNode
         * 
         * @return disabled Icon.
         */
        static Icon getDisabledIcon()
        {
            if (disabledIcon == null)
            {
                disabledIcon = createDisabledIcon(smallImage);
            }
            return disabledIcon;
        }

        public Object getDisplayValueAt(int columnIndex)
        {
            Object rowValue = null;

            // Columns: 0 policy name, 1 package, 2 media server, 3 upgrade limit. Any other index
            // returns the node itself.
            switch (columnIndex)
            {
                case 0 :
                    rowValue = getPolicyNameCollatableString();
                    break;
                case 1 :
                    rowValue = DeploymentPoliciesUtil.getPrettyPackageModelValue(getPackageName());
                    break;
                case 2 :
                    rowValue = getMediaServer();
                    break;
                case 3 :
                    rowValue = getLimitNumberOfUpgrades();
                    break;
                default :
                    rowValue = this;
            }

            return rowValue;
        }

        /**
         * @return Icon.
         */
        public Icon getSmallIcon()
        {
            return icon;
        }

        /**
         * @return Icon.
         */
        public Icon getLargeIcon()
        {
            return largeIcon;
        }

        /**
         * @return The row label, taken from the parent when it is a
         *          PolicyTableRow.
         */
        public String getRowLabel()
        {
            String label = toString();
            try
            {
                // A null parent casts without error and keeps the label. A parent that is not a
                // PolicyTableRow throws, is logged, and also leaves toString() as the label.
                PolicyTableRow classNode = (PolicyTableRow) this.getParent();
                if (classNode != null)
                {
                    label = classNode.getRowLabel();
                }
            }
            catch (ClassCastException e)
            {
                Debug.println(
                        this,
                        16,
                        "getRowLabel(): exception casting parent to PolicyTableRow " // $NON-NLS-1 $
                                + e.getLocalizedMessage());
            }

            return label;
        }

        /**
         * Returns a the total number of rows represented by this node. This
         * node represents a single row in the table.
         * 
         * @return int with the total number of rows represented by this node.
         *          Always returns 1.
         */
        public int getSize()
        {
            return 1;
        }

        /**
         * Returns a PolicyTableRow for the indexed row. This node represents a
         * single row in the table.
         * 
         * @param row
         *            Specifies which row of information to return.
         * @return this.
         */
        public PolicyTableRow getRow(int row)
        {
            // The row index is ignored, because this node is its only row.
            return this;
        }

        /**
         * Determines if a PolicyTableRowCollection contains a given
         * PolicyTableRow.
         * 
         * @param node
         *            The PolicyNode for which to check.
         * @return <code>true</code> if the collection contains <code>node
         *          </code>, <code>false</code> otherwise
         */
        public boolean contains(PolicyTableRow node)
        {
            // This is an identity comparison, so an equal but distinct row counts as not
            // contained.
            return node == this;
        }

        /**
         * Returns a title for a table, built from the name of the policy and
         * the name of this node.
         * 
         * @return String containing the table title
         */
        public String getTableTitle(int numElems, int numSelected)
        {
            // getClassNode() is used here without the null check that
            // getPolicyNameCollatableString() makes. numElems and numSelected do not affect the
            // title.
            String classStr = getClassNode().toString();
            String attrStr = toString();
            String pattern = TABLE_TITLE_FMT;
            // Argument 0 is the policy name and argument 1 is this node's name, filled into
            // TABLE_TITLE_FMT.
            String[] args =
            {
                    classStr, attrStr
            };
            return format(pattern, args);
        }

        /**
         * Returns true because this row collection allows for multiple detail
         * panel table selection.
         * 
         * @return true
         */
        public boolean isMultipleSelectionAllowed()
        {
            return true;
        }

        /**
         * The key that identifies the table that should be shown when
         * displaying the PolicyTableRowCollection
         * 
         * @return PolicyTableKey.ATTRIBUTES_TABLE
         */
        public PolicyTableKey getPolicyTableToShow()
        {
            return PolicyTableKey.ATTRIBUTES_TABLE;
        }

        /**
         * Refresh this node by delegating to an OperationDelegate.
         * 
         * @param operationDelegate
         *            The OperationDelegate.
         * @param pv
         *            The BackupPoliciesView.
         */
        public void refresh(OperationDelegate operationDelegate, BackupPoliciesView pv)
        {
            operationDelegate.refreshNode(this, pv);
        }

        /**
         * Activate this node by delegating to an OperationDelegate.
         * 
         * @param operationDelegate
         *            The OperationDelegate.
         * @param pv
         *            The BackupPoliciesView.
         */
        public void activate(OperationDelegate operationDelegate, BackupPoliciesView pv)
        {
            operationDelegate.activateNode(this, pv);
        }

        /**
         * Deactivate this node by delegating to an OperationDelegate.
         * 
         * @param operationDelegate
         *            The OperationDelegate.
         * @param pv
         *            The BackupPoliciesView.
         */
        public void deactivate(OperationDelegate operationDelegate, BackupPoliciesView pv)
        {
            operationDelegate.deactivateNode(this, pv);
        }

        public void change(final OperationDelegate operationDelegate, DeploymentPolicyNode[] source,
                final BackupPoliciesView pv, boolean treeSelection)
        {

            // A change started from the tree edits the whole policy; otherwise only this node is
            // changed.
            if (treeSelection)
            {
                operationDelegate.changeClass(this, pv);
            }
            else
            {
                operationDelegate.changeNode(this, pv);
            }

        }

        public int getGeneration()
        {
            return model_.getGeneration();
        }

        public void setGeneration(final int x_nValue)
        {
            model_.setGeneration(x_nValue);
        }

        public String getPackageName()
        {
            return model_.getPackageName();
        }

        public void setPackageName(final String x_szValue)
        {
            model_.setPackageName(x_szValue);
        }

        public String getMediaServer()
        {
            return model_.getMediaServer();
        }

        public void setMediaServer(final String x_szValue)
        {
            model_.setMediaServer(x_szValue);
        }

        public int getLimitNumberOfUpgrades()
        {
            return model_.getLimitNumberOfUpgrades();
        }

        public void setLimitNumberOfUpgrades(final int x_szValue)
        {
            model_.setLimitNumberOfUpgrades(x_szValue);
        }

        public int getTabType()
        {
            return 0;
        }

        public CollatableString getPolicyNameCollatableString()
        {
            // Outside a policy, the node's own collatable string is used instead of the policy
            // name.
            ClassNode cNode = getClassNode();
            if (cNode != null)
            {
                return cNode.getCollatableNodeString();
            }
            return super.getCollatableNodeString();
        }

        public void setClassID(String classID)
        {
            model_.setClassId(classID);
        }

        public String getClassID()
        {
            return model_.getClassId();
        }

        /**
         * Returns the flavors that are supported when exporting this node.
         * 
         * @return the supported data flavors for this object.
         */
        public DataFlavor[] getDataFlavors()
        {
            return new DataFlavor[] { attributesDataFlavor };
        }

        /**
         * Retrieves the TransferObject that represents this TransferableNode.
         * 
         * @return The TransferObject that contains data exported for this
         *         TransferableNode.
         */
        public TransferObject getTransferObject()
        {
            // Export and getInfo() return the same model info object.
            return model_.getInfo();
        }

        /**
         * Return the PolicyAttrInfo object.
         * 
         * @return the PolicyAttrInfo object
         */
        public PolicyAttrInfo getInfo()
        {
            return model_.getInfo();
        }

        /**
         * Returns the data flavors that this node supports for import. These
         * are the same as the data flavors used for export.
         * 
         * @return the data flavors that this TransferableNode supports for
         *          import.
         */
        public DataFlavor[] getSupportedDataFlavorsForImport()
        {
            return new DataFlavor[] { attributesDataFlavor };
        }

        /**
         * Imports data into this node.
         * 
         * @param operationDelegate
         *            The OperationDelegate.
         * @param pv
         *            The BackupPoliciesView.
         * @param data
         *            The array of TransferObjects representing the data to
         *            import.
         */
        public boolean[] importTransferable(OperationDelegate operationDelegate,
                BackupPoliciesView pv, TransferObject[] data)
        {
            // Only data[0] is imported, and the result always has one entry. An empty array throws
            // ArrayIndexOutOfBoundsException, and an element that is not a PolicyAttrInfo throws
            // ClassCastException. The pasted data is wrapped in a new node and handed to the
            // delegate along with this target.
            return new boolean[] { operationDelegate.processPasteAttributesNode(this,
                    new AttributesNode((PolicyAttrInfo) data[0]), pv) };
        }

        /**
         * Returns the classType.
         * 
         * @return int
         */
        public int getClassType()
        {
            return model_.getPolicyType();
        }

        /**
         * Sets the classType.
         * 
         * @param x_value
         *            The classType to set
         */
        public void setClassType(int x_value)
        {
            model_.setPolicyType(x_value);
        }

        /**
         * Returns the active.
         * 
         * @return boolean
         */
        public boolean getActive()
        {
            return model_.isActive();
        }

        /**
         * Sets the active.
         * 
         * @param x_value
         *            The active to set
         */
        public void setActive(final boolean x_value)
        {
            model_.setActive(x_value);
        }

        /**
         * Set the active flag given a String command
         * 
         * @param commandResultString
         * @throws CommandOutputException
         */
        public void setActive(final String commandResultString) throws CommandOutputException
        {
            // The converted value is negated, so the node is active exactly when the conversion
            // yields false.
            final boolean active =
                    !(convertCommandStringToBoolean(commandResultString, "active")); // $NON-NLS-1$
            setActive(active);
        }

        /**
         * Sets the classType using a String.
         * 
         * @param classTypeString
         *            The classType string to set
         */
        public void setClassTypeFromIntString(String classTypeString) throws NumberFormatException
        {
            int classType;
            // A non-integer or null string throws NumberFormatException, and the class type stays
            // unchanged.
            classType = Integer.parseInt(classTypeString);
            this.setClassType(classType);
        }

        public ClassAttributeRules getRules()
        {
            if (classAttributeRules == null)
            {
                ClassCollection cColl = getClassCollection();
                if (cColl != null)
                {
                    PolicyResources pr = cColl.getPolicyResources();
                    if (pr != null)
                    {
                        // The rules are looked up under this resource key. A value of another type
                        // makes the cast throw ClassCastException.
                        classAttributeRules =
                                (ClassAttributeRules) pr
                                        .get("server.policy.attributes");
                    }
                }
            }
            return classAttributeRules;
        }

        /**
         * Return the ClassAttributeRule for this AttributeNode based on its
         * policy type.
         * 
         * @return a ClassAttributeRule object or null if none exists for this
         *         policy type
         */
        public ClassAttributeRule getRule()
        {
            // The result is null when no rules are available or when none match this policy type.
            ClassAttributeRule rule = null;
            ClassAttributeRules rules = getRules();

            if (rules != null)
            {
                rule = rules.getRule(this.getClassType());
            }

            return rule;
        }

    }
