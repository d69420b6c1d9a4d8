package vrts.nbu.admin.policymgmt.nas.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyTabPanelNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.nas.common.node.model.NASStorageNodeInfoModel;
import vrts.nbu.admin.policymgmt.nas.common.table.NASArrayListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * The Node for the NAS Storage arrays collection node.
 * 
 */
@SuppressWarnings("serial")
public class NASStorageCollection extends BackupPolicyTabPanelNode
        implements
            DetailPanelTableSelector,
            PolicyTableRowCollection {
    /*
     * Display name for the NASStorageCollection.
     */
    private static final String nodeName = TREE_HEADER_CLIENTS;
    /**
     * Must stay declared above icon and the disabled icon: static initialisers run in textual
     * order, and both are built from this image.
     */
    private static final Image smallImage = SharedUtil
            .getImage(URL_Gs_Clients);
    /**
     * The NASStorageCollection's larger image.
     */
    static Image largeImage = SharedUtil.getImage(URL_Gl_Clients);
    /**
     * The NASStorageCollection's smaller icon image.
     */
    static Icon icon = new ImageIcon(smallImage);
    /**
     * The NASStorageCollection's larger icon image.
     */
    static Icon largeIcon = new ImageIcon(largeImage);
    /**
     * The disabled icon version of the smallIcon.
     */
    private static Icon disabledIcon = null;
    /**
     * Transferable object for quick access
     */
    private Transferable arrayListTransferable;
    /**
     * The transferable column model implements formatting details for
     * transferable
     */
    private static AbstractColumnModel transferableColumnModel = new NASArrayListColumnModel();

    /**
     * Construct a new NASStorageCollection.
     */
    public NASStorageCollection() {
        super(nodeName);
    }

    /**
     * Get a List of the NAS Storage info objects of the NASStorageNode children.
     * 
     * @return java.util.List
     */
    public List<NASStorageInfo> getSelectedArrays() {
        // Gathers the info of every NASStorageNode child, in child order. Other child types are
        // skipped, and an empty list is returned when none match.
        List<NASStorageInfo> arrayList = new ArrayList<NASStorageInfo>();

        BackupPolicyNode[] children = getChildren();
        NASStorageNode tempArrayNode = null;

        for (int i = 0; i < children.length; i++) {
            // Reset on each pass so that a child of another type does not add the previous node's
            // info a second time.
            tempArrayNode = null;
            if (children[i] instanceof NASStorageNode) {
                tempArrayNode = (NASStorageNode) children[i];
            }
            if (tempArrayNode != null) {
                // Each child's model must be a NASStorageNodeInfoModel; any other model type
                // throws ClassCastException here.
                arrayList.add(((NASStorageNodeInfoModel) tempArrayNode
                        .getModel()).getInfo());
            }
        }

        return arrayList;
    }

    /**
     * Remove the specified nas array info from NASStorageCollection node. If the
     * given node not exist, this function has no affect.
     *
     * @param arrayNode Node need to be removed.
     */
    public void removeArray(NASStorageInfo arrayNode) {
        BackupPolicyNode[] children = getChildren();

        // Only the first child whose info equals the argument is removed. Later duplicates stay,
        // and no match leaves the children unchanged.
        for (BackupPolicyNode child : children) {
            if (child instanceof NASStorageNode) {                
                if (((NASStorageNode) child).getModel().getInfo().equals(arrayNode)) {
                    child.removeFromParent();
                    break;
                }
            }
        }
    }
    
    /**
     * Returns the distinct NAS array and head names, each as "array@head".
     *
     * @return all the NAS array and host names.
     */
    public String[] getNASClientNames() {
        List<NASStorageInfo> arrayList = getSelectedArrays();

        Vector<String> arrayNames = new Vector<String>();
        // Duplicates are dropped and first-seen order is kept, e.g. infos (a1,h1), (a1,h1),
        // (a1,h2) give {"a1@h1", "a1@h2"}. Both names must be non-null, since String.concat throws
        // NullPointerException on null.
        for (NASStorageInfo info : arrayList) {
            if (!arrayNames.contains((info.getNasArrayName())
                    .concat("@")
                    .concat(info.getNasArrayHeadName()))) {
                arrayNames.addElement((info.getNasArrayName())
                        .concat("@")
                        .concat(info.getNasArrayHeadName()));
            }
        }

        // Never null: with no children an empty array is returned.
        String[] names = {};
        if (arrayNames.size() > 0) {
            names = new String[arrayNames.size()];
            arrayNames.copyInto(names);
        }
        return names;
    }

    @Override
    public void addNewChild(OperationDelegate opDelegate,
            BackupPoliciesView view) {
        opDelegate.addNewChildNode(this, view);
    }

    @Override
    public int getSize() {
        // A missing child vector counts as zero rows rather than failing.
        int size = 0;
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            size = childVector.size();
        }
        return size;
    }

    @Override
    public PolicyTableRow getRow(int row) {
        PolicyTableRow tableRow = null;
        // Returns null when there is no child vector. Each child must implement PolicyTableRow,
        // and a row outside the vector throws ArrayIndexOutOfBoundsException.
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            tableRow = (PolicyTableRow) childVector.elementAt(row);
        }
        return tableRow;
    }

    @Override
    public boolean contains(PolicyTableRow tableRow) {
        boolean contains = false;
        Vector childVector = getChildVectorRef();
        if (childVector != null) {
            contains = childVector.contains(tableRow);
        }
        return contains;
    }

    @Override
    public String getTableTitle(int elementTotal, int elementSelected) {
        // Arguments are passed as total, class name, then selected count. Their positions decide
        // which placeholder of the title pattern each value fills.
        return format(CLIENTS_TABLE_TITLE,
                new Object[] { Integer.valueOf(elementTotal), getClassName(),
                        Integer.valueOf(elementSelected) });
    }

    @Override
    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    @Override
    public PolicyTableKey getPolicyTableToShow() {
        return PolicyTableKey.NAS_ARRAY_TABLE;
    }

    @Override
    public int getTabType() {
        return 6;
    }

    /**
     * @return the small image icon for this node.
     */
    @Override
    public Image getSmallImage() {
        return smallImage;
    }

    /**
     * @return the large image icon for this node.
     */
    @Override
    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * @return the small icon for this node.
     */
    @Override
    public Icon getSmallIcon() {
        return icon;
    }

    /**
     * @return the large icon for this node.
     */
    @Override
    public Icon getLargeIcon() {
        return largeIcon;
    }

    /**
     * Get the Icon to use when this component is disabled.
     * 
     * @return the small disabled version of the icon for this class.
     */
    static Icon getDisabledIcon() {
        if (disabledIcon == null) {
            // Built once from the small image on first request, then shared by all instances.
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }

    /**
     * Returns the child list in the form of a transferable object, created
     * on first use.
     * 
     * @return The transferable object for the child list
     */
    public Transferable getChildListTransferable() {
        if (arrayListTransferable == null) {
            // Created on the first call and reused by later calls on this node.
            arrayListTransferable = new NASArrayListTransferable();
        }
        // The rows are refreshed from the current NASStorageNode children on every call.
        Vector rows = new Vector();
        for (BackupPolicyNode child : getChildren()) {
            if (child instanceof NASStorageNode) {
                rows.addElement(child);
            }
        }
        ((NASArrayListTransferable) arrayListTransferable).arrayList = rows;
        return arrayListTransferable;
    }

    /**
     * Table transferable listing NAS array nodes with the columns of the
     * transferable column model.
     */
    private static class NASArrayListTransferable extends
            AbstractTableTransferable {
        Vector arrayList = new Vector();

        NASArrayListTransferable() {
            super();
        }

        public String getTitle() {
            return SharedUtil.format(LocalizedConstants.FMT_Label, nodeName);
        }

        public int getColumnCount() {
            return transferableColumnModel.getNumberOfColumns();
        }

        public String getColumnName(int columnIndex) {
            return transferableColumnModel.getColumnHeader(columnIndex);
        }

        public int getRowCount() {
            int insNumber = 0;
            if (arrayList != null) {
                insNumber = arrayList.size();
            }
            return insNumber;
        }

        public String getStringValueAt(int rowIndex, int columnIndex) {
            // The column model maps the view column to the node's model column before the value is
            // fetched.
            int modelIndex = transferableColumnModel
                    .convertViewIndexToModel(columnIndex);
            // Every entry must be a NASStorageNode.
            Object field = ((NASStorageNode) arrayList.elementAt(rowIndex))
                    .getDisplayValueAt(modelIndex);
            // Lazy values, such as a node returned for its own column, are turned into text
            // through their renderer when it is a PolicyTableCellRenderer. Other values fall back
            // to toString.
            if (field instanceof LazyTableValue) {
                TableCellRenderer tcr = ((LazyTableValue) field)
                        .getTableCellRenderer(null, false, false, rowIndex,
                                modelIndex);
                if (tcr instanceof PolicyTableCellRenderer) {
                    return ((PolicyTableCellRenderer) tcr).getStringValue(field);
                }
            }
            return field.toString();
        }

        public int[] getSelectedRows() {
            // No rows are ever reported as selected.
            return new int[] {};
        }
    }

    /**
     * This just returns a DataFlavor representing this panel node.
     * 
     * @return Array of DataFlavors.
     */
    @Override
    public DataFlavor[] getSupportedDataFlavorsForImport() {
        // Only NAS array node data is accepted for paste.
        return new DataFlavor[] { NASStorageNode.nasArrayDataFlavor };
    }

    @Override
    public boolean[] importTransferable(OperationDelegate opDelegate,
            BackupPoliciesView view, TransferObject[] importData) {
        // Arrays.copyOf builds a new NASStorageInfo[], which a plain cast of the TransferObject[]
        // could not provide. Every element must be a NASStorageInfo, or ArrayStoreException is
        // thrown.
        return opDelegate.processPasteNASArrayNodes(this,Arrays.copyOf(importData, importData.length, NASStorageInfo[].class), view);
    }
}
