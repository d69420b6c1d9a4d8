package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.utilities.SharedUtil;

/**
 * The children of this node are the rows of the schedules table. The row accessors return 0, null
 * or false while there is no child vector, instead of failing.
 */
public class ScheduleCollection extends DeploymentPolicyTabPanelNode implements DetailPanelTableSelector, PolicyTableRowCollection {

    static final String nodeName = TR_Schedules;
    public static final Image smallImage = SharedUtil.getImage(URL_Gs_Schedules);
    static Image largeImage = SharedUtil.getImage(URL_Gl_Schedules);
    static Icon icon = new ImageIcon(smallImage);
    static Icon largeIcon = new ImageIcon(largeImage);

    private static Icon disabledIcon = null;

    public ScheduleCollection() {
        super(nodeName);
    }

    public Image getSmallImage() {
        return smallImage;
    }

    public Image getLargeImage() {
        return largeImage;
    }

    public Icon getSmallIcon() {
        return icon;
    }

    public Icon getLargeIcon() {
        return largeIcon;
    }

    /**
     * Built on first use and kept in a static field, so every instance shares it.
     */
    static Icon getDisabledIcon() {
        if (disabledIcon == null) {
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }

    public int getSize() {
        int size = 0;
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            size = childVector.size();
        }
        return size;
    }

    /**
     * Returns null when there is no child vector. A row outside 0..getSize()-1 makes elementAt
     * throw ArrayIndexOutOfBoundsException.
     */
    public PolicyTableRow getRow(int row) {
        PolicyTableRow tableRow = null;
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            tableRow = (PolicyTableRow) childVector.elementAt(row);
        }
        return tableRow;
    }

    public boolean contains(PolicyTableRow tableRow) {
        boolean contains = false;
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            contains = childVector.contains(tableRow);
        }
        return contains;
    }

    /**
     * The arguments are passed in the order total, class name, selected. The format string refers
     * to them by that position.
     */
    public String getTableTitle(int elementTotal, int elementSelected) {
        return format(SCHEDULES_TABLE_TITLE,
                new Object[]{Integer.valueOf(elementTotal),
                        getClassName(),
                        Integer.valueOf(elementSelected)});
    }

    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    /**
     * @param thiz
     * @param _data
     */
    @Override
    public void addNewChild(OperationDelegate thiz, BackupPoliciesView _data) {
        thiz.addNewChildNode(this, _data);
    }

    /**
     * @param thiz  the OperationDelegate to handle this operation
     * @param _data the BackupPoliciesView for this operation
     */
    public void refresh(OperationDelegate thiz, BackupPoliciesView _data) {
        thiz.refreshNode(this, _data);
    }

    /**
     * This method returns an array of the deployment schedule names
     * in this deployment policy.
     *
     * @return a String[] of schedule names
     */
    public String[] getDeploymentScheduleNames() {
        // An empty array is returned when there are no children, never null. Every child is cast
        // to ScheduleNode, so any other child type throws ClassCastException.
        String names[] = new String[0];
        Vector v = new Vector();
        DeploymentPolicyNode nodes[] = this.getChildren();
        for (int i = 0; i < nodes.length; i++) {
            ScheduleNode sched = (ScheduleNode) nodes[i];
            v.addElement(sched.toString());
        }

        if (v.size() > 0) {
            names = new String[v.size()];
            v.copyInto(names);
        }
        return names;
    }

    /**
     * This method gets the deployment schedule with the given name
     * in this deployment policy.
     *
     * @param clientName
     * @return a ScheduleNode with the passed clientName
     * or null if no deployment schedule exists
     */
    public ScheduleNode getDeploymentSchedule(String clientName) {

        // Matches the node label exactly, with equals, and the first match wins. A null name
        // matches nothing and returns null.
        DeploymentPolicyNode nodes[] = getChildren();
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i].toString().equals(clientName)) {
                return (ScheduleNode) nodes[i];
            }
        }

        return null;
    }

    /**
     * Get the policy table we are showing info for
     *
     * @return See the above.
     */
    public PolicyTableKey getPolicyTableToShow() {
        return PolicyTableKey.SCHEDULES_TABLE;
    }

    public int getTabType() {
        return 1;
    }

    /**
     * Slot 0 holds the header text and slots 1..n hold the schedules. For example, 3 schedules
     * give an array of 4.
     */
    Transferable getChildListTransferable() {

        Vector schedules = getChildVectorRef();
        int scheduleCount = (schedules == null) ? 0 : schedules.size();
        Transferable[] transferables = new Transferable[scheduleCount + 1];
        StringBuilder title = new StringBuilder();

        title.append(System.getProperty("line.separator"));
        title.append(SharedUtil.format(FMT_Label, TR_Schedules));
        title.append(System.getProperty("line.separator"));


        // With no schedules, a "none defined" line is added to the header so the export does not
        // end at a bare title.
        if (scheduleCount > 0) {
            for (int i = 0; i < scheduleCount; i++) {
                transferables[i + 1] = ((ScheduleNode) schedules.elementAt(i)).getTransferable();
            }
        } else {
            title.append(System.getProperty("line.separator"));
            title.append("  ");
            title.append(NONE_DEFINED_LABEL);
            title.append(System.getProperty("line.separator"));
        }

        // The header is wrapped only after the branch above, because the empty case still appends
        // to it.
        transferables[0] = new StringExportTransferable(title.toString());

        return new MultiExportTransferable(transferables);
    }

    /**
     * Get the DataFlavors supported by this type of Node.
     *
     * @return the DataFlavors supported by this structure
     */
    public DataFlavor[] getSupportedDataFlavorsForImport() {
        return new DataFlavor[]{ScheduleNode.scheduleDataFlavor};
    }

    /**
     * Import the TransferObjects into this DeploymentPolicyNode. The
     * importTransferable assumes that the SupportedDataFlavorsForImport have
     * been used and is in the order given there
     *
     * @param thiz        the OperationDelegate to handle this operation
     * @param components  The data to be imported
     * @param _dataObject May contain the BackupPoliciesView for this Operation
     * @return the per-node results of the paste
     */
    public boolean[] importTransferable(OperationDelegate thiz, BackupPoliciesView _dataObject, TransferObject[] components) {

        // Every component must be a ScheduleInfo, or the cast throws ClassCastException. Order is
        // kept, so each result index matches its component index.
        ScheduleNode[] nodes = new ScheduleNode[components.length];
        for (int i = 0; i < components.length; i++) {
            ScheduleInfo o = (ScheduleInfo) components[i];
            ScheduleNode node = new ScheduleNode(o);
            nodes[i] = node;
        }
        return thiz.processPasteScheduleNodes(this, nodes, _dataObject);
    }
}
