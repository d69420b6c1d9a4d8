/*
 * Table model that lists mappings awaiting approval, one row per ApprovalPendingMappingInfo, in
 * five fixed columns: host, discovered mapping, conflict flag, discovery date and host ID. setData
 * swaps in and reorders the row list, and clearTableData empties it; each then fires a full-table
 * change event. getValueAt and getSmallIcon read the same list by row index. A row's conflict flag
 * drives both the Yes/No text in column 2 and the choice of row icon.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.client.ApprovalPendingMappingInfo;

/**
 * Data model for the approval pending mappings table
 */
public class ApprovalPendingTableModel extends AbstractTableModel implements
        VMultiViewModel, VMultiViewIconModel, LocalizedConstants,
        HostMgmtConstants {

	// serial version UID
	private static final long serialVersionUID = 1L;

	/**
	 * Mappings waiting for approval, shown as table rows
	 */
	private List<ApprovalPendingMappingInfo> approvalPendingMappings = null;

	/**
	 * Images icon.
	 */
    private static final ImageIcon APPROVAL_CONFLICT_ICON = new ImageIcon(
            URL_Gs_Approval_Conflict);
    private static final ImageIcon APPROVAL_PENDING_ICON = new ImageIcon(
            URL_Gs_Approval_Pending);

	/**
	 * All column ids used in the table.
	 */
    private int[] columnIDs = { 0, 1, 2, 3, 4 };

	/**
	 * The column headers for the table.
	 */
    private static String[] columnHeaders = {
            vrts.nbu.admin.config.LocalizedConstants.CH_Host,
            CH_DISCOVERED_MAPPING, CH_CONFLICT, CH_DISCOVERED_ON,
            vrts.nbu.admin.config.LocalizedConstants.CH_HostID,
    };

    public ApprovalPendingTableModel() {
		approvalPendingMappings = new ArrayList<>();
	}

    public void setData(ArrayList<ApprovalPendingMappingInfo> apprPendinghosts) {
		// When a different list is passed, the list held before is emptied first, so anything else
		// holding that old list sees it empty too.
		if (approvalPendingMappings != apprPendinghosts) {
			approvalPendingMappings.clear();
		}
        approvalPendingMappings = apprPendinghosts;
        // Sorts the caller's list in place, in reverse natural order of its elements, so rows
        // follow that order and not the input order.
        Collections.sort(approvalPendingMappings, Collections.reverseOrder());
		fireTableDataChanged();
	}

	public void clearTableData() {
		approvalPendingMappings.clear();
		fireTableDataChanged();
	}


	/**
	 ** @see vrts.common.swing.VMultiViewModel#getRowKey(int)
	 */
	public Object getRowKey(int row) {
		return getRowObject(row);
	}

	/**
	 ** @see vrts.common.swing.VMultiViewModel#getRowObject(int)
	 */
	public Object getRowObject(int row) {
		return approvalPendingMappings.get(row);
	}

	/**
	 ** @see vrts.common.swing.VMultiViewModel #getModelIdentifier()
	 */
	public String getModelIdentifier() {
		return ApprovalPendingTableModel.class.getName();
	}

	/**
	 ** @see vrts.common.swing.VMultiViewModel#getColumnIdentifier(int)
	 */
	public String getColumnIdentifier(int columnIndex) {
		return String.valueOf(columnIDs[columnIndex]);
	}

	/**
	 ** @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return columnIDs.length;
	}

	/**
	 ** @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		// Returns 0 when no list is held.
		return (approvalPendingMappings != null) ? approvalPendingMappings
				.size() : 0;
	}

	/**
	 ** @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int column) {
		switch (column) {
		// Column 3 is declared as Date so renderers treat the value built from the creation time
		// as a date, not as text.
		case 3:
			return Date.class;
		default:
			return (String.class);
		}
	}

	/**
	 ** @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
        ApprovalPendingMappingInfo rowObj = approvalPendingMappings
				.get(rowIndex);
		switch (columnIndex) {
		case 0:
            return rowObj.getHostName();
		case 1:
			return rowObj.getMappedHost().getMappedHostName();
		case 2:
            return rowObj.getMappedHost().isConflicting() ? LB_Yes
                    : LB_No;
		case 3:
			// createdOn is passed to Date(long), so it is read as milliseconds since the epoch.
			return new Date(rowObj.getMappedHost().getCreatedOn());
		case 4:
            return rowObj.getUuid();
		default:
			return null;
		}
	}

	/**
	 ** @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	/**
	 ** @see vrts.common.swing.VMultiViewIconModel#getSmallIcon(int)
	 */
	public Icon getSmallIcon(int rowIndex) {
        ApprovalPendingMappingInfo rowObj = approvalPendingMappings
				.get(rowIndex);
		// Conflicting rows get the conflict icon; every other row gets the pending icon.
		if (rowObj.getMappedHost().isConflicting()) {
            return APPROVAL_CONFLICT_ICON;
		}
        return APPROVAL_PENDING_ICON;
	}

	/**
	 ** @see vrts.common.swing.VMultiViewIconModel#getLargeIcon(int)
	 */
	public Icon getLargeIcon(int rowIndex) {
		// No large icon is provided for any row.
		return null;
	}
}
