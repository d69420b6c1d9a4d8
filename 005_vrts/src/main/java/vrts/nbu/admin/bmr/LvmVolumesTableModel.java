/*
 * Feeds a table of AIX logical volumes from one of two configurations: pane 0 shows the read-only
 * configuration, any other pane the editable one. Each row holds a logical volume; text cells are
 * wrapped as collatable strings and size cells as SizeInUnits. Used and free space are computed by
 * VolCalculations against the owner configuration. On pane 0 the icon is grayed for volumes that
 * already have a mapped target in the other configuration.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.shared.utilities.CollatableString;

public class LvmVolumesTableModel extends BMRBaseTableModel {
   private static final String m_columnNames[] = { CH_Name, CH_Volume_Group, CH_Label,
         CH_Layout, CH_Type, CH_Size, CH_Used, CH_FreeSpace };

   private static final int COL_NAME = 0;

   private static final int COL_VOL_GROUP = 1;

   private static final int COL_LABEL = 2;

   private static final int COL_LAYOUT = 3;

   private static final int COL_TYPE = 4;

   private static final int COL_SIZE = 5;

   private static final int COL_USED = 6;

   private static final int COL_FREE_SPACE = 7;

   /**
    * This constant is used to get the model identifier.
    */
   private static final String BMR_LVM_VOLUMES_TABLE_MODEL_IDENTIFIER = "BMRLvmVolumesTableModelIdentifier";

   private static final String COL_IDF_NAME = "LvmVolumeName";

   private static final String COL_IDF_VOL_GROUP = "LvmVolumeVolGroup";

   private static final String COL_IDF_LABEL = "LvmVolumeLabel";

   private static final String COL_IDF_LAYOUT = "LvmVolumeLayout";

   private static final String COL_IDF_TYPE = "LvmVolumeType";

   private static final String COL_IDF_SIZE = "LvmVolumeSize";

   private static final String COL_IDF_USED = "LvmVolumeUsed";

   private static final String COL_IDF_FREE_SPACE = "LvmVolumeFreeSpace";

   /**
    * Source of the rows and of the volume-group, used-space and free-space lookups.
    */
   private Bmr m_bmrOwner = null;

   /**
    * Only consulted by getSmallIcon, and only on pane 0.
    */
   private Bmr m_bmrOther = null;

   private int m_pane = 0;

   /**
    * Static, so every instance of this model shares the two icons.
    */
   private static final ImageIcon ICON_COLORED = new ImageIcon(URL_GF_Volumes);

   private static final ImageIcon ICON_GRAYED = new ImageIcon(URL_GF_VolumeGray);

   public LvmVolumesTableModel(Bmr roConfig, Bmr editableConfig, int pane) {

      m_pane = pane;

      if (m_pane == 0) {
         // if this pane doesn't change
         m_bmrOwner = roConfig; // figure out
         m_bmrOther = editableConfig; // where is what
      } else {
         m_bmrOwner = editableConfig; // figure out
         m_bmrOther = roConfig; // where is what
      }

      // The owner's whole AIX logical-volume list becomes the rows, loaded once at construction.
      updateModel(m_bmrOwner.m_vAixLogicalVolume);
   }

   public Object getValueAt(int row, int col) {
      if (!(m_label.elementAt(row) instanceof AixLogicalVolume))
         return null;

      AixLogicalVolume vol = (AixLogicalVolume) m_label.elementAt(row);

      switch (col) {
      case COL_NAME:
         // Every text column is wrapped as a collatable string, matching the CollatableString
         // class that getColumnClass reports for them.
         return getCollatableString((vol.getName()));

      case COL_VOL_GROUP:
         // The group is looked up by id within the owner configuration; an id with no match shows
         // the unknown text.
         Object obj = vrts.nbu.admin.bmr.db.Bmr.getObjectById(m_bmrOwner.m_vAixVolumeGroup,
               vol.getAixVolumeGroupId());
         if (obj != null)
            return getCollatableString(((AixVolumeGroup) obj).getName());

         return getCollatableString(ST_Unknown);

      case COL_LABEL:
         // the string 'none' appears in the label column if no label is specified
         String label = vol.getLabel();
         // Both a null and an empty label are shown as the none label.
         if (label == null || label.length() == 0) {
            return getCollatableString(LB_None);
         }
         return getCollatableString(label);

      case COL_LAYOUT:
         // The numeric layout is turned into display text by BMRConstants before wrapping.
         return getCollatableString((BMRConstants.getVolumeLayoutString(vol.getLayout(), 4)));


      case COL_TYPE:
         return getCollatableString((vol.getType()));

      case COL_SIZE:
         return new SizeInUnits(vol.getLength());

      case COL_USED:
         // Used and free space are both computed against the owner configuration for this volume.
         return new SizeInUnits(VolCalculations.getUsedSpaceInVolume(m_bmrOwner, vol));

      case COL_FREE_SPACE:
         return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_bmrOwner, vol));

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
      return new Integer[] { new Integer(COL_SIZE), new Integer(COL_USED),
            new Integer(COL_FREE_SPACE) };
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
         AixLogicalVolume vol = (AixLogicalVolume) obj;
         // A volume that already has a mapped counterpart in the other configuration's
         // logical-volume list is drawn grayed.
         if ((VolFind.findMappedTarget(vol.getId(), m_bmrOther.m_vAixLogicalVolume)) != null)
            return ICON_GRAYED;
      }
      return ICON_COLORED;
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
      case COL_VOL_GROUP:
         return COL_IDF_VOL_GROUP;
      case COL_LABEL:
         return COL_IDF_LABEL;
      case COL_LAYOUT:
         return COL_IDF_LAYOUT;
      case COL_TYPE:
         return COL_IDF_TYPE;
      case COL_SIZE:
         return COL_IDF_SIZE;
      case COL_USED:
         return COL_IDF_USED;
      case COL_FREE_SPACE:
         return COL_IDF_FREE_SPACE;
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
      return BMR_LVM_VOLUMES_TABLE_MODEL_IDENTIFIER;
   }



   /**
    * Unlike the other two LVM models, this one never defers to the base class: every non-size
    * column reports CollatableString, so a new text column must also be wrapped in getValueAt.
    */
   public Class getColumnClass(int col) {
      if ((col == COL_SIZE) || (col == COL_USED) || (col == COL_FREE_SPACE))
         return SizeInUnits.class;
      return CollatableString.class;
   }

}
