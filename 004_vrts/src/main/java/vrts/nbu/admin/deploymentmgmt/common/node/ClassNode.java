/*
 * Represents one deployment policy in the tree. It keeps the name in a ClassNodeModel and the
 * details in child nodes: an attributes node, a schedule collection and a client collection. The
 * attributes node drives most behaviour: the enabled state, and with it the icon choice, comes
 * from its active flag, and the table row, display values and rule are read from it, with
 * fallbacks when it is absent. Operations such as delete, activate or copy go to an
 * OperationDelegate with this node or a selection of nodes. setPolicyName keeps the model name and
 * the displayed node string in step.
 */
package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeModel;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.SharedUtil;

public class ClassNode extends DeploymentPolicyParentNode implements PolicyTableRow, DetailPanelTableSelector,
        PolicyTableRowCollection {
  private ClassNodeModel model_;

  /**
   * Images and icons are static, so all policy nodes share them; only isEnabled decides which pair
   * is returned.
   */
  private static Image smallImage = SharedUtil.getImage(DeploymentConstants.URL_PNG_DEPLOYMENT_POLICY_NODE);
  private static Image largeImage = SharedUtil.getImage(DeploymentConstants.URL_PNG_DEPLOYMENT_POLICY_NODE);
  private static Image smallDisabledImage = SharedUtil
          .getImage(DeploymentConstants.URL_PNG_DEPLOYMENT_POLICY_NODE_DISABLED);
  private static Image largeDisabledImage = SharedUtil
          .getImage(DeploymentConstants.URL_PNG_DEPLOYMENT_POLICY_NODE_DISABLED);


  private static Icon icon = new ImageIcon(smallImage);
  private static Icon largeIcon = new ImageIcon(largeImage);

  private static Icon disabledSmallIcon = new ImageIcon(smallDisabledImage);
  private static Icon disabledLargeIcon = new ImageIcon(smallDisabledImage);

  public ClassNode(String policyName) {
    super(policyName);
    // The model must exist before setPolicyName, which writes the name into it.
    model_ = createClassNodeModel();
    setPolicyName(policyName);
    setExpandOnDoubleClick(false);
  }

  public ClassNode(ClassNodeModel model) {
    super("");

    // A null model falls back to the default from createClassNodeModel instead of failing, unlike
    // setModel.
    if (model == null) {
      model_ = createClassNodeModel();
    } else {
      model_ = model;
    }

    // The super call passes an empty string; the real node string is set here from the model's
    // policy name.
    setPolicyName(model_.getPolicyName());
  }

  public ClassNode(DeploymentPolicyInfo info) {
    super("");
    model_ = new ClassNodeInfoModel(info);
    setPolicyName(model_.getPolicyName());
  }

  /**
   * Overridable factory called from the constructors, so an override runs before any subclass
   * field initializers.
   */
  protected ClassNodeModel createClassNodeModel() {
    return new ClassNodeInfoModel();
  }

  public ClassNodeModel getModel() {
    return model_;
  }

  public void setModel(ClassNodeModel model) {
    if (model == null) {
      throw new NullPointerException("ClassNodeModel cannot be null");
    }

    // Only the model is replaced, and the displayed node string keeps the old name until
    // setPolicyName is called.
    model_ = model;
  }

  @Override
  public DeploymentPolicyNode getDisplayProxyNode(OperationKey opKey) {
    // The operation key is ignored; every operation is shown through the attributes node, which
    // may be null.
    return getAttributes();
  }

  @Override
  public Image getSmallImage() {
    if (isEnabled()) {
      return smallImage;
    } else {
      return smallDisabledImage;
    }
  }

  @Override
  public Image getLargeImage() {
    if (isEnabled()) {
      return largeImage;
    } else {
      return largeDisabledImage;
    }
  }

  @Override
  public AttributesNode getAttributes() {
    return (AttributesNode) getFirstChildOfType(AttributesNode.class);
  }

  @Override
  public int getClassType() {
    AttributesNode attributes;

    attributes = getAttributes();

    // -1 signals that no attributes node exists yet.
    return (attributes == null) ? -1 : 46;
  }

  @Override
  public boolean isExportable() {
    return true;
  }

  @Override
  public Transferable getTransferable() {
    // Attributes, schedules and clients are bundled into one export in this order; all three
    // children must exist or a NullPointerException is thrown.
    Transferable[] transferables = { getAttributes().getTransferable(),
            getSchedules().getChildListTransferable(), getClients().getChildListTransferable() };

    MultiExportTransferable transferable = new MultiExportTransferable(transferables);

    return transferable;
  }

  @Override
  int predictChildCount() {
    return 4;
  }

  @Override
  public Enumeration getDisplayNodes() {
    // Only the attributes child is offered for display; schedules and clients are not.
    return children(AttributesNode.class);
  }

  @Override
  public Object getDisplayValueAt(int columnIndex) {
    Object value = null;
    AttributesNode attributes;

    attributes = getAttributes();

    // Null when no attributes node exists yet, which leaves the cell empty.
    if (attributes != null) {
      value = attributes.getDisplayValueAt(columnIndex);
    }

    return value;
  }

  @Override
  public Icon getSmallIcon() {
    if (isEnabled()) {
      return icon;
    } else {
      return disabledSmallIcon;
    }
  }

  @Override
  public Icon getLargeIcon() {
    if (isEnabled()) {
      return largeIcon;
    } else {
      return disabledLargeIcon;
    }
  }

  @Override
  public String getRowLabel() {
    return toString();
  }

  @Override
  public int getSize() {
    // The policy acts as a one-row table, and its attributes node is the only row.
    return (getAttributes() == null) ? 0 : 1;
  }

  @Override
  public PolicyTableRow getRow(int row) {
    // The index is ignored: any row number returns the attributes node, which is null when
    // getSize() is 0.
    return getAttributes();
  }

  @Override
  public boolean contains(PolicyTableRow tableRow) {
    boolean contains = false;
    Vector childVector = getChildVectorRef();

    if (childVector != null) {
      // Searches all children, not only the single row that getRow returns.
      contains = childVector.contains(tableRow);
    }

    return contains;
  }

  @Override
  public String getTableTitle(int elementTotal, int elementSelected) {
    return toString();
  }

  @Override
  public boolean isMultipleSelectionAllowed() {
    return true;
  }

  @Override
  public PolicyTableKey getPolicyTableToShow() {
    return PolicyTableKey.ATTRIBUTES_TABLE;
  }

  @Override
  public void manualDeployment(OperationDelegate opDelegate, BackupPoliciesView view) {
    opDelegate.manualDeploymentNode(this, view);
  }

  @Override
  public void manualDeployment(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes,
          BackupPoliciesView view) {
    opDelegate.manualDeploymentNode(this, nodes, view);
  }

  @Override
  public void activate(OperationDelegate opDelegate, BackupPoliciesView view) {
    opDelegate.activateNode(this, view);
  }

  @Override
  public void activate(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view) {
    // The selection is passed on as is, without this node; delete and change convert it with
    // castToClassNodeArray first.
    opDelegate.activateNode(nodes, view);
  }

  @Override
  public void deactivate(OperationDelegate opDelegate, BackupPoliciesView view) {
    opDelegate.deactivateNode(this, view);
  }

  @Override
  public void deactivate(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes,
          BackupPoliciesView view) {
    opDelegate.deactivateNode(nodes, view);
  }

  @Override
  public void delete(OperationDelegate opDelegate, BackupPoliciesView view) {
    opDelegate.deleteNode(this, view);
  }

  @Override
  public void delete(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view) {
    opDelegate.deleteNode(castToClassNodeArray(nodes), view);
  }

  @Override
  public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
    opDelegate.addNewChildNode(this, view);
  }

  @Override
  public void change(OperationDelegate opDelegate, DeploymentPolicyNode[] nodes, BackupPoliciesView view) {
    opDelegate.changeNode(castToClassNodeArray(nodes), view);
  }

  @Override
  public void copy(OperationDelegate opDelegate, BackupPoliciesView view) {
    opDelegate.copyNode(this, view);
  }

  public void refresh(OperationDelegate opDelegate, BackupPoliciesView view) {
    opDelegate.refreshNode(this, view);
  }

  public String getPolicyName() {
    return model_.getPolicyName();
  }

  public void setPolicyName(String policyName) {
    model_.setPolicyName(policyName);
    // Calls the superclass directly because setNodeString is overridden to come back here; going
    // through it would recurse without end.
    super.setNodeString(policyName);
  }

  @Override
  public void setNodeString(String nodeString) {
    // Routes every node string change through setPolicyName so the model name stays in step.
    setPolicyName(nodeString);
  }

  public boolean hasSchedules() {
    boolean hasSchedules = false;
    ScheduleCollection schedules = getSchedules();

    if (schedules != null) {
      // False both when the schedule collection is missing and when it has no children.
      hasSchedules = schedules.hasChildren();
    }

    return hasSchedules;
  }

  public ScheduleCollection getSchedules() {
    return (ScheduleCollection) getFirstChildOfType(ScheduleCollection.class);
  }

  public ScheduleNode findScheduleByName(String scheduleName) {
    ScheduleNode node = null;
    ScheduleCollection schedules = getSchedules();

    if (schedules != null) {
      // Null when this policy has no schedule collection.
      node = (ScheduleNode) schedules.findFirstChildWithName(scheduleName);
    }

    return node;
  }

  public ClientCollection getClients() {
    return (ClientCollection) getFirstChildOfType(ClientCollection.class);
  }

  /**
   * Copies an array of DeploymentPolicyNode's into an array of ClassNode's.
   * If any of the nodes is not a ClassNode an ArrayStoreException is thrown.
   */
  public static ClassNode[] castToClassNodeArray(DeploymentPolicyNode[] nodes) {
    // For example, three nodes give a new three-element array holding the same node objects; null
    // elements copy as null, and a null array throws NullPointerException.
    ClassNode[] classNodes = new ClassNode[nodes.length];

    System.arraycopy(nodes, 0, classNodes, 0, nodes.length);

    return classNodes;
  }

  @Override
  public boolean[] importTransferable(OperationDelegate opDelegate, BackupPoliciesView view,
          TransferObject[] importData) {

    // Dispatch looks only at the first element, so the whole array is treated as one kind. An
    // empty array throws ArrayIndexOutOfBoundsException, and unrecognised kinds yield an empty
    // result.
    if (importData[0] instanceof ClientNode.ClientNodeTransferObject) {
      return getClients().importTransferable(opDelegate, view, importData);
    } else if (importData[0] instanceof ScheduleInfo) {
      return getSchedules().importTransferable(opDelegate, view, importData);
    } else if (importData[0] instanceof PolicyAttrInfo) {
      return getAttributes().importTransferable(opDelegate, view, importData);
    } else {
      return new boolean[0];
    }
  }

  @Override
  public boolean isEnabled() {
    AttributesNode attributes = getAttributes();

    // The attributes node may not exist yet, so check for null.
    if (attributes != null) {
      return attributes.getActive();
    } else {
      return false; // default Value
    }
  }

  @Override
  public Icon getSmallDisabledIcon() {
    return disabledSmallIcon;
  }

  @Override
  public Icon getLargeDisabledIcon() {
    return disabledSmallIcon;
  }

  public ClassAttributeRule getRule() {
    ClassAttributeRule rule = null;
    AttributesNode attributesNode = getAttributes();

    if (attributesNode != null) {
      // Null when the attributes node is absent.
      rule = attributesNode.getRule();
    }

    return rule;
  }
}
