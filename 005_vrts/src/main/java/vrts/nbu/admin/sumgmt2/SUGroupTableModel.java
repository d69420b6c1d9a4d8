/*
 * Backs a seven-column Swing table of storage unit groups. setData drops null entries, stores the
 * rest in suGroups_ and fires a data-changed event. After that, the getters read that array by row
 * index, and getValueAt turns one group into one cell value per column, mostly wrapped by
 * getCollatableString. The two static arrays give each column index a fixed identifier and a
 * header, and both must stay aligned with getColumnCount and with the getValueAt switch. Until
 * setData runs, the table reports zero rows.
 */
package vrts.nbu.admin.sumgmt2;

import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.shared.admin.StorageUnitConstants;

/**
 * Table Model for the nodes in the Storage Unit Group folder
 */
 public class SUGroupTableModel extends BaseInfoTableModel
     implements LocalizedConstants, StorageUnitConstants
 {
     /**
      * Row order follows this array, which keeps the input order with null entries removed; it
      * stays null until the first setData call.
      */
     private StorageUnitGroup[]   suGroups_   = null;
     private static String[]      columnIDs;
     private static String[]      columnHeaders;
     static
     {
          // Identifiers are fixed literals indexed by column and returned by getColumnIdentifier,
          // while columnHeaders gives the display text; adding a column means a new entry in both
          // arrays, in getColumnCount and in getValueAt.
          columnIDs = new String[7];
          columnIDs[0] = "CH_Name";
          columnIDs[1] = "CH_Group_Members_Count";
          columnIDs[2] = "CH_Group_Members";
          columnIDs[3] = "CH_Group_Selection_Type"; 
          columnIDs[4] = "CH_Group_Configured_For_Snapshots"; 
          columnIDs[5] = "CH_Group_Replication";
          columnIDs[6] = "CH_Group_Primary";   
          
          columnHeaders = new String[7];
          columnHeaders[0] = CH_Name;
          columnHeaders[1] = CH_Group_Members_Count;
          columnHeaders[2] = CH_Group_Members;
          columnHeaders[3] = CH_Group_Selection_Type;
          columnHeaders[4] = CH_Configured_For_Snapshots;
          columnHeaders[5] = CH_Replication;  
          columnHeaders[6] = CH_Primary;
     }
     /**
      * suGroups must not be null, since its length is read directly; an empty array gives zero
      * rows. Example: {a, null, b} becomes a two-row table of a then b.
      */
     public void setData(StorageUnitGroup[] suGroups)
     {
          //Remove all the null values in the array.
          Vector groupVector = new Vector();
          for(int i = 0; i < suGroups.length; i++)
          {
             if(suGroups[i] != null)
             {
                groupVector.add(suGroups[i]);
             }
          }
          suGroups_ = new StorageUnitGroup[groupVector.size()];
          groupVector.copyInto(suGroups_);
          
          // Fired only after suGroups_ is replaced, so listeners that query the model again see
          // the new rows.
          fireTableDataChanged();
     }
     public Icon getSmallIcon(int row)
     {
          // The icon depends only on the group's snapshot flag.
          if(suGroups_[row] != null)
          {
             return StorageIconUtility.getStorageUnitGroupSmallImageIcon(
                        suGroups_[row].isSnapshotEnabled());
          }
          return null;
     }
     /**
      * The large icon is the same image as the small one.
      */
     public Icon getLargeIcon(int row)
     {
          return getSmallIcon(row);
     }
     public int getRowCount()
     {
        if(suGroups_ == null)
        {
           return 0;
        }
        return suGroups_.length;
     }
     public int getColumnCount()
     {
          return 7;
     }
     public String getColumnName(int column)
     {
          return columnHeaders[column];
     }
     public Object getValueAt(int row, int column)
     {
          Object retValue = null;
          String tempString;
          int propKey;
          switch(column)
          {
               case 0:
                 propKey = 0;
                 tempString = (String) suGroups_[row].getDisplayValue(propKey, false);
                 retValue = getCollatableString(tempString);
                 break;
               // Column 1 reads display key 3 and returns it without getCollatableString, so it
               // keeps its own type; getColumnClass reports Integer for this column.
               case 1:
                 propKey = 3;
                 retValue = suGroups_[row].getDisplayValue(propKey, false);
                 break;
               case 2:
                 propKey = 1;
                 tempString = (String) suGroups_[row].getDisplayValue(propKey, false);
                 retValue = getCollatableString(tempString);
                 break;
               // Display key 4 may be null, and an empty string is shown instead, so this cell is
               // never null.
               case 3:
                 Object o = suGroups_[row].getDisplayValue(4, false);
                 if(o != null)
                 {
                    retValue = getCollatableString(o.toString());
                 }
                 else
                 {
                    retValue = "";
                 }
                 break;
               case 4:
                 retValue = getCollatableString(suGroups_[row].isSnapshotEnabled() ? 
                 LB_Yes : LB_No);
                 break;
               case 5:
                 retValue = getReplication(suGroups_[row]);
                 break;
               // Yes/No is returned as a plain string here, not passed through getCollatableString
               // as in column 4.
               case 6:
                 retValue = (suGroups_[row].isPrimary() ? LB_Yes : LB_No);
                 break;
               default:
                 retValue = "";
          }
          return retValue;
     }
     /**
      * Builds the text from two independent parts: a role label (source and target, source only,
      * target only, or none) followed by an optional qualifier in parentheses for mirror,
      * independent, or both. Example: a source that is a mirror but not independent gives
      * LB_ReplicationSource followed by "( " + LB_Mirror + ")". The final trim removes only
      * whitespace at the ends.
      */
     private String getReplication(StorageUnitGroup sUInfo)
     {
        StringBuffer buff = new StringBuffer();
        if(sUInfo.isReplicationSource() && sUInfo.isReplicationTarget()) {
            buff.append(LB_ReplicationSourceDestination);
        } else if(sUInfo.isReplicationSource()) {
            buff.append(LB_ReplicationSource);
        } else if(sUInfo.isReplicationTarget()) {
            buff.append(LB_ReplicationDestination);
        } else {
            buff.append(LocalizedConstants.LB_None);
        }
        
        if(sUInfo.isMirror() && sUInfo.isIndependent()) {
            buff.append("( " + LocalizedConstants.LB_Mirror_Independent + ")");
        } else if(sUInfo.isMirror()) {
            buff.append("( " + LocalizedConstants.LB_Mirror + ")");
        } else if(sUInfo.isIndependent()) {
            buff.append("( " + LocalizedConstants.LB_Independent + ")");
        } 
        return buff.toString().trim();
    }
    public String getModelIdentifier()
    {
         return "SUGroupTableModel";
        
    }
    public String getColumnIdentifier(int column)
    {
          return columnIDs[column];
    }
     public Object getRowKey(int row)
     {
          return suGroups_[row].getKey();
     }
     public Object getRowObject(int row)
     {
          return suGroups_[row];
     }
     /**
      * Only column 1, the member count, is reported as Integer; every other index, including ones
      * beyond the seventh column, gets Object.
      */
     public Class getColumnClass(int column)
     {
        try
        {
           switch (column)
           {
             case 1:
               return Integer.class;
             
             default:
               return Object.class;
          
           }
        }
        catch (Exception e)
        {
           return Object.class;
        }
     }
}
