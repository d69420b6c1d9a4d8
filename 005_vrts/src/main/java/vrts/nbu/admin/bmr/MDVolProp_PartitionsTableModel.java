package vrts.nbu.admin.bmr;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxPartition;

/**
 * Table model showing the name and size of each row, where rows are Linux partitions or Linux
 * disks.
 */
public class MDVolProp_PartitionsTableModel extends BMRBaseTableModel {

   private static final String columnNames[] = { CH_Name, CH_Size };

   private static final int COL_CONFIG_PARTITIONS_NAME = 0;

   private static final int COL_CONFIG_PARTITIONS_SIZE = 1;

   private static final String COL_IDF_NAME = "BMRConfigPartitionName";

   private static final String COL_IDF_SIZE = "BMRConfigPartitionSize";

   /**
    * This constant is used to get the model identifier.
    */
   private static final String BMR_PARTITIONS_TABLE_MODEL_IDENTIFIER = "BMRPartitionsTableModelIdentifier";

   /**
    * Gets the model identifier, which represents model uniquely.
    * 
    * @return model identifier.
    */
   public String getModelIdentifier() {
      return BMR_PARTITIONS_TABLE_MODEL_IDENTIFIER;
   }

   /**
    * Return the value for the given cell.
    * 
    * @param row - The row the table the value represents.
    * @param col - The column of the table the value represents.
    * @return The a <code>Object</code> representing the value for the given cell.
    */

   public Object getValueAt(int row, int col) {

      // No type check is made; the name column uses toString for any row object.
      Object obj = m_label.elementAt(row);

      switch (col) {
      case COL_CONFIG_PARTITIONS_NAME:
         return obj.toString();
      case COL_CONFIG_PARTITIONS_SIZE:
         // Partitions are sized through VolCalculations.getPartitionLength, disks by their own
         // length; any other row type gets a null size.
         if (obj instanceof LinuxPartition)
            return new SizeInUnits(VolCalculations
                  .getPartitionLength(((LinuxPartition) obj)));
         else
            return (obj instanceof LinuxDisk) ? new SizeInUnits(((LinuxDisk) obj)
                  .getLength()): null;
      }
      // Columns with no case, including unknown indexes, return null.
      return null;
   }

   /**
    * Returns columns which have to be aligned to right.
    * 
    * @return columns which have to be aligned to right.
    */
   public Integer[] getColumnIndexesForRightAlignment() {
      return new Integer[] { new Integer(COL_CONFIG_PARTITIONS_SIZE) };
   }

   /**
    * Returns the number of columns in the Partitions Table. Query the columnNames[].
    * 
    * @return the number of columns in the Partitions Table.
    */
   public int getColumnCount() {
      return columnNames.length;
   }

   /**
    * Returns column name for 'columnIndex'.
    * 
    * @param columnIndex Index of the column.
    * @return column name
    */
   public String getColumnName(int columnIndex) {
      return columnNames[columnIndex];
   }

   /**
    * Gets the column ids. Based on 'idx' column ID for is known.
    * 
    * @param idx Index of the column.
    * @return column id
    */
   public String getColumnIdentifier(int idx) {
      switch (idx) {
      case COL_CONFIG_PARTITIONS_NAME:
         return COL_IDF_NAME;
      case COL_CONFIG_PARTITIONS_SIZE:
         return COL_IDF_SIZE;
      default:
         return null;
      }
   }



   /**
    * The size column reports SizeInUnits to match getValueAt; the name column uses the base class
    * type.
    */
   public Class getColumnClass(int col) {
      if (col == COL_CONFIG_PARTITIONS_SIZE)
         return SizeInUnits.class;

      return super.getColumnClass(col);
   }

}
