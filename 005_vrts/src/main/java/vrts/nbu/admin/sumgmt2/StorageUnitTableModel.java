package vrts.nbu.admin.sumgmt2;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class StorageUnitTableModel extends AbstractTableModel
        implements vrts.nbu.admin.devicemgmt.sandiskgroupwiz.LocalizedConstants, VTableModel,VTableEnhancedModel{

    /**
     * Table column indices and names
     */
    private final static int COLUMN_COUNT = 1;
    private final static int COL_STORAGE_UNIT_NAME = 0;
    

    // get the table column titles
    private final static String[] COLUMN_NAMES = {
        CH_Storage_Unit_Name,
    };
    
    /**
     * identifier for the storage unit table model
     */
    private static final String MODEL_IDENTIFIER = "SelectStorageUnit";

    private static final String[] COLUMN_IDENTIFIERS =
    {
        "StorageUnitName",
    };
    
 	/**
	 * List of storage units
	 */
	protected Vector<StorageUnitInfo> m_StorageUnitList;    
    
    /**
	 * Default constructor
	 */
	public StorageUnitTableModel() {
		m_StorageUnitList = new Vector<StorageUnitInfo>();
	}
	
    /**
     * Moves rows start..end so the first moved row lands at index to, by rotating only the span
     * between the old and new positions. Rows 1..2 moved to 4 in a 6-row list give shift 3 and
     * rotate indices 1..5, leaving rows 3..5 at 1..3. A shift of 0 leaves the list unchanged.
     */
    public void moveRow(int start, int end, int to) {
        // Rotate the affected range so the moved rows land at the destination.
        int shift = to - start;
        int first;
        int last;
        // Moving up, the span runs from the destination to the old end and turns left by -shift.
        // Moving down, it runs from the old start to the new end and turns right by shift.
        if (shift < 0) {
            first=to;
            last=end;
        } else {
            first=start;
            last=to + end - start;
        }
        rotate(m_StorageUnitList, first, last+1, shift);
        // The whole rotated span is reported, since every row in it may hold a different unit now.
        fireTableRowsUpdated(first, last);
    }

    // Rotates the elements in [a, b) of the vector in place by shift positions.
    private static void rotate(Vector v, int a, int b, int shift) {
        // Cycle-following rotation: each slot takes the element r positions ahead, which turns the
        // span right by shift. gcd(size, r) separate cycles together cover every slot once. For
        // size 5 and r 2 that is a single cycle of 5 moves. A negative shift makes r larger than
        // size, and the modulo reduces it.
        int size = b - a;
        int r = size - shift;
        int g = gcd(size, r);
        for(int i = 0; i < g; i++) {
            int to = i;
            Object tmp = v.elementAt(a + to);
            // The cycle is closed when it returns to its start index i; tmp then fills the last
            // open slot.
            for(int from = (to + r) % size;
                    from != i;
                    to = from, from = (from + r) % size)
                v.setElementAt(v.elementAt(a + from), a + to);
            v.setElementAt(tmp, a + to);
        }
    }

    private static int gcd(int i, int j) {
        return (j==0)?i:gcd (j, i%j);
    }

    /**
     * Returns the backing vector itself, so changes made through it fire no table events.
     */
    public Vector<StorageUnitInfo> getData()
    {
        return m_StorageUnitList;
    }
    
    public int getColumnCount() {
            return(COLUMN_COUNT);
    }

    public int getRowCount() {
        return((m_StorageUnitList == null) ? 0 : m_StorageUnitList.size());
    }

    
    public Object getValueAt(int row, int col) {
        switch (col) {
            case COL_STORAGE_UNIT_NAME:
                    // Any row outside 0..size-1 throws from Vector.get.
                    return m_StorageUnitList.get(row).getLabel();
            default: 
                    return null;    	
        }       
    }      

    
    public Class getColumnClass( int col ) {
        return ( String.class );
    }        

    
    /** Identify the column or key at index/objectAt
     */
    public String getColumnIdentifier ( int columnIndex  ) {
      // Only index 0 exists; any other index throws.
      return COLUMN_IDENTIFIERS[columnIndex];
    }
    
    
    /** Identify this model so other code can recognize what kind of a model this is.
     */
    public String getModelIdentifier ( ) {
      return MODEL_IDENTIFIER;
    }
    
    /**
     * get the row key 
     * @param row 
     * @return the storage unit label of the row
     */
    public Object getRowKey(int row) {
	// The label is the row key, so two units with the same label share a key.
	return getValueAt(row, 0);
    }

    
    /**
     * get row object
     * @param rowIndex
     * @return the storage unit at the row, or null if out of range
     */
    public Object getRowObject ( int rowIndex ) {
	// Same as rowIndex < size; out-of-range indices give null instead of throwing.
	if ( rowIndex >= 0 && rowIndex + 1 <= m_StorageUnitList.size() ) {
	    return m_StorageUnitList.elementAt (rowIndex);	
	} else { 
	    return null;
	}
  }        

    
    public String getColumnName(int col) {
        return( COLUMN_NAMES[ col ] );
    }


    
    /**
     * add storage units
     * 
     * @param obj
     */
    public void addRows(StorageUnitInfo[] obj)
    {
        if(obj == null)
            return;
        for(int i = 0; i < obj.length; i++)
        {
            // Null entries are skipped, but the change event still fires for any non-null array.
            if(obj[i] != null)
            {
            	m_StorageUnitList.addElement(obj[i]);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Add a row to the model
     * 
     * @param obj
     */
    public void addRow(StorageUnitInfo obj)
    {
        if(obj == null)
            return;
        m_StorageUnitList.addElement(obj);
        fireTableDataChanged();
    }


    /**
     * adds storage units
     * 
     * @param vec
     */
    public void addRows(Vector<StorageUnitInfo> vec)
    {
        if(vec.isEmpty())
            return;
        for(int i = 0; i < vec.size(); i++)
        {
            // Unlike the array overload, this adds null elements as they are.
            m_StorageUnitList.addElement(vec.get(i));
        }
        fireTableDataChanged();
    }    
    
    /**
     * remove storage units
     * 
     * @param mnodes
     */
    public void removeRows(Vector<StorageUnitInfo> mnodes)
    {
        if(mnodes.isEmpty())
            return;
        for(int i = 0; i < mnodes.size(); i++)
        	m_StorageUnitList.removeElement(mnodes.get(i));
        fireTableDataChanged();
    }

    /**
     * remove storage unit
     * 
     * @param obj
     */
    public void removeRow(StorageUnitInfo obj)
    {
        if(obj == null)
            return;
        m_StorageUnitList.removeElement(obj);
        fireTableDataChanged();
    }

    /**
     * remove storage unit
     * 
     * @param row
     */
    public void removeRow(int row)
    {
        if(row < 0 || row >= m_StorageUnitList.size())
            return;
        m_StorageUnitList.removeElementAt(row);
        fireTableDataChanged();
    }


    /**
     * delete all the data of the model
     */
    public void removeAllRows()
    {
        int size = m_StorageUnitList.size();
        m_StorageUnitList.clear();
        // An event fires only when rows were really removed.
        if(size > 0)
            fireTableDataChanged();
    }
    
    /**
     * update the model with storage units
     * 
     * @param objs
     */
    public void updateModel(StorageUnitInfo[] objs)
    {
    	m_StorageUnitList.clear();
        addRows(objs);
    }


    /**
     * update the model with storage units
     * 
     * @param objs
     */
    public void updateModel(List<StorageUnitInfo> objs)
    {
    	m_StorageUnitList.clear();
        // A null list throws here, after the rows are already cleared.
        addRows(objs.toArray(new StorageUnitInfo[0]));
    }
 
    /**
     * update the model with storage units in the vec
     * 
     * @param vec
     */
    public void updateModel(Vector<StorageUnitInfo> vec)
    {
    	m_StorageUnitList.clear();
        if(vec == null)
            return;
        StorageUnitInfo objs[] = new StorageUnitInfo[vec.size()];
        // Copying into an array routes the elements through the array addRows, so null elements
        // are dropped.
        vec.copyInto(objs);
        addRows(objs);
    }    
    
    
}
