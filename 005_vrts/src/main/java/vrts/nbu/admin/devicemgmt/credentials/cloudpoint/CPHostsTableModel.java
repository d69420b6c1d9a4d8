/*
 * Adapts a list of CloudPoint host records to a two-column Swing table showing host name and port.
 * setData swaps in the list and fires a full data-changed event so the view redraws, and rows stay
 * empty until a list arrives. Row access methods cast each element to CPHostInfo, so the list must
 * hold only those.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.util.ArrayList;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;

public class CPHostsTableModel extends BaseInfoTableModel implements LocalizedConstants {
    
    private static final int COL_ID_CH_CP_HOST = 0;
    private static final int COL_ID_CH_CP_PORT = 1;
    
    /**
     * Each ID equals its column position, which lets getValueAt switch on the column index against
     * the IDs and lets getColumnIdentifier return "0" or "1".
     */
    private int[] columnIDs = {
        COL_ID_CH_CP_HOST,
        COL_ID_CH_CP_PORT
    };
    
    
     private String[] columnHeaders= {CH_CP_Host, CH_CP_Port};
     
     private ArrayList m_cpHostInfo = null;
     
     public CPHostsTableModel(){
         super();
     }
    
    public CPHostsTableModel(CPHostInfo[] cpHostInfo) { 
        super();
        setData(cpHostInfo);
    }
    
    
    
     public void setData(ArrayList cpHostInfo) {
            m_cpHostInfo = cpHostInfo;
            fireTableDataChanged();
    }
     
          
    public Icon getSmallIcon(int rowIndex) {
        return null;
    } 
    
    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    } 
    
      
    public Object getRowKey(int row) { 
        return ((CPHostInfo)(m_cpHostInfo.get(row))).getKey();
    } 
    
    
     public Object getRowObject(int row) {
        return ((CPHostInfo)m_cpHostInfo.get(row));
     }
    
    public String getColumnIdentifier(int columnIndex) {
        return String.valueOf(columnIDs[columnIndex]);
    } 
     
     public Class getColumnClass(int column) {
         return String.class;
     }

      
      
    public int getRowCount() {
         int rowCount = 0;
        // No data yet counts as zero rows, so the table can render before setData is called.
        if( m_cpHostInfo != null) {
            rowCount = m_cpHostInfo.size();
        }
        return rowCount;
    }
    
    public int getColumnCount() {
        return ((columnIDs.length));
    }
    
     
    public String getColumnName(int column) {
         return ((String)(columnHeaders[column]));
    }
    
     
    public Object getValueAt(int rowIndex, int columnIndex) {
         switch (columnIndex) {
          case COL_ID_CH_CP_HOST:
            return ((CPHostInfo)m_cpHostInfo.get(rowIndex)).getHostName();
          
          case COL_ID_CH_CP_PORT:
              int port = ((CPHostInfo)m_cpHostInfo.get(rowIndex)).getPort();
              // A port of 0 shows the text Not Required, while any other port, for example 443, is
              // returned as the number itself.
              return ( (port == 0)? "Not Required" : port);
          
          default:
            return "";
         }
         
    }
    
    
    public String getModelIdentifier() {
        return CPHostsTableModel.class.getName();
    }
    
    
}
