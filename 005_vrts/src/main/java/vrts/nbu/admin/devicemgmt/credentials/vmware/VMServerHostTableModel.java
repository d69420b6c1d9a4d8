/*
 * Adapts a list of VMServerHostInfo objects to a three-column Swing table model showing host name,
 * server type name and port. The list is held by reference and replaced through setData, which
 * tells listening views to redraw. Cell values, column classes and identifiers are all chosen by
 * the column IDs, which equal the column positions.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class VMServerHostTableModel extends BaseInfoTableModel
{
    /**
     * Each column ID equals the column's index, so the IDs double as positions in columnHeaders
     * and in getValueAt's switch.
     */
    private static final int COL_ID_CH_VMSERVER_HOST = 0;
    private static final int COL_ID_CH_VMSERVER_TYPE = 1;
    private static final int COL_ID_CH_PORT = 2;
    private int[] columnIDs  = { COL_ID_CH_VMSERVER_HOST, COL_ID_CH_VMSERVER_TYPE, COL_ID_CH_PORT};
    private String[] columnHeaders  = {vrts.nbu.LocalizedConstants.CH_Name, LocalizedConstants.CH_VMServer_Type, LocalizedConstants.CH_Port};
    
    /**
     * Holds VMServerHostInfo elements; getRowCount tolerates null, but the row accessors index it
     * directly.
     */
    private ArrayList m_vmServerHostInfo = null;
    
    public VMServerHostTableModel()
    {
        m_vmServerHostInfo = new ArrayList();
    }
    
    public VMServerHostTableModel(ArrayList vmServerHostInfo)
    {
        setData(vmServerHostInfo);
    }
    
    /**
     * Stores the caller's list reference as-is and fires a full data change so any attached table
     * reloads rows and cell values.
     */
    public void setData(ArrayList vmServerHostInfo)
    {
        m_vmServerHostInfo = vmServerHostInfo;
        fireTableDataChanged();
    }
    
    /**
     * One icon is loaded once for the class and shared by every row, so both icon getters ignore
     * the row index.
     */
    public final static ImageIcon m_ImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GFs_VM_Server_Host)));

    public Icon getSmallIcon(int rowIndex)
    {
        return( m_ImageIcon );
    }

    public Icon getLargeIcon(int rowIndex)
    {
        return( getSmallIcon( rowIndex ) );
    }
    
    
    public Object getRowKey(int row)
    {
        return ((VMServerHostInfo)m_vmServerHostInfo.get(row)).getKey();
    }
    
    @Override
    public Object getRowObject(int row)
    {
        return m_vmServerHostInfo.get(row);
    }
    
    public String getModelIdentifier()
    {
        return VMServerHostTableModel.class.getName();
    }
    
    /**
     * Returns the column ID as text, for example "2" for the port column.
     */
    public String getColumnIdentifier( int columnIndex )
    {
        return ( String.valueOf( columnIDs[columnIndex] ) );
    }
    
    @Override
    public Class getColumnClass(int column)
    {
        // Reporting Integer for the port column lets a sorter compare ports numerically, for
        // example 443 before 9000, instead of as text; other columns sort as collatable strings.
        return ( column == COL_ID_CH_PORT ) ? Integer.class : CollatableString.class;
    }
    
    @Override
    public int getRowCount() {
        int rowCount = 0;
        if ( m_vmServerHostInfo != null ) {
            rowCount = m_vmServerHostInfo.size();
        }
        
        return( rowCount );
    }

    @Override
    public int getColumnCount() {
        return( columnIDs.length );
    }

    @Override
    public String getColumnName( int column ) {
        return( columnHeaders[ column ] );
    }

    @Override
    public Object getValueAt( int rowIndex, int columnIndex ) {
        
        String strValue = null;
        // Throws if the list is null or rowIndex is outside 0 to size minus one.
        VMServerHostInfo vmHostInfo = (VMServerHostInfo) m_vmServerHostInfo.get(rowIndex);
        switch (columnIndex)
        {    
            case COL_ID_CH_VMSERVER_HOST:
                 return getCollatableString(vmHostInfo.getHostName());
                 
            case COL_ID_CH_VMSERVER_TYPE:
                 return getCollatableString(vmHostInfo.getVMServerType().getName());
                
            case COL_ID_CH_PORT:
                 return new Integer(vmHostInfo.getPortNumber());
                 
            // Any unknown column index yields an empty collatable string, not null.
            default:
                 return getCollatableString("");
        }
    }
}
