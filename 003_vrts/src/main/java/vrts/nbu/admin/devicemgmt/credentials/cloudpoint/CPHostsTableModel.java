package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;

/**
 * Table of CloudPoint hosts in Host, Providers and Port columns. The Providers column can be left
 * out.
 */
public class CPHostsTableModel extends BaseInfoTableModel
        implements LocalizedConstants {

    private static final int COL_ID_CH_CP_HOST = 0;
    private static final int COL_ID_CH_CP_PROVIDERS = 1;
    private static final int COL_ID_CH_CP_PORT = 2;
    /**
     * Each column ID equals the column's position in the full layout.
     */
    private List<Integer> columnIDs = new ArrayList<Integer>(
            Arrays.asList(COL_ID_CH_CP_HOST, COL_ID_CH_CP_PROVIDERS, COL_ID_CH_CP_PORT));
    private List<String> columnHeaders = new ArrayList<String>(Arrays.asList(CPHostsTableModel.CH_CP_Host,
            CPHostsTableModel.CH_CP_Providers, CPHostsTableModel.CH_CP_Port));
    private List m_cpHostInfo = null;

    CPHostsTableModel(boolean showProviders) {
        if(!showProviders){
        	// With an int argument, remove drops by index. This works only because the Providers
        	// ID, 1, is also its position, and it keeps both lists aligned.
        	columnIDs.remove(COL_ID_CH_CP_PROVIDERS);
        	columnHeaders.remove(COL_ID_CH_CP_PROVIDERS);
        }
    }
    
    /**
     * This method is used to set the data to the table model
     * 
     * @param cpHostInfo
     */
    public void setData(List cpHostInfo) {
        // The caller's list is kept as is. Changes made to it later need another
        // fireTableDataChanged.
        m_cpHostInfo = cpHostInfo;
        fireTableDataChanged();
    }

    public Icon getSmallIcon(int rowIndex) {
        return null;
    }

    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }

    /**
     * This method returns the unique key with the row
     * 
     * @param row
     */
    public Object getRowKey(int row) {
        return (Object) ((CPHostInfo) m_cpHostInfo.get(row)).getKey();
    }

    @Override
    public Object getRowObject(int row) {
        return m_cpHostInfo.get(row);
    }

    public String getColumnIdentifier(int columnIndex) {
        // Returns the column's ID, not its index. Without Providers, index 1 gives "2".
        return String.valueOf(columnIDs.get(columnIndex));
    }

    @Override
    public Class getColumnClass(int column) {
        return String.class;
    }

    /**
     * This method is used to get the number of rows in the table model
     */
    @Override
    public int getRowCount() {
        int rowCount = 0;
        // Before setData is called the table has zero rows.
        if (m_cpHostInfo != null) {
            rowCount = m_cpHostInfo.size();
        }
        return rowCount;
    }

    /**
     * This method is used to get the number of columns in the table model
     */
    @Override
    public int getColumnCount() {
        return columnIDs.size();
    }

    /**
     * This method is used to get the column names in the table model
     */
    @Override
    public String getColumnName(int column) {

        return columnHeaders.get(column);
    }

    /*
     * This method is used to get the value at a row and column index
     * 
     * @param rowIndex
     * 
     * @param columnIndex
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Maps a visible index to its ID. Without Providers, index 1 maps to ID 2, the Port
        // column.
        int columnId = (int) columnIDs.get(columnIndex);
        int port;
        switch (columnId) {
        case COL_ID_CH_CP_HOST:
            return ((CPHostInfo) m_cpHostInfo.get(rowIndex)).getHostName();
        case COL_ID_CH_CP_PROVIDERS:
            return ((vrts.nbu.admin.icache.ism.dto.CPHostInfo) m_cpHostInfo
                    .get(rowIndex)).getAssociatedProviderDisplayName();
        case COL_ID_CH_CP_PORT:
            port = ((vrts.nbu.admin.icache.ism.dto.CPHostInfo) m_cpHostInfo
                    .get(rowIndex)).getPort();
            // A port of 0 is shown as text. Any other port is returned as a boxed Integer.
            return port == 0 ? "Not Required" : port;
            
        default:
            return "";
        }
    }

    public String getModelIdentifier() {
        return CPHostsTableModel.class.getName();
    }

}
