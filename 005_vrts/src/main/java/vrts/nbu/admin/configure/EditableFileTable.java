/*
 * A single-column table of absolute pathnames that republishes each list selection change as an
 * ItemEvent to listeners added through addItemListener, which lets FileTablePanel treat it as an
 * ItemSelectable. getAbsolutePaths returns the trimmed, non-empty row values, and the row height
 * is set up once, on the first insert made while the table is visible.
 */
package vrts.nbu.admin.configure;

import java.awt.AWTEventMulticaster;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.EditableTable;
import vrts.shared.admin.NBCatalogConfigConstants;
import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;

public class EditableFileTable extends EditableTable implements NBCatalogConfigConstants, NBConfMenuConstants,
								 ListSelectionListener, NBCatalogAbstractFileTable, LocalizedStrings
{
	/**
	 * Set only after insertRow has called initializeRowHeight; inserts made while the table is
	 * hidden leave it false.
	 */
	private boolean initialized = false;
	private ItemListener itemListener = null;
	
	public EditableFileTable() {
		super (new String[] {ABSOLUTE_PATHNAME});
		addSelectionListener (this);
	}
	
	public void valueChanged(ListSelectionEvent e){
		debugPrintln(36, "valueChanged(): e = " + e);
		if (itemListener != null)
		{
			// Every selection change becomes one SELECTED event with this table as source and a
			// null item.
			itemListener.itemStateChanged (new ItemEvent (this, ItemEvent.ITEM_FIRST, null, ItemEvent.SELECTED));
		}
	}
	
	public void addItemListener (ItemListener listener)
	{
		// AWTEventMulticaster chains the listeners; registering the same listener twice makes it
		// run twice per event.
		itemListener = AWTEventMulticaster.add (itemListener, listener); 
	}
	
	public void removeItemListener (ItemListener listener)
	{
		itemListener = AWTEventMulticaster.remove (itemListener, listener); 
	}
	
	public Object[]	getSelectedObjects()
	{
		return (getSelectedRowObjects());
	}
	
	/**
	 * Returns an array of absolute paths that are listed in the table.
	 *
	 */
	public String[] getAbsolutePaths() {
		int rowCount = getRowCount();
		Vector values = new Vector(rowCount);
		// Example: rows " /a ", "" and null yield {"/a"}, since null and blank rows are skipped.
		for (int i = 0; i < rowCount; i++) {
			getRowObject(i);
			String dataValue = getRowDataValue(i);
			if (dataValue != null) {
				dataValue = dataValue.trim(); //Trim off leading and trailing white space.
				if (dataValue.length() > 0)
					values.addElement(dataValue);
			}
		}//for
		
		String[] paths = new String[values.size()];
		if (paths.length > 0)
			values.copyInto(paths);
		
		return paths;
	} //getAbsolutePaths
	
	
	// Row height is initialized on the first insert while the table is visible
	public void insertRow(int row, java.lang.String rowDataValue)
	{
		super.insertRow(row, rowDataValue);
		
		if ((!initialized) && isVisible())
		{
			initializeRowHeight();
			initialized=true;
		}
	}
	
	public void initializeRowHeight()
	{
		super.initializeRowHeight();
	}
	
	private void debugPrintln (String msg)
	{
		Debug.println(8, "EditableFileTable-> " + msg, true);
		return;
	}//debugPrintln
	
	
	private void debugPrintln (int debugLevel, String msg)
	{
		Debug.println(debugLevel, "EditableFileTable-> " + msg, true);
		return;
	}//debugPrintln
}
