/*
 * Supplies the rows and cells for a table of LVM physical volumes, where each row is an AIX or
 * HP-UX physical volume showing its name, volume group, location, size, used space and free space.
 * updateModel replaces the row list and keeps the Bmr configuration that later cell lookups read,
 * so it must run before volume-group, used or free-space cells are asked for. getValueAt looks up
 * the volume group by id in that configuration's AIX or HP-UX group list. It asks VolCalculations
 * for used space and derives free space from it. Size columns are reported as SizeInUnits and
 * flagged for right alignment.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

public class LvmDisksTableModel extends BMRBaseTableModel {
   /**
    * Header order must match the COL_ indexes below, since getColumnName indexes this array
    * directly and getColumnCount is its length.
    */
   private static final String m_columnNames[] = { CH_Name, CH_Volume_Group,
         CH_Location, CH_Size, CH_Used, CH_FreeSpace };

   private static final int COL_NAME = 0;

   private static final int COL_VOL_GROUP = 1;

   private static final int COL_LOCATION = 2;

   private static final int COL_SIZE = 3;

   private static final int COL_USED = 4;

   private static final int COL_FREE_SPACE = 5;

   /**
    * Stable per-column identifiers handed out by getColumnIdentifier, independent of the displayed
    * header text.
    */
   private static final String COL_IDF_NAME = "LvmPhyVolName";

   private static final String COL_IDF_VOL_GROUP = "LvmPhyVolVolGroup";

   private static final String COL_IDF_LOCATION = "LvmPhyVolLocation";

   private static final String COL_IDF_SIZE = "LvmPhyVolSize";

   private static final String COL_IDF_USED = "LvmPhyVolUsed";

   private static final String COL_IDF_FREE_SPACE = "LvmPhyVolFreeSpace";

   /**
    * This constant is used to get the model identifier.
    */
   private static final String BMR_LVM_DISK_TABLE_MODEL_IDENTIFIER = "BMRLvmDiskTableModelIdentifier";

   /**
    * Configuration supplying the volume-group lists and used-space figures for the current rows;
    * replaced on each updateModel call.
    */
   private Bmr m_bmr = null;

   /**
    * Icon for ordinary disks; getSmallIcon switches to the gray variant below when the disk is
    * restricted.
    */
   private ImageIcon m_diskIcon = new ImageIcon(URL_GF_Disk);
   private ImageIcon m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);

   public void updateModel(Vector diskVec, Bmr bmr) {
      // Rows from an earlier call are dropped first, even when diskVec turns out to be null, which
      // leaves an empty table.
      m_label.clear();
      m_bmr = bmr;

      if (diskVec == null)// nothing to update the model?
         return;

      // The Vector is copied into an array because addRows takes the rows as Object[].
      Object[] disks = new Object[diskVec.size()];
      diskVec.copyInto(disks);
      addRows(disks);
   }

   public Object getValueAt(int row, int col) {
      // Rows holding anything other than an AIX or HP-UX physical volume yield null in every
      // column.
      if (!((m_label.elementAt(row) instanceof AixPhysicalVolume) || (m_label
            .elementAt(row) instanceof HpuxPhysicalVolume)))
         return null;

      Disk disk = (Disk) m_label.elementAt(row);
      Object obj;


      switch (col) {
      case COL_NAME:
         return disk.getName();

      case COL_VOL_GROUP:

         if (disk instanceof AixPhysicalVolume) {
            obj = vrts.nbu.admin.bmr.db.Bmr.getObjectById(m_bmr.m_vAixVolumeGroup,
                  ((AixPhysicalVolume) disk).getAixVolumeGroupId());
            if (obj != null)
               return ((AixVolumeGroup) obj).getName();
         } else if (disk instanceof HpuxPhysicalVolume) {
            obj = vrts.nbu.admin.bmr.db.Bmr.getObjectById(m_bmr.m_vHpuxVolumeGroup,
                  ((HpuxPhysicalVolume) disk).getHpuxVolumeGroupId());
            if (obj != null)
               return ((HpuxVolumeGroup) obj).getName();
         }

         // Reached when the group id has no match in the matching group list, so the cell shows
         // the unknown text instead of a name.
         return ST_Unknown;

      case COL_LOCATION:
         return disk.getLocation();

      case COL_SIZE:
         return new SizeInUnits(disk.getLength());

      case COL_USED:
         if (disk instanceof AixPhysicalVolume)
            return new SizeInUnits(VolCalculations
                  .getAixPhysicalVolumeUsedSpace(m_bmr, disk.getId()));
         else if (disk instanceof HpuxPhysicalVolume)
            return new SizeInUnits(VolCalculations
                  .getHpuxPhysicalVolumeUsedSpace(m_bmr, disk.getId()));
         else
            return new SizeInUnits(-1L);

      // Free space is the disk length less the used space; for example, a volume of length 1000
      // with 400 used shows 600.
      case COL_FREE_SPACE:
         if (disk instanceof AixPhysicalVolume)
            return new SizeInUnits(disk.getLength()
                  - VolCalculations.getAixPhysicalVolumeUsedSpace(m_bmr, disk.getId()));
         else if (disk instanceof HpuxPhysicalVolume)
            return new SizeInUnits(disk.getLength()
                  - VolCalculations.getHpuxPhysicalVolumeUsedSpace(m_bmr, disk.getId()));
         else
            return new SizeInUnits(-1L);

      default:
         return null;
      }
   }

   public int getColumnCount() {
      return m_columnNames.length;
   }

   public String getColumnName(int columnIndex) {
      return m_columnNames[columnIndex];
   }

   public Icon getSmallIcon(int rowIndex) {
      Object obj = getRowObject(rowIndex);
      // Assumes every row is a Disk; a restricted disk gets the grayed icon.
      Disk disk = (Disk) obj;
      if (disk.getRestricted())
         return m_restrictedIcon;
      else
         return m_diskIcon;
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
      case COL_LOCATION:
         return COL_IDF_LOCATION;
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
    * Returns columns which have to be aligned to right.
    * 
    * @return columns which have to be aligned to right.
    */
   public Integer[] getColumnIndexesForRightAlignment() {
      // Only the three size columns are right aligned; the text columns keep the default.
      return new Integer[] { new Integer(COL_SIZE), new Integer(COL_USED),
            new Integer(COL_FREE_SPACE) };
   }



   /**
    * Gets the model identifier, which represents model uniquely.
    * 
    * @return model identifier.
    */
   public String getModelIdentifier() {
      return BMR_LVM_DISK_TABLE_MODEL_IDENTIFIER;
   }



   /**
    * Matches getValueAt, which returns SizeInUnits for exactly these three columns; other columns
    * fall back to the base class.
    */
   public Class getColumnClass(int col) {
      if ((col == COL_SIZE) || (col == COL_USED) || (col == COL_FREE_SPACE))
         return SizeInUnits.class;
      return super.getColumnClass(col);
   }

}
