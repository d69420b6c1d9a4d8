/*
 * Table model that shows one row per FTClientInfo held in a list: host name, service state, usage
 * preference display string and the number of FT media servers. Every cell is returned as a
 * CollatableString. Every change to the list through setData, removeObject or setChangedSANClient
 * fires a full table data change rather than row events.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeUsagePreference;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * This is class is a data model for the SAN client table.
 *
 */

public class SANClientDiscoveryTableModel extends AbstractTableModel
        implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants
{


    public static final int COL_ID_CH_NAME = 0;
    public static final int COL_ID_CH_STATE = 1;
    public static final int COL_ID_CH_USAGE_PREFERENCE = 2;
    public static final int COL_ID_CH_NUMFT_MEDIASERVER = 3;


    /**
     * Column ids and columnHeaders are parallel arrays in the same order; getColumnCount takes its
     * size from columnIDs, so both must change together.
     */
    private int[] columnIDs= {COL_ID_CH_NAME,COL_ID_CH_STATE,
                             COL_ID_CH_USAGE_PREFERENCE, COL_ID_CH_NUMFT_MEDIASERVER};

    private String[] columnHeaders = {CH_Name,
                                     CH_State,
                                     CH_UsagePreference,
                                     CH_NumFATMediaServer};

    /**
     * Holds FTClientInfo objects, and getValueAt and getRowKey cast each element to that type. It
     * is null when a null list is passed in, and getRowCount then reports zero rows.
     */
    private ArrayList m_SanClientInfo = null;


    public SANClientDiscoveryTableModel()
    {
        m_SanClientInfo = new ArrayList();
    }


    public SANClientDiscoveryTableModel(ArrayList sanClientInfo)
    {
        setData(sanClientInfo);
    }


    public void setData(ArrayList sanClientInfo)
    {
        // Keeps the caller's list reference itself, so later changes the caller makes to that list
        // show up here without any event.
        m_SanClientInfo = sanClientInfo;
        this.fireTableDataChanged();

    }


    public void removeObject(ArrayList deletedObjects)
    {
        if( m_SanClientInfo != null)
        {
            for(int i=0; i<deletedObjects.size(); i++)
            {
                // Removes the first element equal to each deleted object; objects not in the list
                // are passed over silently by ArrayList.remove.
                m_SanClientInfo.remove(deletedObjects.get(i));
            }
            this.fireTableDataChanged();
        }
    }


    public void setChangedSANClient(Object changedObject)
    {
        if( m_SanClientInfo != null && m_SanClientInfo.contains(changedObject))
        {
            // Replaces the first element equal to changedObject with the new instance, so a row
            // that compares equal but carries updated fields is refreshed; objects not in the list
            // are ignored.
            int index = m_SanClientInfo.indexOf(changedObject);

            m_SanClientInfo.set(index,changedObject);
            this.fireTableDataChanged();
        }
    }


    /**
     * One shared icon, loaded once when the class loads, is returned for every row and for both
     * icon sizes.
     */
    public static final ImageIcon m_ImageIcon =
    new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(GFs_SAN_Client)));


    public Icon getSmallIcon(int rowIndex)
    {
        return m_ImageIcon;
    }


    public Icon getLargeIcon(int rowIndex)
    {
        return getSmallIcon(rowIndex);
    }


    public Object getRowKey(int row)
    {

       // Only the upper bound is checked; a row at or past getRowCount, or a null element, gives a
       // null key.
       if (row < getRowCount())
       {
           Object object = m_SanClientInfo.get(row);
           if(object != null)
            {
                return ((FTClientInfo)object).getKey();
            }
        }
        return null;
    }


    public Object getRowObject(int row)
    {
        return m_SanClientInfo.get(row);
    }


    public String getModelIdentifier()
    {
        return "SANClientDiscoveryTableModel";
    }

    /*
     * This method returns an identifier for the column specified by the
     * argument index. It is done by converting the integer index into a
     * string.
     */
    public String getColumnIdentifier(int columnIndex)
    {
        // For example, index 2 gives "2", the id of the usage preference column.
        return String.valueOf(columnIDs[columnIndex]);
    }



    /*
     * This method returns the class of the values in a column. All
     * columns hold collatable strings.
     */
    public Class getColumnClass(int column)
    {
        return CollatableString.class;
    }


     /*
     * This method returns the number of rows in the SAN client table
     */
     public int getRowCount()
     {
         int rowCount = 0;
         if(m_SanClientInfo != null)
            rowCount = m_SanClientInfo.size();
         return rowCount;
     }


    /*
    * This method returns the number of columns in the table
    */
    public int getColumnCount()
    {
        return columnIDs.length;
    }


    /*
    * returns the column names for the table
    */
    public String getColumnName(int column)
    {
        return columnHeaders[column];
    }


    /*
     * This method returns the cell values for the table
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        String strValue = null;
        switch ( columnIndex)
        {
            case COL_ID_CH_NAME:
                strValue =((FTClientInfo)m_SanClientInfo.get(rowIndex)).getHostName();
                break;


            case COL_ID_CH_STATE:
                strValue =((FTClientInfo)m_SanClientInfo.get(rowIndex)).getFTServiceState().getName();
                break;


            case COL_ID_CH_USAGE_PREFERENCE:
                FTPipeUsagePreference usagePref = ((FTClientInfo)m_SanClientInfo.get(rowIndex)).getFTUsageInfo().getFTUsagePreference();
                strValue = usagePref.getUsagePreferenceDisplayString();
                break;


            case COL_ID_CH_NUMFT_MEDIASERVER:
                strValue =String.valueOf(((FTClientInfo)m_SanClientInfo.get(rowIndex)).getNumFTMediaServers());
                break;


            // Any column index outside 0 to 3 yields an empty CollatableString.
            default:
                strValue ="";
                break;
        }
        return new CollatableString(strValue);
    }


}// end of class SANClientDiscoveryTableModel
