/*
 * Swing table model that shows a list of FTClientInfo entries in six columns: host name, service
 * state, usage preference, number of media servers, and backup and restore wait periods. The list
 * is held by reference. setData replaces it, while removeObject and setChangedSANClient change it
 * in place, and each of these fires a full data-changed event so attached views reload every row.
 * getValueAt wraps every cell in a CollatableString, which is why getColumnClass reports that
 * class for all columns. Every row shows the same static icon.
 */
package vrts.nbu.admin.devicemgmt;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeUsagePreference;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * Table model to represent the SAN Client Table.This table model is 
 * responsible for add/modify/delete operations for the SAN Client Table.
 * Also this class will maintain the ArrayList
 */
public class SANClientTableModel extends AbstractTableModel implements
                                              VMultiViewModel, VMultiViewIconModel, LocalizedConstants {
   /**
    * These ids are at once the indexes into columnIDs and columnHeaders and the case labels in
    * getValueAt, so all three must keep the same order.
    */
   protected static final int COL_ID_CH_NAME = 0;
   protected static final int COL_ID_CH_STATE = 1;
   protected static final int COL_ID_CH_USAGE_PREFERENCE = 2;
   protected static final int COL_ID_CH_NUMFT_MEDIASERVER = 3;
   protected static final int COL_ID_CH_BACKUP_WAIT_PERIOD = 4;
   protected static final int COL_ID_CH_RESTORE_WAIT_PERIOD =5;
   protected int[] columnIDs = {COL_ID_CH_NAME, COL_ID_CH_STATE, COL_ID_CH_USAGE_PREFERENCE,
                                COL_ID_CH_NUMFT_MEDIASERVER, COL_ID_CH_BACKUP_WAIT_PERIOD,
								COL_ID_CH_RESTORE_WAIT_PERIOD};
   protected String[] columnHeaders = {CH_Name, CH_State, CH_UsagePreference, 
                                       CH_NumFATMediaServer, CH_BackupWaitPeriod, 
									   CH_RestoreWaitPeriod};
   /**
    * Stored as given by setData, not copied. A null list reads as zero rows in getRowCount, but
    * getValueAt and getRowObject index it directly.
    */
   private ArrayList m_SanClientInfo = null;

   public SANClientTableModel()
   {
      m_SanClientInfo = new ArrayList();
   }

   public SANClientTableModel(ArrayList sanClientInfo)
   {
      setData(sanClientInfo);
   }

   public void setData(ArrayList sanClientInfo)
   {
      m_SanClientInfo = sanClientInfo;
      fireTableDataChanged();
   }

    /**
     * Each entry is removed with List.remove(Object), so matching relies on FTClientInfo equality,
     * and entries not in the list are skipped. When the list is null nothing is removed and no
     * event fires.
     */
    public void removeObject(ArrayList deletedObjects)
   {
	   if( m_SanClientInfo != null) 
	   {
         for (int i = 0; i < deletedObjects.size(); i++)
         {
            m_SanClientInfo.remove(deletedObjects.get(i));
         }
	   	 fireTableDataChanged();
	   }
   }

   /**
    * The incoming object is found by equals and written into the matching slot. An updated
    * instance that equals the old one therefore replaces it at the same row. If nothing matches,
    * the call does nothing.
    */
   public void setChangedSANClient(Object changedObject)
   {
	   if(m_SanClientInfo != null && m_SanClientInfo.contains(changedObject))
       {
		   int index = m_SanClientInfo.indexOf(changedObject);
           m_SanClientInfo.set(index, changedObject);
		   fireTableDataChanged();
	   }
   }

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

   /**
    * Returns null for a row at or past the row count and for a null entry. Otherwise it returns
    * the key of the FTClientInfo in that row.
    */
   public Object getRowKey( int row ) 
   {
      if ( row < getRowCount() )
      {
         Object object = m_SanClientInfo.get(row);
         if ( object != null )
            return ((FTClientInfo)getRowObject(row)).getKey();
      }
      return null;}

   public Object getRowObject( int row )
   {
       return  m_SanClientInfo.get(row);
   }

    public String getModelIdentifier() 
   {
      return "SANClientTableModel";
   }

   public String getColumnIdentifier( int column )
   {
      // The identifier is the numeric column id as text. For example, column 3 gives "3".
      return String.valueOf(columnIDs[column]);
   }

   public Class getColumnClass( int column )
   {
      return CollatableString.class; 
   }

   public int getRowCount()
   {
      int rowCount = 0;
      if (m_SanClientInfo != null)
         rowCount = m_SanClientInfo.size();
      return rowCount;
   }

   public int getColumnCount()
   {
      return columnIDs.length;
   }

   public String getColumnName(int column)
   {
      return columnHeaders[column];
   }

   /**
    * The column index is used directly as the column id, so the display order is the order of
    * columnIDs.
    */
   public Object getValueAt(int rowIndex, int columnIndex)
   {
      String strValue = null;
      switch (columnIndex)
      {
         case COL_ID_CH_NAME:
            strValue = ((FTClientInfo)m_SanClientInfo.get(rowIndex)).getHostName();
            break;
         case COL_ID_CH_STATE:
            strValue = 
               ((FTClientInfo)m_SanClientInfo.get(rowIndex)).getFTServiceState().getName();
            break;
         case COL_ID_CH_USAGE_PREFERENCE:
		      FTPipeUsagePreference usageValue =
			   ((FTClientInfo)m_SanClientInfo.get(rowIndex)).getFTUsageInfo().getFTUsagePreference();
            strValue = usageValue.getUsagePreferenceDisplayString();
            break;
         case COL_ID_CH_NUMFT_MEDIASERVER:
            strValue = String.valueOf(((FTClientInfo)m_SanClientInfo.get(rowIndex)).getNumFTMediaServers());
            break;
         case COL_ID_CH_BACKUP_WAIT_PERIOD:
            strValue = getBackupWaitPeriod(rowIndex);
            break;
         case COL_ID_CH_RESTORE_WAIT_PERIOD:
            strValue = getRestoreWaitPeriod(rowIndex);
            break;
         // Any other column yields an empty string, which is still wrapped in a CollatableString
         // below.
         default:
            strValue = "";
      }
      return new CollatableString(strValue);
   }
   private String getBackupWaitPeriod(int rowIndex)
   {
	   // A wait period of zero is shown as LB_DashDash rather than "0". For example, 0 shows the
	   // dash label and 15 shows "15". getRestoreWaitPeriod follows the same rule.
	   String returnVal =  LB_DashDash;
	   int backupperiod = 
		   ((FTClientInfo)m_SanClientInfo.get(rowIndex)).getFTUsageInfo().getBackupWaitPeriod();
	   if (backupperiod != 0 )
		   returnVal = String.valueOf(backupperiod);
	   return returnVal;
   }
   private String getRestoreWaitPeriod(int rowIndex)
   {
	   String returnVal = LB_DashDash;
	   int restoreperiod = 
		   ((FTClientInfo)m_SanClientInfo.get(rowIndex)).getFTUsageInfo().getRestoreWaitPeriod();
	   if (restoreperiod != 0 )
		   returnVal = String.valueOf(restoreperiod);
	   return returnVal;
   }
}
