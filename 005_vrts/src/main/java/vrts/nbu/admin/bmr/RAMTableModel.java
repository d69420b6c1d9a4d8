/*
 * Single-column table model listing each system record's total physical memory as a size string.
 * updateModel(Bmr) keeps the Bmr and passes its m_vSystem vector to the inherited updateModel, and
 * getValueAt reads rows back from m_label. Column index 0 ties together the header, the
 * preferences identifier and right alignment.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;

public class RAMTableModel extends BMRBaseTableModel {

	private static final String[] s_columnNames = new String[] {
    	    	RAMTableModel.CH_Size,
	};

	public static final int COL_RAM_SIZE = 0;

	private static final String COL_IDF_RAM_SIZE = "BMRRAMSize";
	private static final String BMR_RAM_TABLE_MODEL_IDENTIFIER =
        	"BMRRAMTableModelIdentifier";
	
	private Bmr m_bmr = null;

	/**
	 * A null bmr throws here when m_vSystem is read.
	 */
	public void updateModel(vrts.nbu.admin.bmr.db.Bmr bmr){
		m_bmr = bmr;
		updateModel(bmr.m_vSystem);
	}
	
	public Object getValueAt(int row, int col) {

		// Each row is cast to System, so the vector given to updateModel must hold only System
		// objects.
		vrts.nbu.admin.bmr.db.System ramSys = (vrts.nbu.admin.bmr.db.System) m_label.elementAt(row);
		switch (col) {
			case COL_RAM_SIZE : 
		    	    return Utilities.sizeToString(ramSys.getTotalPhysicalMemorySize());
		}

		return null;
	}
	
	public Integer[] getColumnIndexesForRightAlignment() {
		return new Integer[] {new Integer(COL_RAM_SIZE)};
	}
	
	public int getColumnCount() {
		return s_columnNames.length;
	}

	public String getColumnName(int columnIndex) {
		return s_columnNames[columnIndex];
	}

	public Icon getSmallIcon(int rowIndex) {
		return new ImageIcon(this.URL_GF_RAM);
	}
	
	/**
	 * Any index other than COL_RAM_SIZE yields null.
	 */
	public String getColumnIdentifier( int idx ) {
		switch ( idx ) {
			case COL_RAM_SIZE:
			    return COL_IDF_RAM_SIZE;
			  
		    }
		
		return null;
	 }
	 public String getModelIdentifier() {
	     return BMR_RAM_TABLE_MODEL_IDENTIFIER;
	 }
	 
	 public Class getColumnClass(int col)
     { 
      	 return SizeInUnits.class;
     }
}
