/*
 * Feeds a table of AIX volume groups taken from one of two configurations, a read-only one and an
 * editable one, chosen by the pane number given to the constructor. Each row shows the group's
 * name, physical partition size, concurrent-capable flag and quorum. On pane 0 the other
 * configuration is consulted only to gray the icon of groups that already have a mapped target
 * there; on any other pane every icon is colored.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;

public class LvmVolumeGroupsTableModel extends BMRBaseTableModel {
   private static final String m_columnNames[] = { CH_Name, CH_PhysicalPartitionSize,
         CH_ConcurrentCapable, CH_Quorum };

   private static final int COL_NAME = 0;

   private static final int COL_PHYSICAL_PARTITION_SIZE = 1;

   private static final int COL_CONCURRENT_CAPABLE = 2;

   private static final int COL_QUORUM = 3;

   private static final String COL_IDF_NAME = "LvmVGName";

   private static final String COL_IDF_PHYS_PART = "LvmVGPhysicalPartitionSize";

   private static final String COL_IDF_CONC_CAPABLE = "LvmVGConcCapable";

   private static final String COL_IDF_QUORUM = "LvmVGQuorum";

   /**
    * This constant is used to get the model identifier.
    */
   private static final String BMR_LVM_VOLUME_GROUPS_TABLE_MODEL_IDENTIFIER = "BMRLvmVolumeGroupsTableModelIdentifier";

   /**
    * Configuration whose volume groups fill the rows: the read-only one on pane 0, the editable
    * one otherwise.
    */
   private Bmr m_bmrOwner = null;

   /**
    * The opposite configuration, read only by getSmallIcon on pane 0 to look for mapped targets.
    */
   private Bmr m_bmrOther = null;

   private int m_pane = 0;

   private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);

   private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_DiskGroupGray);

   public LvmVolumeGroupsTableModel(Bmr roConfig, Bmr editableConfig, int pane) {
      m_pane = pane;

      // Pane 0 shows the read-only configuration; any other value, not just 1, shows the editable
      // one.
      if (m_pane == 0) {
         // if this pane doesn't change
         m_bmrOwner = roConfig; // figure out
         m_bmrOther = editableConfig; // where is what
      } else {
         m_bmrOwner = editableConfig; // figure out
         m_bmrOther = roConfig; // where is what
      }

      // Rows are loaded once here, from the volume groups VolFind picks out of the owner
      // configuration.
      updateModel(VolFind.getAixLdmVolumeGroups(m_bmrOwner));
   }

   public Object getValueAt(int row, int col) {
      if (!(m_label.elementAt(row) instanceof AixVolumeGroup))
         return null;

      AixVolumeGroup dg = (AixVolumeGroup) m_label.elementAt(row);

      switch (col) {
      case COL_NAME:
         return dg.getName();

      case COL_PHYSICAL_PARTITION_SIZE:
         // The partition size is held in megabytes and converted to bytes before being wrapped in
         // SizeInUnits.
         return new SizeInUnits(vrts.nbu.admin.bmr.Utilities.megabytesToBytes(dg
               .getPhysicalPartitionSize()));

      case COL_CONCURRENT_CAPABLE:
         // The boolean is shown with the yes and no labels rather than as true or false.
         return dg.getConcurrentCapable() ? LB_Yes : LB_No;

      case COL_QUORUM:
         return new Long(dg.getQuorum());

      default:
         return null;
      }
   }

   /**
    * Returns columns which have to be aligned to right.
    * 
    * @return columns which have to be aligned to right.
    */
   public Integer[] getColumnIndexesForRightAlignment() {
      return new Integer[] { new Integer(COL_PHYSICAL_PARTITION_SIZE) };
   }

   public int getColumnCount() {
      return m_columnNames.length;
   }

   public String getColumnName(int columnIndex) {
      return m_columnNames[columnIndex];
   }

   public Icon getSmallIcon(int rowIndex) {
      if (m_pane == 0) {
         Object obj = getRowObject(rowIndex);
         AixVolumeGroup dg = (AixVolumeGroup) obj;
         // A group that already has a mapped counterpart in the other configuration's AIX
         // volume-group list is drawn grayed.
         if ((VolFind.findMappedTarget(dg.getId(), m_bmrOther.m_vAixVolumeGroup)) != null)
            return m_grayedIcon;
      }
      return m_coloredIcon;
   }


   /**
    * Gets the column ids. Based on 'idx' column ID for is known.
    * 
    * @param idx Index of the column.
    * @return column id
    */
   public String getColumnIdentifier(int idx) {
      switch (idx) {
      case COL_NAME:
         return COL_IDF_NAME;
      case COL_PHYSICAL_PARTITION_SIZE:
         return COL_IDF_PHYS_PART;
      case COL_CONCURRENT_CAPABLE:
         return COL_IDF_CONC_CAPABLE;
      case COL_QUORUM:
         return COL_IDF_QUORUM;
      default:
         return null;
      }
   }



   /**
    * Gets the model identifier, which represents model uniquely.
    * 
    * @return model identifier.
    */
   public String getModelIdentifier() {
      return BMR_LVM_VOLUME_GROUPS_TABLE_MODEL_IDENTIFIER;
   }



   /**
    * Kept in step with getValueAt: partition size is SizeInUnits and quorum a Long, so those two
    * cells are typed for the table.
    */
   public Class getColumnClass(int col) {
      if (col == COL_PHYSICAL_PARTITION_SIZE)
         return SizeInUnits.class;
      else if (col == COL_QUORUM)
         return Long.class;

      return super.getColumnClass(col);
   }

}
