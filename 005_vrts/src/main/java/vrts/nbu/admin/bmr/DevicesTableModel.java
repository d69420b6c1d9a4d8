/*
 * Two-column table model (name, type) whose rows are WindowsDevice objects held in m_label. The
 * name comes from the device description, and the type is the device class turned into text by
 * BMRConstants. Both are returned as collatable strings, which matches the class reported for
 * every column.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.WindowsDevice;
import vrts.shared.utilities.CollatableString;

public class DevicesTableModel extends BMRBaseTableModel
{
    final private static String[] s_columnNames = new String[] {CH_Name, CH_Type};

    final private static int COL_DEVICE_NAME = 0;
    final private static int COL_DEVICE_TYPE = 1;

    final private static String COL_IDF_DEVICE_NAME =
        "BMRConfigDeviceName";
    final private static String COL_IDF_DEVICE_TYPE =
        "BMRConfigDeviceType";

    public Object getValueAt(int row, int col)
    {
        Object result = null;

	// The cast expects every element of m_label to be a WindowsDevice; any other element throws
	// ClassCastException.
	WindowsDevice device =
	  (WindowsDevice) m_label.elementAt(row);

	switch (col) {
	  case COL_DEVICE_NAME:
	    result =
	      getCollatableString(device.getDescription());
	    break;
	  case COL_DEVICE_TYPE:
	    result = getCollatableString(
	      BMRConstants.getDeviceClassString(device.getDeviceClass()));
	      break;
	  // Column indexes other than 0 and 1 yield null.
	  default:
	    break;
	}

	return result;
    }

    public int getColumnCount()
    {
        return s_columnNames.length;
    }

    public String getColumnName(int columnIndex)
    {
        return s_columnNames[columnIndex];
    }

    public String getColumnIdentifier(int idx)
    {
	String colID = null;
	// An unknown index returns a null identifier.
	switch (idx) {
	  case COL_DEVICE_NAME:
	      colID = COL_IDF_DEVICE_NAME;
	  break;
	  case COL_DEVICE_TYPE:
	      colID = COL_IDF_DEVICE_TYPE;
	  break;
      }

      return colID;
    }

    public String getModelIdentifier()
    {
        // Uses the runtime class name, so a subclass reports its own name.
        return this.getClass().getName();
    }

    public Class getColumnClass(int col)
    {
        // Every column, even one out of range, reports CollatableString.
        switch(col){
            case COL_DEVICE_NAME:
            case COL_DEVICE_TYPE:
            default:
                return CollatableString.class;
        }
    }
}
