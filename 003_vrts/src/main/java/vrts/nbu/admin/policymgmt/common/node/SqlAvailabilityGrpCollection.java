/*
 * Tree node that groups SQL availability-group child nodes and also serves as the row source for
 * the availability-groups detail table. The table methods (getSize, getRow, contains) read the
 * parent class's live child vector rather than a copy, so the rows are the current children in
 * their stored order. The info of each availability-group child is gathered to build name strings
 * or to find a child to remove. Children can be exported as a table-shaped Transferable, and
 * pasted availability groups are handed to an OperationDelegate. The images and icons are static
 * and shared by all instances, and the disabled icon is built lazily.
 */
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
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlAvailabilityGrpColumnModel;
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

public class SqlAvailabilityGrpCollection extends BackupPolicyTabPanelNode implements DetailPanelTableSelector,
    PolicyTableRowCollection {
    /**
     * The node's display name is this tree-header constant, passed to the superclass in the
     * constructor.
     */
    private final static String nodeName = SqlAvailabilityGrpCollection.TREE_HEADER_AVAILABILITY_GROUPS;
    /**
     * The small and large images load from the same URL.
     */
    public static Image smallImage = SharedUtil.getImage(SqlAvailabilityGrpCollection.URL_Apps_Sql_Instances);
    static Image largeImage = SharedUtil.getImage(SqlAvailabilityGrpCollection.URL_Apps_Sql_Instances);
    static Icon icon = new ImageIcon(smallImage);
    static Icon largeIcon = new ImageIcon(largeImage);
    /**
     * Stays null until the first getDisabledIcon call and is then shared by all instances.
     */
    private static Icon disabledIcon = null;
    /**
     * Created once per collection by getChildListTransferable and reused afterwards.
     */
    private Transferable instanceListTransferable;
    /**
     * A single static column model shared by every transferable; it supplies the column count, the
     * headers and the view-to-model column mapping.
     */
    private static DefaultSqlAvailabilityGrpColumnModel transferableColumnModel = new DefaultSqlAvailabilityGrpColumnModel();

    public SqlAvailabilityGrpCollection() {
	super(nodeName);
    }

    /**
     * Collects the info of every child that is a SqlAvailabilityGrpNode, in child order. Other
     * child types are skipped, and with no children the list is empty.
     */
    public ArrayList<SqlAvailabilityGroupInfo> getSelectedAvailabilityGrps() {
        ArrayList<SqlAvailabilityGroupInfo> v = new ArrayList<>();
	BackupPolicyNode<?>[] children = getChildren();
	
	for (int i = 0; i < children.length; i++) {
	    if (children[i] instanceof SqlAvailabilityGrpNode) {
	      v.add(((SqlAvailabilityGrpNodeInfoModel) ((SqlAvailabilityGrpNode) children[i])
		    .getModel()).getInfo());
	    }
	}  
	return v;
    }
      
    public void removeAvailabilityGrp(SqlAvailabilityGroupInfo instance) {
	// getChildren returns a fresh array, so removing a child inside the loop does not disturb the
	// iteration.
	BackupPolicyNode<?>[] children = getChildren();
		
	for (BackupPolicyNode<?> child : children) {
	    // A child matches when compareTo returns 0, and only the first match is removed.
	    if (child instanceof SqlAvailabilityGrpNode && 0 == ((SqlAvailabilityGrpNode)child).getModel().getInfo().compareTo(instance) ) {
	        child.removeFromParent();
	        break;
	    }
	}
    }
	    	
    public String[] getAvailabilityGrpNames() {
        ArrayList<SqlAvailabilityGroupInfo> ag = getSelectedAvailabilityGrps();
	  String[] names = new String[ag.size()];
	  
	  for (int i = 0; i < ag.size(); i++) {
	    SqlAvailabilityGroupInfo info = ag.get(i);
	    StringBuilder sb = new StringBuilder();
	      
	    // For name A, database D, cluster C and id 7 this yields ":<AG label>:A:<database
	    // label>:D:<cluster label>:C:<id label>:7", with each label taken from the localized
	    // constants.
	    sb.append(":").append(LocalizedString.SQL_AG_NAME).append(":").append(info.getName())
	       .append(":").append(LocalizedString.SQL_DATABASE_NAME).append(":").append(info.getDatabase())
	       .append(":").append(LocalizedString.SQL_AG_CLUSTER_NAME).append(":").append(info.getCluster())
	       .append(":").append(LocalizedString.SQL_AG_ID).append(":").append(info.getAgId());
		
	    names[i] = sb.toString();
	}
	
	return names;
    }
	
    @Override
    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
	// Creating the child is left entirely to the delegate, which receives this collection and the
	// view.
	opDelegate.addNewChildNode(this, view);
    }
    
    @Override
    public int getSize() {
        int size = 0;
	// This is the live child vector rather than a clone, so the size follows children added or
	// removed later.
	Vector<?> childVector = getChildVectorRef();
	
	if (childVector != null) {
	    size = childVector.size();
	}
	
	return size;	
    }

    @Override
    /**
     * @return  childVector elementAt row
     */
    public PolicyTableRow getRow(int row) {
	PolicyTableRow tableRow = null;
	Vector<?> childVector = getChildVectorRef();
	
	if (childVector != null) {
	    // The row must lie between 0 and size minus 1, or Vector throws
	    // ArrayIndexOutOfBoundsException. Each child must implement PolicyTableRow for the cast to
	    // work.
	    tableRow = (PolicyTableRow)childVector.elementAt(row);
	}
	
	return tableRow;
    }

    @Override
    /**
     * @return true if the specified element "tableRow" is 
     *         an element of the list, otherwise false.
     */
    public boolean contains(PolicyTableRow tableRow) {
        boolean contains = false;
	Vector<?> childVector = getChildVectorRef();
	
	if (childVector != null) {
	    // Vector.contains compares with equals, not by identity.
	    contains = childVector.contains(tableRow);
	}
	
	return contains;
    }

    @Override
    public String getTableTitle(int elementTotal, int elementSelected) {
        // The arguments are total count, class name and selected count in that order; for example
        // 5 groups with 2 selected fill the title pattern with 5, the class name and 2.
        return format(AVAILABILITY_GROUPS_TABLE_TITLE, new Object[]{new Integer(elementTotal), 
	    getClassName(), new Integer(elementSelected)});
    }
    
    @Override
    public boolean isMultipleSelectionAllowed() {
        return true;
    }
	    
    @Override
    public PolicyTableKey getPolicyTableToShow() {
        return PolicyTableKey.SQL_AVAILABILITY_GROUPS_TABLE;
    }
	    
    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public Image getSmallImage() {
	return smallImage;
    }
    
    @Override
    public Image getLargeImage() {
	return largeImage;
    }
    
    @Override
    public Icon getSmallIcon() {
	return icon;
    }
    
    @Override
    public Icon getLargeIcon() {
	return largeIcon;
    }
    
    static Icon getDisabledIcon() {
        // Built from smallImage on the first call and cached in the static field afterwards.
        if (disabledIcon == null) {
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }
    
    Transferable getChildListTransferable() {
        // Created only once, but its vector is pointed at the current live children on every call,
        // so an export reflects the children at that moment.
        if (instanceListTransferable == null) {
             instanceListTransferable = new InstanceListTransferable();
        }
        ((InstanceListTransferable)instanceListTransferable).availabilityGroups = getChildVectorRef();
        return instanceListTransferable;
    }
    
    /**
     * Exposes the child nodes as a table for data transfer; each row is a SqlAvailabilityGrpNode
     * and the columns come from the shared column model.
     */
    static class InstanceListTransferable extends AbstractTableTransferable {
         Vector availabilityGroups = null;
        
         public InstanceListTransferable() {
         }
        
         public String getTitle() {
             return SharedUtil.format(LocalizedConstants.FMT_Label, LocalizedString.TREE_HEADER_AVAILABILITY_GROUPS);
         }
        
         public int getColumnCount() {
             return transferableColumnModel.getNumberOfColumns();
         }
        
         public String getColumnName(int columnIndex) {
             return transferableColumnModel.getColumnHeader(columnIndex);
         }
        
         public int getRowCount() {
             // With no vector assigned, the table reports zero rows.
             int insNumber = 0;
             if ( availabilityGroups != null ) {
                 insNumber = availabilityGroups.size();
             }
             return insNumber;
         }
        
         public String getStringValueAt(int rowIndex, int columnIndex) {
             String stringValue = "";
             // Unset data gives an empty string for every cell instead of failing.
             if ( availabilityGroups == null ) {
                 return stringValue;
             }

             // Every element is assumed to be a SqlAvailabilityGrpNode.
             SqlAvailabilityGrpNode instance = (SqlAvailabilityGrpNode)availabilityGroups.elementAt(rowIndex);
             // The view column is converted to the model index first, so reordered columns still
             // read the right field.
             int modelIndex = transferableColumnModel.convertViewIndexToModel(columnIndex);
             Object field = instance.getDisplayValueAt(modelIndex);
             if (field == null) {
                 return stringValue;
             }
             // A lazy value's text comes from its renderer, which is requested with no table, not
             // selected and not focused; any other renderer falls back to toString.
             if (field instanceof LazyTableValue) {
                 TableCellRenderer tcr = ((LazyTableValue)field).getTableCellRenderer(
                     null,
                     false,
                     false,
                     rowIndex,
                     modelIndex);
                 if (tcr instanceof PolicyTableCellRenderer) {
                     return ((PolicyTableCellRenderer)tcr).getStringValue(field);
                 }
             }
             return field.toString();
         }
        
         public int[] getSelectedRows() {
             // Returning null reports that no rows are selected.
             return null;
         }
     }

    @Override
    public DataFlavor[] getSupportedDataFlavorsForImport() {
        // Only the availability-group node flavor is accepted for import.
        return new DataFlavor[] {SqlAvailabilityGrpNode.instanceDataFlavor};
    }

    @Override
    public boolean[] importTransferable(OperationDelegate opDelegate, BackupPoliciesView view, TransferObject[] importData) {
	 // Arrays.copyOf retypes the array to SqlAvailabilityGroupInfo[], so every element must be a
	 // SqlAvailabilityGroupInfo or an ArrayStoreException is thrown before the delegate runs.
	 return opDelegate.processPasteAvailabilityGroupsNodes(this, Arrays.copyOf(importData, importData.length, SqlAvailabilityGroupInfo[].class), view);
    }
}
