/*
 * A view over RestoreTableModel that hides rows by keeping a list of the model row numbers that
 * pass the current filter, and routing view-row reads and writes through that list. setFilter
 * rebuilds the list from the delegate's column 0 objects and must run after the model's data
 * changes. A row is kept when most-recent mode is off or the row has no newer version, and when
 * true image restore is on or the row is not a DirectoryDateObject.
 */
package vrts.nbu.client.JBP;

import java.util.ArrayList;
import java.util.Vector;

import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TableMap;

public class RestoreTableFilter extends TableMap
						 implements VMultiViewModel {

	int indexes[];
	Vector sortingColumns = new Vector();
	boolean ascending = true;
	int compares;
	boolean doingTIR_ = false;
	boolean mostRecent_ = true;
	RestoreTableModel delegate_ ;
	/**
	 * Holds model row numbers in ascending order, and its size is the view's row count.
	 */
	protected ArrayList indexList_ = new ArrayList();
				
	public RestoreTableFilter() {
		indexes = new int[0];
	}

	public RestoreTableFilter(RestoreTableModel delegate) {				
		setModel( delegate);
		delegate_ = delegate;
	}

	public void setModel(RestoreTableModel model) {
		super.setModel(model);
	}
		
	public void setFilter(boolean mostRecent, boolean doingTIR) {
		mostRecent_ = mostRecent;
		doingTIR_ = doingTIR;
		setFilter();
	}
	
	public ArrayList getIndexList() { return indexList_; }
	
	public void setFilter() {
		indexList_.clear();
		int rowCount = delegate_.getRowCount();
		
		for (int ix = 0; ix<rowCount; ix++ ) {
			
			 RestoreInfoObject rio = (RestoreInfoObject)delegate_.getValueAt(ix,0);
			 // For example, with most-recent mode on, a file version that has a newer version is
			 // hidden. A date row with no newer version shows only while doingTIR_ is true.
			 boolean passMostRecentTest = !mostRecent_ || rio.m_newerVersion == null;
			 boolean passDoingTIRTest = (doingTIR_ && rio instanceof DirectoryDateObject);
			  
			 if ((passMostRecentTest)  && (doingTIR_ || !(rio instanceof DirectoryDateObject))) {
				 indexList_.add(new Integer(ix));
			}
		}
		
 		// Listeners are told that everything changed, because any row may have appeared or
 		// disappeared.
 		fireTableDataChanged();		
	}
	
	public Object getValueAt(int aRow, int aColumn) {
		// A view row past the end of the list is passed to the delegate without translation.
		if (indexList_.size() > aRow ) {
			int newIndex = ((Integer)indexList_.get(aRow)).intValue();
			return delegate_.getValueAt(newIndex, aColumn);
		} else {
			return delegate_.getValueAt(aRow, aColumn);
		}
	}

 	public void setValueAt(Object aValue, int aRow, int aColumn) {
		if (indexList_.size() > aRow ) {
			int newIndex = ((Integer)indexList_.get(aRow)).intValue();
			delegate_.setValueAt(aValue, newIndex, aColumn); 
		} else {
 			delegate_.setValueAt(aValue, aRow, aColumn);
		}
	}
 	
	public String getModelIdentifier() {
		return "RestoreTableFilter";
	}

	public String getColumnIdentifier(int column) {
	    return  delegate_.getColumnIdentifier(column);
	}
			
	public Object getRowKey(int row) {
		if (indexList_.size() > row ) {
			 int translatedRow = ((Integer)indexList_.get(row)).intValue();
		 	return delegate_.getRowKey(translatedRow);
		 } else {
		 	return delegate_.getRowKey(row);
		 }
		
	}

    /**
    * Return the underlying object associated with the specified row
    */

    public Object getRowObject(int row) {

		if (indexList_.size() > row ) {
			int translatedRow = ((Integer)indexList_.get(row)).intValue();
			return delegate_.getRowObject(translatedRow);
		} else {
			return delegate_.getRowObject(row);
		}
    }
	
	/**
	 * Reports only the filtered rows, so callers that loop up to this count read through the
	 * translated accessors.
	 */
	public int getRowCount() { return indexList_.size(); }

	public void setMostRecent(boolean tf) {
		mostRecent_ = tf;
		setFilter();
	}

	public void setDoingTIR(boolean tf) {
		doingTIR_ = tf;
		setFilter();
	}
	
	/**
	 * This empties the list and the model without firing an event.
	 */
	public void resetModel() {
		indexList_.clear();
		delegate_.setData(null);
	}
	
	public int convertRowIndexToModel(int viewRowIndex) {
		int modelIndex;
		// Unlike the other accessors, this one has no fallback, so a row past the end of the list
		// throws IndexOutOfBoundsException.
		modelIndex = ((Integer)indexList_.get(viewRowIndex)).intValue();
		return modelIndex;
	}
	

}
