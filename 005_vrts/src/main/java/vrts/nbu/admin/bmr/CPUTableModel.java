package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;

/**
 * Single-column table that shows the CPU count of each system of a Bmr.
 */
public class CPUTableModel extends BMRBaseTableModel {

	// Names for columns of CPU table
	private final static String s_columnNames[] = { CPUTableModel.CH_Units };
	// Index for columns
	private final static int COL_UNITS = 0;
	
	//Column identifiers for CPU table
	private final static String COL_IDF_UNITS = "BMRCPUUnits";
	
	//Model identifier for CPU table model
	private static final String BMR_CPU_TABLE_MODEL_IDENTIFIER = "BMRCPUTableModelIdentifier";
	
	//Refernece to BMR object
	private Bmr m_bmr = null;

	//Keeps a reference to the BMR object and shows its systems
	public void updateModel(Bmr bmr) {
		// The Bmr is stored before the rows are replaced. bmr must not be null, because
		// bmr.m_vSystem is read next.
		m_bmr = bmr;
		//Now update the model
		updateModel(bmr.m_vSystem);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		// Rows are the System objects from bmr.m_vSystem. The full name avoids a clash with
		// java.lang.System.
		vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System) m_label.elementAt(row);
		switch (col) {
		case COL_UNITS:
			return system.getNumberOfCPUs();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return s_columnNames.length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		return s_columnNames[columnIndex];
	}

	/**
	 * We return cpu icon at each row.
	 */
	public Icon getSmallIcon(int rowIndex) {
		return new ImageIcon(URL_GF_CPU);
	}

	/**
	 * Only column 0 has an identifier; any other index returns null.
	 */
	public String getColumnIdentifier(int idx) {
		String colIdf = null;
		switch (idx) {
		case COL_UNITS:
			colIdf = COL_IDF_UNITS;
			break;
		}
		return colIdf;
	}
	
	// this method should return the model identifier for the model
	public String  getModelIdentifier() {
		return BMR_CPU_TABLE_MODEL_IDENTIFIER;
	}	

	/**
	 * Keeps the inherited column class unchanged.
	 */
	public Class getColumnClass(int col) {
		return super.getColumnClass(col);
	}


}// End of CPUTableModel class
