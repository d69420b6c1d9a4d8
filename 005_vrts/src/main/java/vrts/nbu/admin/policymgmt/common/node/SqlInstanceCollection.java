package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Tab panel node that lists SQL instance nodes as table rows. It provides the row data, a tab
 * transferable for export, and paste import of instance info.
 */
public class SqlInstanceCollection extends BackupPolicyTabPanelNode implements DetailPanelTableSelector, PolicyTableRowCollection {
    private static final String nodeName = TREE_HEADER_INSTANCES_AND_DBS;

    /** The Smallsized icon */
    public static Image smallImage = SharedUtil.getImage(URL_Apps_Sql_Instances);

    /** The largesized icon */
    static Image largeImage = SharedUtil.getImage(URL_Apps_Sql_Instances);

    /** The smallsized icon */
    static Icon icon = new ImageIcon(smallImage);

    /** The largesized icon */
    static Icon largeIcon = new ImageIcon(largeImage);

    /** SmallIcon for disabled rendering */
    private static Icon disabledIcon = null;
    
    // reference to the instance list transferable
    private Transferable instanceListTransferable;    
    
    /**
     * Shared by all collections. Used only by the transferable, for headers, column count and
     * view-to-model index mapping.
     */
    private static DefaultSqlInstanceListColumnModel transferableColumnModel = new DefaultSqlInstanceListColumnModel();
    
    /**
     * Instantiates the SQL instance collection node
     * 
     */
    public SqlInstanceCollection() {
        super(nodeName);
    }
    
    /**
     * Despite the name, this returns the info of every SqlInstanceNode child, whether selected or
     * not. Children of other types are skipped, and each model must be a SqlInstanceNodeInfoModel
     * or the cast throws.
     */
    public ArrayList<SqlInstanceInfo> getSelectedInstances() {
        ArrayList<SqlInstanceInfo> selected = new ArrayList<SqlInstanceInfo>();
        final BackupPolicyNode[] children = getChildren();

        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof SqlInstanceNode) {
                SqlInstanceNodeInfoModel model = (SqlInstanceNodeInfoModel) ((SqlInstanceNode) children[i]).getModel();
                selected.add(model.getInfo());
            }
        }
        return selected;
    }
    
    /**
     * Removes only the first child whose info compares equal to instance; if none matches, nothing
     * changes.
     */
    public void removeInstance(SqlInstanceInfo instance) {
        final BackupPolicyNode[] children = getChildren();

        for (BackupPolicyNode child : children) {
            if ((child instanceof SqlInstanceNode)
                    && (0 == ((SqlInstanceNode)child).getModel().getInfo().compareTo(instance))) {
                child.removeFromParent();
                break;
            }
        }
        
    }
    
    public String[] getInstanceNames() {
        ArrayList<SqlInstanceInfo> instances = getSelectedInstances();
        String[] names = new String[instances.size()];
        for (int i=0; i<instances.size(); i++) {
            SqlInstanceInfo info = instances.get(i);
            // Example: name "i1", database "d1", client "h1" give ":<instance label>:i1:<database
            // label>:d1:<client label>:h1", always with a leading colon.
            names[i] = ":" + LocalizedString.SQL_INSTANCE_NAME + ":" + info.getName() 
                + ":" + LocalizedString.SQL_DATABASE_NAME + ":" + info.getDatabase()
                + ":" + LocalizedString.SQL_CLIENT_NAME + ":" + info.getClient();
        }
        
        return names;
    }

    /**
     * Prompts the user to create a new child and creates it.
     * 
     * @param opDelegate
     *            the delegate responsible for performing the operation.
     * @param view
     *            the view that will contain the newly created child.
     */
    @Override
    public void addNewChild(final OperationDelegate opDelegate, final BackupPoliciesView view) {
        opDelegate.addNewChildNode(this, view);
    }
    
    /**
     * get the size(number of rows) of the table
     * 
     * @return size of the child Vector
     */
    @Override
    public int getSize() {
        // A missing child vector counts as zero rows.
        int size = 0;
        final Vector childVector = getChildVectorRef();

        if (childVector != null) {
            size = childVector.size();
        }

        return size;
    }

    /**
     * getRow(int row) returns the object at a row number.
     * 
     * @param row
     *            the row number
     * @return the object at the row.
     */
    @Override
    public PolicyTableRow getRow(final int row) {
        PolicyTableRow tableRow = null;
        final Vector childVector = getChildVectorRef();

        if (childVector != null) {
            // An out-of-range row makes Vector.elementAt throw. Every child must implement
            // PolicyTableRow or the cast fails.
            tableRow = (PolicyTableRow) childVector.elementAt(row);
        }

        return tableRow;
    }

    /**
     * check to see whether the table contains a particular object.
     * 
     * @param tableRow
     *            the object to check
     * @return true if the specified object is present else false
     */
    @Override
    public boolean contains(final PolicyTableRow tableRow) {
        boolean contains = false;
        final Vector childVector = getChildVectorRef();

        if (childVector != null) {
            // Vector.contains matches rows by equals.
            contains = childVector.contains(tableRow);
        }

        return contains;
    }
    
    /**
     * getTableTitle() retrieves the title string for the table
     * 
     * @param elementTotal
     *            The number of elements in the table.
     * @param elementSelected
     *            The number of selected elements.
     * 
     * @return the table title.
     */
    @Override
    public String getTableTitle(final int elementTotal, final int elementSelected) {
        // The argument order (total, class name, selected) must match the placeholders in
        // INSTANCES_TABLE_TITLE.
        return format(INSTANCES_TABLE_TITLE,
                new Object[] { new Integer(elementTotal), getClassName(), new Integer(elementSelected) });
    }

    /**
     * check to see if the table is to allow multiple row selections
     * 
     * @return true if the table is to allow multiple selections.
     */
    @Override
    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    /**
     * gets the table associated with this child collection
     * 
     * @return the Policy table to show the elements associated with the child
     *         nodes
     */
    @Override
    public PolicyTableKey getPolicyTableToShow() {
        return PolicyTableKey.SQL_INSTANCES_TABLE;
    }
    
    /**
     * Specifies the enumeration constant for the kind of tab panel this
     * represents.
     * 
     * @return the enumeration constant representing the kind of tab panel this
     *         represents.
     */
    @Override
    public int getTabType() {
        // instances tab panel
        return 4;
    }
    
    /**
     * gets the small node image
     * 
     * @return the small node image
     */
    @Override
    public Image getSmallImage() {
        return smallImage;
    }

    /**
     * gets the large node image
     * 
     * @return the large node image
     */
    @Override
    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * gets the small node icon
     * 
     * @return the small node icon
     */
    @Override
    public Icon getSmallIcon() {
        return icon;
    }

    /**
     * gets the large node icon
     * 
     * @return the large node icon
     */
    @Override
    public Icon getLargeIcon() {
        return largeIcon;
    }
    
    /**
     * gets the Disabled Icon
     * 
     * @return Icon
     */
    static Icon getDisabledIcon() {
        // Built once from the small image on first use and then shared by all collections.
        if (disabledIcon == null) {
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }
    
    
    /**
     * gets the instance list transferable.
     */
    Transferable getChildListTransferable() {
        // Created on first request and reused for the life of this collection.
        if(instanceListTransferable == null) {
            instanceListTransferable = new InstanceListTransferable();
        }
        ((InstanceListTransferable) instanceListTransferable).instances = getChildVectorRef();
        return instanceListTransferable;
    }
    
    
    /**
     * Inner class to provide the instance list transferable
     */
    class InstanceListTransferable extends AbstractTableTransferable {
        Vector instances = null;

        /**
         * Title for Tab transfer
         */
        public String getTitle() {
            return SharedUtil.format(LocalizedConstants.FMT_Label, 
                                 LocalizedString.TREE_HEADER_INSTANCES);
        }

        /**
         * default column count
         */
        public int getColumnCount() {
            return transferableColumnModel.getNumberOfColumns();
        }

        /**
         * default column name
         */
        public String getColumnName(int columnIndex) {
            return transferableColumnModel.getColumnHeader(columnIndex);
        }

        /**
         * @return number of rows
         */
        public int getRowCount() {
            // A null instance vector is reported as zero rows.
            int insNumber = 0;
            if (this.instances !=null) {
                insNumber = this.instances.size();
            }
            return insNumber;
        }

        /**
         * Returns the string value of the given cell.
         * @param rowIndex
         * @param columnIndex
         */        
        public String getStringValueAt(int rowIndex, int columnIndex) {
            // With no instance vector, every cell reads as empty.
            if (this.instances==null) {
                return "";
            }

            SqlInstanceNode instance = (SqlInstanceNode) this.instances.elementAt(rowIndex);
            // The view column is mapped to the model index before the row is asked for its value.
            int modelIndex = transferableColumnModel.convertViewIndexToModel(columnIndex);

            Object field = instance.getDisplayValueAt(modelIndex);
            if (field == null) {
                return "";
            } else if (field instanceof LazyTableValue) {
                TableCellRenderer tcr = ((LazyTableValue) field).getTableCellRenderer(null, false, false, rowIndex, modelIndex);
                if (tcr instanceof PolicyTableCellRenderer) {
                    return ((PolicyTableCellRenderer) tcr).getStringValue(field);
                }
            }
             
            return field.toString();
        }

        public int[] getSelectedRows() {
            return null;
        }

    }
    
	/**
	 * Returns the flavors that are supported to import data.
	 *
	 * @return DataFlavor array
	 */
	@Override
	public DataFlavor[] getSupportedDataFlavorsForImport() {
		// Paste accepts only data in the SqlInstanceNode flavor.
		DataFlavor[] flavours =  { SqlInstanceNode.instanceDataFlavor };
		return flavours;
	}

	/**
	 * Imports the transferable data to this node.
	 *
	 * @param opDelegate
	 * 		the delegate responsible for performing the operation
	 * @param view
	 *		view on which operation is performed
	 * @param importData
	 *		transferable data to import
	 * @return boolean array showing successful imports
	 */
	@Override
	public boolean[] importTransferable(OperationDelegate opDelegate,
			BackupPoliciesView view, TransferObject[] importData) {
		// Arrays.copyOf keeps the length and throws ArrayStoreException if any entry is not a
		// SqlInstanceInfo. The delegate returns one success flag per item.
		return opDelegate.processPasteInstanceNodes(this,
				Arrays.copyOf(importData, importData.length, SqlInstanceInfo[].class), view);
	}
}
